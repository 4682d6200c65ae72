/*
 * Extends CBaseResult with the details of one sign-up order: name, amount, order number, creation
 * time, the oId key, a CSignUpVO, a CSignUpOrderVO and the tn string. Every field is plain data
 * set one by one, and no accessor checks or links any values.
 */
package calrebex.vo.base.order;

import calrebex.vo.base.CBaseResult;

public class COrderMatchSignUpResult extends CBaseResult{
	
	private static final long serialVersionUID = 6073502844649345471L;
	
	private String orderName;
	
	/**
	 * amount is kept as text, so any arithmetic on it needs an explicit parse first.
	 */
	private String amount;
	
	private String orderNum;

	/**
	 * As a primitive long, createtime reads as 0 when it was never set, while the boxed oId reads
	 * as null.
	 */
	private long createtime;
	
	/**
	 * Because isVerify is a String, callers must compare it as text, and null counts as neither
	 * "0" nor non-zero.
	 */
	private String isVerify;//是否支持验证码支付 0表示不支持，非0表示支持
	
	private Integer oId;
	
	private CSignUpVO signupInfo;

	private String tn;// 银联流水号
	
	private CSignUpOrderVO order;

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

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public CSignUpVO getSignupInfo() {
		return signupInfo;
	}

	public void setSignupInfo(CSignUpVO signupInfo) {
		this.signupInfo = signupInfo;
	}

	public String getTn() {
		return tn;
	}

	public CSignUpOrderVO getOrder() {
		return order;
	}

	public void setOrder(CSignUpOrderVO order) {
		this.order = order;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	/**
	 * The accessor names getoId and setoId follow the field spelling oId exactly.
	 */
	public Integer getoId() {
		return oId;
	}
	public void setoId(Integer oId) {
		this.oId = oId;
	}

	public String getIsVerify() {
		return isVerify;
	}

	public void setIsVerify(String isVerify) {
		this.isVerify = isVerify;
	}
	
}
