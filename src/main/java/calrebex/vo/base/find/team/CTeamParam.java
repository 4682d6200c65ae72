/*
 * Carries request values for team operations as a mutable bean built on CBaseParam; every field
 * starts null and changes only through its setter, so callers can tell an omitted value from one
 * sent on purpose.
 */
package calrebex.vo.base.find.team;

import calrebex.vo.base.CBaseParam;

/**
 * 创建、修改、解散球队及查询球队成员的参数。
 */
public class CTeamParam extends CBaseParam {

	/**
	 * Fixed serialization id, so instances written before a compatible field change still
	 * deserialize.
	 */
	private static final long serialVersionUID = -6052735409131186931L;
	/**
	 * The id and teamId values are separate Integer fields with nothing linking them, so each must
	 * be filled by whichever caller reads it.
	 */
	private Integer id;
	private Integer teamId;
	/**
	 * Boxed Integer, so a missing uid reads back as null rather than 0, and unboxing it into an
	 * int without a null check would throw.
	 */
	private Integer uid;
	private String teamName;
	private String captainName;
	private String phone;
	private String sportsType;
	private String club;
	private String other;
	private String often;
	private String slogan;
	/**
	 * The iconUrl and iconPath values are independent strings; setting one neither fills nor
	 * clears the other.
	 */
	private String iconUrl;
	private String iconPath;
	private String kind;
	private String university;
	private String hospital;
	private String department;
	/**
	 * Longitude and latitude are boxed Double values with no range check here; either can be null,
	 * and nothing requires them to be set together.
	 */
	private Double longitude;
	private Double latitude;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTeamId() {
		return teamId;
	}

	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getCaptainName() {
		return captainName;
	}

	public void setCaptainName(String captainName) {
		this.captainName = captainName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSportsType() {
		return sportsType;
	}

	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}

	public String getClub() {
		return club;
	}

	public void setClub(String club) {
		this.club = club;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getOften() {
		return often;
	}

	public void setOften(String often) {
		this.often = often;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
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
