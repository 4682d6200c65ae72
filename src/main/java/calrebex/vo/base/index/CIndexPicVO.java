/*
 * Holds one picture path together with a redirect type and id for output, as a CAbstractModel
 * bean.
 */
package calrebex.vo.base.index;

import calrebex.vo.base.CAbstractModel;

/**
 * 首页轮播图：图片路径和跳转目标
 */
public class CIndexPicVO extends CAbstractModel {

	private static final long serialVersionUID = 4133722008169824265L;
	private String path;
	/**
	 * The redirectType and redirectId fields are set independently, and nothing here checks that
	 * an id accompanies the type.
	 */
	private String redirectType;
	private Integer redirectId;

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getRedirectType() {
		return redirectType;
	}
	public void setRedirectType(String redirectType) {
		this.redirectType = redirectType;
	}
	public Integer getRedirectId() {
		return redirectId;
	}
	public void setRedirectId(Integer redirectId) {
		this.redirectId = redirectId;
	}
}
