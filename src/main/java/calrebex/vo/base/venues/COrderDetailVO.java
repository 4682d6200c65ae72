/*
 * Holds one order line as five strings with getters and setters and no logic. status, time and
 * price are all text, so nothing here parses, validates or formats them.
 */
package calrebex.vo.base.venues;

import calrebex.vo.base.CAbstractModel;

/**
 * One line of a venue order: code, status, time, place and price.
 */
public class COrderDetailVO extends CAbstractModel {

	private static final long serialVersionUID = -3208838650143087509L;
	private String orderKeyword;
	private String status;
	private String time;
	private String place;
	/**
	 * price is a String here, while CVenueSpaceVo holds its price as a Double, so moving a value
	 * between the two needs parsing.
	 */
	private String price;

	public String getOrderKeyword() {
		return orderKeyword;
	}
	public void setOrderKeyword(String orderKeyword) {
		this.orderKeyword = orderKeyword;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
}
