/*
 * Holds the order created by a submission on top of the inherited base result: id, number, name,
 * amount text and creation time. The accessors only store and return values.
 */
package calrebex.vo.base.order;

import calrebex.vo.base.CBaseResult;

/**
 * 场馆下单结果：生成的订单信息。
 */
public class COrderSubmitResult extends CBaseResult {

	private static final long serialVersionUID = 2281271621360741475L;
	private Integer oId;
	private String orderNum;
	private String orderName;
	private String amount;
	/**
	 * Primitive long, so it reads 0 when never set, while the other fields read null.
	 */
	private long createtime;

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

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

}
