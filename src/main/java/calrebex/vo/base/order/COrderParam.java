/*
 * Carries the values for placing an order as a CBaseParam subtype. Besides ids, names, a quantity
 * and prices, it nests three optional payloads: a CMatchSignupInfoDBParam, a CVenuesPackageParam
 * and a list of CVenueSpaceVo. Nothing here requires that only one payload is set or that it
 * matches orderType; that choice rests with the code that reads the object.
 */
package calrebex.vo.base.order;

import java.util.List;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.match.CMatchSignupInfoDBParam;
import calrebex.vo.base.venues.CVenueSpaceVo;
import calrebex.vo.base.venues.CVenuesPackageParam;

/**
 * 下单参数：赛事报名、场馆套餐或场地预订订单。
 */
public class COrderParam extends CBaseParam {

	private static final long serialVersionUID = 1547524009767457621L;
	private Integer id;
	private Integer uid;
	private String username;
	private String orderType;
	private String orderName;
	private Integer quantity;
	/**
	 * The unitPrice and amount values are independent Doubles, and nothing here derives amount
	 * from quantity times unitPrice; with quantity 2 and unitPrice 30.0, amount stays whatever was
	 * set, or null if it was never set.
	 */
	private Double unitPrice;
	private Double amount;
	private Integer goodsId;
	private CMatchSignupInfoDBParam matchSignupInfo;
	private CVenuesPackageParam packageParam;
	/**
	 * The setter keeps the caller's list and the getter returns that same list, so changes made
	 * through either are shared.
	 */
	private List<CVenueSpaceVo> placeOrders;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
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

	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public CMatchSignupInfoDBParam getMatchSignupInfo() {
		return matchSignupInfo;
	}

	public void setMatchSignupInfo(CMatchSignupInfoDBParam matchSignupInfo) {
		this.matchSignupInfo = matchSignupInfo;
	}

	public CVenuesPackageParam getPackageParam() {
		return packageParam;
	}

	public void setPackageParam(CVenuesPackageParam packageParam) {
		this.packageParam = packageParam;
	}

	public List<CVenueSpaceVo> getPlaceOrders() {
		return placeOrders;
	}

	public void setPlaceOrders(List<CVenueSpaceVo> placeOrders) {
		this.placeOrders = placeOrders;
	}

}
