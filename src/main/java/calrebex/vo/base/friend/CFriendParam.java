/*
 * Carries the filter values gender, love_sports and an age range as nullable fields of a
 * CBaseParam subtype.
 */
package calrebex.vo.base.friend;

import calrebex.vo.base.CBaseParam;

/**
 * 附近赛友筛选参数
 */
public class CFriendParam extends CBaseParam {

	private static final long serialVersionUID = 8180125712283265663L;
	private String gender;
	private String love_sports;
	/**
	 * The minAge and maxAge values are boxed and unchecked, so either may be null and nothing here
	 * requires minAge to be at most maxAge.
	 */
	private Integer minAge;
	private Integer maxAge;

	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getLove_sports() {
		return love_sports;
	}
	public void setLove_sports(String love_sports) {
		this.love_sports = love_sports;
	}
	public Integer getMinAge() {
		return minAge;
	}
	public void setMinAge(Integer minAge) {
		this.minAge = minAge;
	}
	public Integer getMaxAge() {
		return maxAge;
	}
	public void setMaxAge(Integer maxAge) {
		this.maxAge = maxAge;
	}
}
