/*
 * Carries one published fight as a flat set of JavaBeans properties: each private field has a
 * getter that returns it and a setter that overwrites it, with no validation, defaults or derived
 * values. Details of the publisher, the sport, schedule, remarks, place, coordinates, counters and
 * result all sit side by side in one object. CPlayReplyVO embeds an instance of this class through
 * its apply property. Most fields are String, including the counts and the distance, so numeric
 * work on them needs parsing first. The identifiers are Integer and the coordinates Double, and
 * all of them stay null until set.
 */
package calrebex.vo.base.play;

import calrebex.vo.base.CAbstractModel;

/**
 * A published fight (play apply): publisher, sport, time, place, remarks, counts and result.
 */
public class CPlayApplyVO extends CAbstractModel {

	/**
	 * If instances go through standard Java serialization, this value must match the one in the
	 * stream, so changing it makes objects written before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -696447099356146552L;
	/**
	 * Integer rather than int, so an unset id reads as null, not 0, and unboxing it into an int
	 * without a null check throws NullPointerException.
	 */
	private Integer id;
	/**
	 * The user fields that follow (username, userAccount, userLogoPath, gender, birthday,
	 * loveSports) are each set on their own, and nothing in this class ties them to uid.
	 */
	private Integer uid;
	private String username;
	private String userAccount;
	private String userLogoPath;
	private String gender;
	/**
	 * birthday is held as text, not as a date type, so ordering or age arithmetic needs parsing in
	 * whatever format the producer used.
	 */
	private String birthday;
	private String loveSports;
	private String title;
	/**
	 * sportsType and sportsTypeMeaning are separate, unlinked strings, and setting one does not
	 * update the other.
	 */
	private String sportsType;
	private String sportsTypeMeaning;
	/**
	 * playTime, applyLimit and the remarks fields are free strings, and no format is enforced
	 * here.
	 */
	private String playTime;
	private String applyLimit;
	private String remarksTime;
	private String remarksFee;
	private String remarksType;
	private String mobile;
	private String venuesName;
	private String introduce;
	private String path;
	private String color;
	private String provinceMeaning;
	private String city;
	private String cityMeaning;
	private String areaMeaning;
	/**
	 * Double coordinates stay null until set, so a caller computing a distance from them must
	 * check both for null first.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * distance is a String here, unlike the Double distance in CVenuesVO, so comparing or sorting
	 * by it needs parsing.
	 */
	private String distance;
	/**
	 * The three counters are Strings. Raising one means parsing, incrementing and formatting it
	 * back, and a null or non-numeric value makes Integer.parseInt throw.
	 */
	private String applyCount;
	private String praiseCount;
	private String msgCount;
	private String results;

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
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUserAccount() {
		return userAccount;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	public String getUserLogoPath() {
		return userLogoPath;
	}
	public void setUserLogoPath(String userLogoPath) {
		this.userLogoPath = userLogoPath;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getLoveSports() {
		return loveSports;
	}
	public void setLoveSports(String loveSports) {
		this.loveSports = loveSports;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSportsType() {
		return sportsType;
	}
	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}
	public String getSportsTypeMeaning() {
		return sportsTypeMeaning;
	}
	public void setSportsTypeMeaning(String sportsTypeMeaning) {
		this.sportsTypeMeaning = sportsTypeMeaning;
	}
	public String getPlayTime() {
		return playTime;
	}
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
	public String getApplyLimit() {
		return applyLimit;
	}
	public void setApplyLimit(String applyLimit) {
		this.applyLimit = applyLimit;
	}
	public String getRemarksTime() {
		return remarksTime;
	}
	public void setRemarksTime(String remarksTime) {
		this.remarksTime = remarksTime;
	}
	public String getRemarksFee() {
		return remarksFee;
	}
	public void setRemarksFee(String remarksFee) {
		this.remarksFee = remarksFee;
	}
	public String getRemarksType() {
		return remarksType;
	}
	public void setRemarksType(String remarksType) {
		this.remarksType = remarksType;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getVenuesName() {
		return venuesName;
	}
	public void setVenuesName(String venuesName) {
		this.venuesName = venuesName;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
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
	public String getAreaMeaning() {
		return areaMeaning;
	}
	public void setAreaMeaning(String areaMeaning) {
		this.areaMeaning = areaMeaning;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getApplyCount() {
		return applyCount;
	}
	public void setApplyCount(String applyCount) {
		this.applyCount = applyCount;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getMsgCount() {
		return msgCount;
	}
	public void setMsgCount(String msgCount) {
		this.msgCount = msgCount;
	}
	public String getResults() {
		return results;
	}
	public void setResults(String results) {
		this.results = results;
	}
}
