/*
 * Collects the query inputs for venue lookups as independent nullable fields, with no defaults,
 * bounds or cross-field checks. One class serves several lookups, so each lookup reads only the
 * fields it needs and leaves the others as they arrived.
 */
package calrebex.vo.base.venues;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for the venue list, venue detail and venue order detail: filters, price range, page and location.
 */
public class CVenuesParam extends CBaseParam {

	private static final long serialVersionUID = 7750257306032102745L;
	/**
	 * id is a String while venuesId is an Integer. They are separate fields, so setting one leaves
	 * the other as it was.
	 */
	private String id;
	private Integer venuesId;
	private String venuesName;
	private String sportsType;
	private String sort;
	private Integer page;
	private String city;
	private String area;
	/**
	 * The underscore names make the bean properties min_price and max_price, so a binder or JSON
	 * mapper that goes by property names sees those exact keys. Either may be null, and their
	 * order is not checked.
	 */
	private Double min_price;
	private Double max_price;
	/**
	 * latitude and longitude are Doubles and can be set independently.
	 */
	private Double latitude;
	private Double longitude;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getSportsType() {
		return sportsType;
	}
	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public Double getMin_price() {
		return min_price;
	}
	public void setMin_price(Double min_price) {
		this.min_price = min_price;
	}
	public Double getMax_price() {
		return max_price;
	}
	public void setMax_price(Double max_price) {
		this.max_price = max_price;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
