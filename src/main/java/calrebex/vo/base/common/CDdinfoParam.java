/*
 * Request parameter with a type and a parentCode, both optional Strings stored as given.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CBaseParam;

/**
 * 数据字典请求参数
 */
public class CDdinfoParam extends CBaseParam {

	private static final long serialVersionUID = -5803979247463505039L;
	private String type;
	/**
	 * parentCode stays null when unset, which is distinct from an empty string.
	 */
	private String parentCode;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getParentCode() {
		return parentCode;
	}
	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
}
