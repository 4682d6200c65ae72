/*
 * Coach request parameter with paging, lookup and filter fields, each optional; unset fields stay
 * null.
 */
package calrebex.vo.base.coach;

import calrebex.vo.base.CBaseParam;

/**
 * 教练请求参数：列表页码、筛选条件或详情 id
 */
public class CCoachParam extends CBaseParam {

	private static final long serialVersionUID = 879436751289384071L;
	private Integer id;
	/**
	 * page is a boxed Integer, null when unset.
	 */
	private Integer page;
	/**
	 * coachName, sportsType, gender, level and type are plain Strings passed through as set;
	 * nothing trims them, so an empty string and null remain different values.
	 */
	private String coachName;
	private String sportsType;
	private String gender;
	private String level;
	private String type;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public String getCoachName() {
		return coachName;
	}
	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}
	public String getSportsType() {
		return sportsType;
	}
	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
