/*
 * Coach data as fourteen independent fields with getters and setters and no logic. Nothing is
 * derived between fields, so every value is whatever the last setter call stored.
 */
package calrebex.vo.base.coach;

import calrebex.vo.base.CAbstractModel;

/**
 * 教练信息
 */
public class CCoachVO extends CAbstractModel {

	private static final long serialVersionUID = -2939065630466937772L;
	private Integer id;
	private String coachName;
	private String path;
	private String type;
	/**
	 * level and levelMeaning are set independently; the class does not keep them in step, so
	 * changing one leaves the other as it was.
	 */
	private String level;
	private String levelMeaning;
	/**
	 * sportsTypeMeaning and genderMeaning are the only forms of those two values here; unlike
	 * CCoachParam, which has sportsType and gender, there are no matching plain fields.
	 */
	private String sportsTypeMeaning;
	private String genderMeaning;
	private String region;
	private String address;
	/**
	 * fee is a String, so arithmetic or sorting by price needs parsing first; as text, "200" sorts
	 * after "1000".
	 */
	private String fee;
	/**
	 * ages is a String as well, kept exactly as set.
	 */
	private String ages;
	private String ability;
	private String phone;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCoachName() {
		return coachName;
	}
	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getLevelMeaning() {
		return levelMeaning;
	}
	public void setLevelMeaning(String levelMeaning) {
		this.levelMeaning = levelMeaning;
	}
	public String getSportsTypeMeaning() {
		return sportsTypeMeaning;
	}
	public void setSportsTypeMeaning(String sportsTypeMeaning) {
		this.sportsTypeMeaning = sportsTypeMeaning;
	}
	public String getGenderMeaning() {
		return genderMeaning;
	}
	public void setGenderMeaning(String genderMeaning) {
		this.genderMeaning = genderMeaning;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getAges() {
		return ages;
	}
	public void setAges(String ages) {
		this.ages = ages;
	}
	public String getAbility() {
		return ability;
	}
	public void setAbility(String ability) {
		this.ability = ability;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
