/*
 * Wraps one picture path string with a getter and a setter, and holds no id or ordering field.
 */
package calrebex.vo.base.train;

import calrebex.vo.base.CAbstractModel;

/**
 * 培训图片
 */
public class CTrainPicVO extends CAbstractModel {

	private static final long serialVersionUID = -2665255751847227895L;
	private String path;

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
