/*
 * Carries ids, text filters and a page number for match queries as a CBaseParam subtype, with
 * every field nullable.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CBaseParam;

/**
 * 赛事列表、详情、报名信息与门票查询的参数。
 */
public class CMatchParam extends CBaseParam {

	private static final long serialVersionUID = 350321705533182798L;
	private Integer id;
	private Integer uid;
	/**
	 * The city, sportsType, matchName and matchStatus values are plain strings with no
	 * allowed-value check here, so an empty string and null reach the reader as distinct inputs.
	 */
	private String city;
	private String sportsType;
	private String matchName;
	private String matchStatus;
	/**
	 * Boxed with no default, so an omitted page reads as null.
	 */
	private Integer page;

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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSportsType() {
		return sportsType;
	}

	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}

	public String getMatchName() {
		return matchName;
	}

	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}

	public String getMatchStatus() {
		return matchStatus;
	}

	public void setMatchStatus(String matchStatus) {
		this.matchStatus = matchStatus;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

}
