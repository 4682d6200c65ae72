/*
 * Team data as eighteen fields with plain getters and setters. Nothing is derived, so different
 * uses can fill different subsets and leave the rest at null or false.
 */
package calrebex.vo.base.find.team;

import calrebex.vo.base.CAbstractModel;

/**
 * 球队列表项与球队详情的数据。
 */
public class CTeamListVO extends CAbstractModel {

	private static final long serialVersionUID = -476457373263117507L;
	private Integer id;
	private String teamName;
	/**
	 * iconPath and iconUrl are two separate Strings; neither is built from the other here, so code
	 * that shows the icon must choose which one it reads.
	 */
	private String iconPath;
	private String iconUrl;
	private String slogan;
	/**
	 * playing and matching are primitive booleans read through isPlaying and isMatching; when
	 * never set they read false, which cannot be told apart from an explicit false.
	 */
	private boolean playing;
	private boolean matching;
	/**
	 * captainId is a boxed Integer and null if not set; comparing it with an int user id through
	 * == unboxes it and throws NullPointerException when it is null.
	 */
	private Integer captainId;
	private String createuser;
	private String phone;
	/**
	 * distance is a String, so sorting by it as text misorders values; for example "9" sorts after
	 * "10". Numeric ordering needs parsing first.
	 */
	private String distance;
	private String sportsType;
	private String often;
	private String club;
	private String kind;
	private String university;
	private String hospital;
	private String department;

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

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isMatching() {
		return matching;
	}

	public void setMatching(boolean matching) {
		this.matching = matching;
	}

	public Integer getCaptainId() {
		return captainId;
	}

	public void setCaptainId(Integer captainId) {
		this.captainId = captainId;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getSportsType() {
		return sportsType;
	}

	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}

	public String getOften() {
		return often;
	}

	public void setOften(String often) {
		this.often = often;
	}

	public String getClub() {
		return club;
	}

	public void setClub(String club) {
		this.club = club;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getUniversity() {
		return university;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

}
