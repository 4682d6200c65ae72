/*
 * Holds one slot as flat properties: date and time as strings, a Double price and a Boolean
 * status, plus type and typeid. The same shape serves both a listed slot and an item sent back by
 * type and typeid, so a consumer must know which fields a given use fills. Every field is nullable
 * and unchecked.
 */
package calrebex.vo.base.venues;

import calrebex.vo.base.CAbstractModel;

/**
 * A bookable venue slot (date, time, place, price, taken flag), also sent back as an order item by type and id.
 */
public class CVenueSpaceVo extends CAbstractModel {

	private static final long serialVersionUID = 1428918480899462876L;
	private Integer id;
	private String date;
	private String time;
	private String place;
	/**
	 * Double price is binary floating point, so sums of several prices can carry rounding error.
	 */
	private Double price;
	/**
	 * A boxed Boolean read through getStatus. It can be null, so using it directly in a condition
	 * such as if (getStatus()) throws NullPointerException when it was never set.
	 */
	private Boolean status;
	private String type;
	/**
	 * typeid has a lower-case i, so its bean property is typeid, not typeId.
	 */
	private Integer typeid;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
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
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public Boolean getStatus() {
		return status;
	}
	public void setStatus(Boolean status) {
		this.status = status;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Integer getTypeid() {
		return typeid;
	}
	public void setTypeid(Integer typeid) {
		this.typeid = typeid;
	}
}
