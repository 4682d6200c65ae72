/*
 * One club picture, held as a single path String with a getter and setter.
 */
package calrebex.vo.base.club;

import calrebex.vo.base.CAbstractModel;

/**
 * 俱乐部图片
 */
public class CClubPicVO extends CAbstractModel {

	private static final long serialVersionUID = -3554040991658797631L;
	private String path;

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
