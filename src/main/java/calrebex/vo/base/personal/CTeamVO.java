/*
 * Represents one team in a list as a flat model: id, name, logo path, captain id, province and
 * city texts, and a member count.
 */
package calrebex.vo.base.personal;

import calrebex.vo.base.CAbstractModel;

/**
 * A team in the personal team list: id, name, logo, captain, region and member count.
 */
public class CTeamVO extends CAbstractModel {

	private static final long serialVersionUID = 7329264287359476337L;
	private Integer id;
	private String teamName;
	private String iconPath;
	/**
	 * captainId is an id only, and no captain name is held here.
	 */
	private Integer captainId;
	private String provinceMeaning;
	private String cityMeaning;
	/**
	 * memberNum is a String, not a number, so counting or sorting by it needs a parse. As text,
	 * "12" sorts before "9".
	 */
	private String memberNum;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	public Integer getCaptainId() {
		return captainId;
	}
	public void setCaptainId(Integer captainId) {
		this.captainId = captainId;
	}
	public String getProvinceMeaning() {
		return provinceMeaning;
	}
	public void setProvinceMeaning(String provinceMeaning) {
		this.provinceMeaning = provinceMeaning;
	}
	public String getCityMeaning() {
		return cityMeaning;
	}
	public void setCityMeaning(String cityMeaning) {
		this.cityMeaning = cityMeaning;
	}
	public String getMemberNum() {
		return memberNum;
	}
	public void setMemberNum(String memberNum) {
		this.memberNum = memberNum;
	}
}
