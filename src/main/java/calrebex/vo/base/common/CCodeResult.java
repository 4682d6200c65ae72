/*
 * Result object that wraps a single code entry on top of the base result.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CBaseResult;

public class CCodeResult extends CBaseResult {
	private static final long serialVersionUID = 9192903964367719520L;
	
	private CCodeVO code;

	public CCodeVO getCode() {
		return code;
	}

	public void setCode(CCodeVO code) {
		this.code = code;
	}

	
}
