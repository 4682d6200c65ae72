/*
 * Describes one submitted signup for output as a serializable CAbstractModel bean. It mirrors most
 * fields of CMatchSignupInfoDBParam and adds verifyStatus. It has no uid, matchId, matchName,
 * sportsType, teamName, remark, createuser or lmodifyuser field, so copying from that class into
 * this one drops those values.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CAbstractModel;

/**
 * 当前用户在该赛事下已提交的报名信息。
 */
public class CMatchSignupInfoVO extends CAbstractModel {

	private static final long serialVersionUID = -2088780944792023698L;
	private Integer id;
	private String signupType;
	/**
	 * A String whose values are not restricted here, with no counterpart in
	 * CMatchSignupInfoDBParam.
	 */
	private String verifyStatus;
	private String userName;
	private String gender;
	/**
	 * The mobile, email and other contact strings pass through this bean unvalidated.
	 */
	private String mobile;
	private String email;
	private String clothingSize;
	/**
	 * The certificateType and certificateNum values are kept exactly as given, with no masking or
	 * format check in this bean.
	 */
	private String certificateType;
	private String certificateNum;
	private String groupType;
	private String leaderName;
	private String leaderMobile;
	/**
	 * The teamId is carried without the teamName that CMatchSignupInfoDBParam holds alongside it.
	 */
	private Integer teamId;
	private String captainName;
	private String captainMobile;
	/**
	 * Boxed Integer, so null means not set and is distinct from 0.
	 */
	private Integer memberNum;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSignupType() {
		return signupType;
	}

	public void setSignupType(String signupType) {
		this.signupType = signupType;
	}

	public String getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(String verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

}
