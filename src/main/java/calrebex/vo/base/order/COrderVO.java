/*
 * Describes one order as a flat bean built on the shared model base: identity, type and status,
 * pricing, timing, the linked goods and venue, verification state and three ...UptoTime strings.
 * Every accessor just stores or returns its field. No value is derived, checked or kept consistent
 * with another here, so callers fill and read it as a whole.
 */
package calrebex.vo.base.order;

import calrebex.vo.base.CAbstractModel;

/**
 * 一条订单（场馆订单或赛事报名订单）。
 */
public class COrderVO extends CAbstractModel {

	private static final long serialVersionUID = -3046565369911813440L;
	private Integer id;
	private String orderNum;
	private String orderName;
	private String orderType;
	private String status;
	/**
	 * Kept apart from status, and nothing here derives one from the other, so whoever sets status
	 * must also set this if the two are to match.
	 */
	private String statusMeaning;
	private String url;
	private Integer quantity;
	/**
	 * Boxed Double, so unit price, quantity and amount may each be null. Amount is not computed
	 * from quantity times unit price: quantity 2 and unit price 30.0 leave amount unchanged until
	 * it is set.
	 */
	private Double unitPrice;
	private Double amount;
	/**
	 * The only primitive field, so it reads 0 when unset, while orderTime and payTime stay null as
	 * strings.
	 */
	private long createtime;
	private String orderTime;
	private String payTime;
	private Integer goodsId;
	private Integer venuesId;
	private String venuesName;
	/**
	 * Dates and times here are plain strings, so their format is whatever the filling code writes,
	 * and no parsing happens in this class.
	 */
	private String bookStartDate;
	private Integer leadTime;
	/**
	 * Both verification fields are free strings, with no link to each other or to status.
	 */
	private String isVerify;
	private String verifyStatus;
	private String payUptoTime;
	/**
	 * The three ...UptoTime strings sit side by side, and the class does not compare them with
	 * orderTime or createtime.
	 */
	private String matchSighUptoTime;
	private String matchVerifyUptoTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusMeaning() {
		return statusMeaning;
	}

	public void setStatusMeaning(String statusMeaning) {
		this.statusMeaning = statusMeaning;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public Integer getVenuesId() {
		return venuesId;
	}

	public void setVenuesId(Integer venuesId) {
		this.venuesId = venuesId;
	}

	public String getVenuesName() {
		return venuesName;
	}

	public void setVenuesName(String venuesName) {
		this.venuesName = venuesName;
	}

	public String getBookStartDate() {
		return bookStartDate;
	}

	public void setBookStartDate(String bookStartDate) {
		this.bookStartDate = bookStartDate;
	}

	public Integer getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(Integer leadTime) {
		this.leadTime = leadTime;
	}

	public String getIsVerify() {
		return isVerify;
	}

	public void setIsVerify(String isVerify) {
		this.isVerify = isVerify;
	}

	public String getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(String verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public String getPayUptoTime() {
		return payUptoTime;
	}

	public void setPayUptoTime(String payUptoTime) {
		this.payUptoTime = payUptoTime;
	}

	public String getMatchSighUptoTime() {
		return matchSighUptoTime;
	}

	public void setMatchSighUptoTime(String matchSighUptoTime) {
		this.matchSighUptoTime = matchSighUptoTime;
	}

	public String getMatchVerifyUptoTime() {
		return matchVerifyUptoTime;
	}

	public void setMatchVerifyUptoTime(String matchVerifyUptoTime) {
		this.matchVerifyUptoTime = matchVerifyUptoTime;
	}

}
