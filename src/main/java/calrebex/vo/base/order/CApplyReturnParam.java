/*
 * Carries a single id, held as a String rather than an Integer, in a CBaseParam subtype.
 */
package calrebex.vo.base.order;

import calrebex.vo.base.CBaseParam;

/**
 * 申请退款的参数：订单 id（字符串）。
 */
public class CApplyReturnParam extends CBaseParam {

	private static final long serialVersionUID = 4655033139955868918L;
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
