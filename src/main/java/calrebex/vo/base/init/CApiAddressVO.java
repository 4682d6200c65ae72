/*
 * Pairs a title with a path string as a serializable CAbstractModel bean; both stay null until
 * set.
 */
package calrebex.vo.base.init;

import calrebex.vo.base.CAbstractModel;

/**
 * 接口地址：接口名和地址
 */
public class CApiAddressVO extends CAbstractModel {

	private static final long serialVersionUID = 987514452689294037L;
	private String title;
	/**
	 * Held as given, with no validation or normalization.
	 */
	private String path;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
