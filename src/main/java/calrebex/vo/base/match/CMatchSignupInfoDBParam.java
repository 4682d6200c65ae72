/*
 * Carries one signup record's values as a CBaseParam subtype, and COrderParam nests it as
 * matchSignupInfo. The fields cover the match, the person, a certificate, group and leader
 * contacts, a team with its captain and member count, a remark and the createuser and lmodifyuser
 * names. Every field is a nullable boxed Integer or String with no checks, so which fields must be
 * filled is decided by the code that reads the object.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CBaseParam;

/**
 * 提交、修改或取消赛事报名时的报名人信息。
 */
public class CMatchSignupInfoDBParam extends CBaseParam {

	private static final long serialVersionUID = -5431395451787847928L;
	/**
	 * The id, uid, matchId and teamId values are independent boxed Integers; nothing here ties
	 * them to each other or rejects null.
	 */
	private Integer id;
	private Integer uid;
	private Integer matchId;
	/**
	 * The matchName and sportsType values travel with matchId as separate fields, so they can
	 * disagree with the match that id names unless the reader compares them.
	 */
	private String matchName;
	private String sportsType;
	private String signupType;
	private String userName;
	private String mobile;
	private String gender;
	private String email;
	private String clothingSize;
	/**
	 * The certificateType and certificateNum values are plain strings, and no format is checked
	 * here.
	 */
	private String certificateType;
	private String certificateNum;
	private String groupType;
	/**
	 * The leaderName and leaderMobile fields sit beside captainName and captainMobile; the two
	 * pairs are separate, and neither is filled from the other.
	 */
	private String leaderName;
	private String leaderMobile;
	private Integer teamId;
	private String teamName;
	private String captainName;
	private String captainMobile;
	/**
	 * Boxed and unbounded here, so null, zero and negative member counts all pass through this
	 * bean.
	 */
	private Integer memberNum;
	private String remark;
	/**
	 * The createuser and lmodifyuser fields are strings, unlike the Integer uid, and are set
	 * independently of it.
	 */
	private String createuser;
	private String lmodifyuser;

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

	public Integer getMatchId() {
		return matchId;
	}

	public void setMatchId(Integer matchId) {
		this.matchId = matchId;
	}

	public String getMatchName() {
		return matchName;
	}

	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}

	public String getSportsType() {
		return sportsType;
	}

	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}

	public String getSignupType() {
		return signupType;
	}

	public void setSignupType(String signupType) {
		this.signupType = signupType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getClothingSize() {
		return clothingSize;
	}

	public void setClothingSize(String clothingSize) {
		this.clothingSize = clothingSize;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public String getCertificateNum() {
		return certificateNum;
	}

	public void setCertificateNum(String certificateNum) {
		this.certificateNum = certificateNum;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getLeaderName() {
		return leaderName;
	}

	public void setLeaderName(String leaderName) {
		this.leaderName = leaderName;
	}

	public String getLeaderMobile() {
		return leaderMobile;
	}

	public void setLeaderMobile(String leaderMobile) {
		this.leaderMobile = leaderMobile;
	}

	public Integer getTeamId() {
		return teamId;
	}

	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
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

	public String getCaptainMobile() {
		return captainMobile;
	}

	public void setCaptainMobile(String captainMobile) {
		this.captainMobile = captainMobile;
	}

	public Integer getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(Integer memberNum) {
		this.memberNum = memberNum;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public String getLmodifyuser() {
		return lmodifyuser;
	}

	public void setLmodifyuser(String lmodifyuser) {
		this.lmodifyuser = lmodifyuser;
	}

}
