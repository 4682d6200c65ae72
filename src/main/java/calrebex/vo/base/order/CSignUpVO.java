/*
 * Holds one sign-up entry for an event. It covers a person, with name, gender, contacts, clothing
 * size and certificate data, and a team, with group type, leader, and team id and name. All fields
 * are optional boxed or string values, and the accessors only store and return them.
 */
package calrebex.vo.base.order;

import calrebex.vo.base.CAbstractModel;

/**
 * 赛事报名详情中的报名人或报名球队信息。
 */
public class CSignUpVO extends CAbstractModel {

	private static final long serialVersionUID = -4604841089650338942L;
	/**
	 * The verification state is a free string, and no set of allowed values is enforced.
	 */
	private String verifyStatus;
	private String userName;
	private String gender;
	private String mobile;
	private String email;
	private String clothingSize;
	/**
	 * Certificate type and number are separate strings, so nothing here checks that a number fits
	 * its type.
	 */
	private String certificateType;
	private String certificateNum;
	/**
	 * The team-side fields from here down are independent of the person fields above. The class
	 * accepts any mix, including all null.
	 */
	private String groupType;
	private String leaderName;
	private String leaderMobile;
	private Integer teamId;
	private String teamName;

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

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

}
