/*
 * Team detail request with four boxed fields, each null until set.
 */
package calrebex.vo.base.find.team;

import calrebex.vo.base.CBaseParam;

/**
 * 球队详情查询参数：球队 id、当前用户 id 与当前位置。
 */
public class CTeamDetailParam extends CBaseParam {

	private static final long serialVersionUID = 8329076722604234457L;
	private Integer id;
	private Integer userId;
	/**
	 * longitude and latitude are boxed Doubles, so a missing location can be sent as null instead
	 * of 0.0, which is a real point on the map.
	 */
	private Double longitude;
	private Double latitude;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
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

}
