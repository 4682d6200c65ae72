/*
 * Result object that wraps one data-dictionary entry on top of the base result. The entry is null
 * until it is set.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CBaseResult;

public class CDdinfoResult extends CBaseResult {

	private static final long serialVersionUID = -821882173834945102L;
	
	/** 数据字典 */
	private CDdinfoVO ddinfo;

	public CDdinfoVO getDdinfo() {
		return ddinfo;
	}

	public void setDdinfo(CDdinfoVO ddinfo) {
		this.ddinfo = ddinfo;
	}
}
