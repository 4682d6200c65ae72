/*
 * Carries the query inputs for fight lookups as independent nullable fields, so any filter left
 * unset reads as null and a consumer can tell a value that was not given from a real one. No
 * defaults, bounds or cross-checks live here: page may be null, zero or negative, and the sort
 * key, keyword and region filters are free strings.
 */
package calrebex.vo.base.play;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for the fight list and fight detail: filters, sort, page and location.
 */
public class CPlayParam extends CBaseParam {

	private static final long serialVersionUID = 4321728885433133611L;
	private Integer id;
	private Integer uid;
	/**
	 * page is an Integer with no default, so offset arithmetic on it must handle null before
	 * unboxing.
	 */
	private Integer page;
	private String sort;
	private String sportsType;
	private String keyword;
	private String province;
	private String city;
	private String area;
	/**
	 * latitude and longitude are independent Doubles, so one may be set without the other.
	 */
	private Double latitude;
	private Double longitude;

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
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getSportsType() {
		return sportsType;
	}
	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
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
