/*
 * Holds the inputs for creating a team from the personal center: owner uid, captain name, sport,
 * team name, logo path and URL, region codes with their ...Meaning texts, phone, kind and slogan.
 * Accessors only store and return values. Every rule about required or matching fields therefore
 * lives in the code that uses this class.
 */
package calrebex.vo.base.personal;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for creating a team from the personal center: captain, sport, name, logo, region, phone and slogan.
 */
public class CTeamDBParam extends CBaseParam {

	private static final long serialVersionUID = 9048718856488891730L;
	/**
	 * Boxed Integer, so a missing uid arrives as null rather than 0.
	 */
	private Integer uid;
	private String captainName;
	private String sportsType;
	private String teamName;
	/**
	 * iconPath and iconUrl are kept separately, and neither is derived from the other here.
	 */
	private String iconPath;
	private String iconUrl;
	/**
	 * Region fields come in code and ...Meaning pairs, such as area and areaMeaning. Set both so
	 * they agree.
	 */
	private String province;
	private String provinceMeaning;
	private String city;
	private String cityMeaning;
	private String area;
	private String areaMeaning;
	private String phone;
	/**
	 * kind is a free string, and this class does not restrict it to any set of values.
	 */
	private String kind;
	private String slogan;
	/**
	 * Unlike the team-apply parameter, there is no createuser field here, only lmodifyuser.
	 */
	private String lmodifyuser;

	public Integer getUid() {
		return uid;
	}
	public void setUid(Integer uid) {
		this.uid = uid;
	}
	public String getCaptainName() {
		return captainName;
	}
	public void setCaptainName(String captainName) {
		this.captainName = captainName;
	}
	public String getSportsType() {
		return sportsType;
	}
	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}
	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getProvinceMeaning() {
		return provinceMeaning;
	}
	public void setProvinceMeaning(String provinceMeaning) {
		this.provinceMeaning = provinceMeaning;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCityMeaning() {
		return cityMeaning;
	}
	public void setCityMeaning(String cityMeaning) {
		this.cityMeaning = cityMeaning;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getAreaMeaning() {
		return areaMeaning;
	}
	public void setAreaMeaning(String areaMeaning) {
		this.areaMeaning = areaMeaning;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getKind() {
		return kind;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}
	public String getSlogan() {
		return slogan;
	}
	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}
	public String getLmodifyuser() {
		return lmodifyuser;
	}
	public void setLmodifyuser(String lmodifyuser) {
		this.lmodifyuser = lmodifyuser;
	}
}
