/*
 * Carries the outcome of placing or paying an order: the inherited base result plus order id,
 * number, name, amount text and a tn string. Each value is set and read through plain accessors
 * with no checks.
 */
package calrebex.vo.base.order;

import calrebex.vo.base.CBaseResult;

/**
 * 下单或支付结果：订单信息与银联流水号。
 */
public class COrderResult extends CBaseResult {

	private static final long serialVersionUID = -2539009419435971027L;
	private Integer oId;
	private String orderNum;
	private String orderName;
	private String amount;
	/**
	 * Stays null until a caller sets it, because the class never fills it itself.
	 */
	private String tn;

	public Integer getoId() {
		return oId;
	}

	public void setoId(Integer oId) {
		this.oId = oId;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

}
