/*
 * Team list query with search, filter, sort, location and paging fields; each is optional and
 * stored as given with no validation.
 */
package calrebex.vo.base.find.team;

import calrebex.vo.base.CBaseParam;

/**
 * 球队列表查询参数：关键字、高校、运动类型、排序、位置与页码。
 */
public class CTeamListParam extends CBaseParam {

	private static final long serialVersionUID = -8310760491185775570L;
	private String keywordSearch;
	private String university;
	private String sportsType;
	/**
	 * sort is a free String; the class defines no allowed values, so which orders exist is decided
	 * by whoever reads it.
	 */
	private String sort;
	/**
	 * longitude and latitude are boxed Doubles that stay null when not set, distinct from a real
	 * 0.0 coordinate.
	 */
	private Double longitude;
	private Double latitude;
	/**
	 * page is a boxed Integer and null when unset.
	 */
	private Integer page;

	public String getKeywordSearch() {
		return keywordSearch;
	}

	public void setKeywordSearch(String keywordSearch) {
		this.keywordSearch = keywordSearch;
	}

	public String getUniversity() {
		return university;
	}

	public void setUniversity(String university) {
		this.university = university;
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

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

}
