/*
 * One dictionary entry as a sysCode and sysName String pair; both are stored and returned
 * unchanged, and no link between them is checked.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CAbstractModel;

/**
 * 数据字典项：编码和名称
 */
public class CDdinfoVO extends CAbstractModel {

	private static final long serialVersionUID = 8862547813788479565L;
	private String sysCode;
	private String sysName;

	public String getSysCode() {
		return sysCode;
	}
	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}
	public String getSysName() {
		return sysName;
	}
	public void setSysName(String sysName) {
		this.sysName = sysName;
	}
}
