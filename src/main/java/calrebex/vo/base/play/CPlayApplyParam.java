/*
 * Carries one fight post for publishing, updating or deleting: ids, author name, title, sport and
 * city with their ...Meaning texts, limits and notes, play time, contact, venue, image path and
 * URL, type fields, a colour number, audit stamps, position and a friend id string. Every accessor
 * only stores and returns its field, with no checks. Which fields a given operation needs is
 * decided by the code that uses it.
 */
package calrebex.vo.base.play;

import java.util.Date;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for publishing, updating or deleting a fight (play apply).
 */
public class CPlayApplyParam extends CBaseParam {

	private static final long serialVersionUID = -2597082882008500943L;
	/**
	 * id and uid are both boxed, and id may be null. This class does not use a null id to tell a
	 * new post from an existing one.
	 */
	private Integer id;
	private Integer uid;
	private String username;
	private String title;
	private String sportsType;
	private String sportsTypeMeaning;
	private String city;
	private String cityMeaning;
	/**
	 * applyLimit is a string, so any numeric limit must be parsed by the reader, and no range is
	 * enforced here.
	 */
	private String applyLimit;
	private String introduce;
	/**
	 * playTime and the remarks fields are free strings, and no date or amount format is checked.
	 */
	private String playTime;
	private String remarksTime;
	private String remarksFee;
	private String mobile;
	private String venuesName;
	private String path;
	private String url;
	private String playType;
	private String remarksType;
	/**
	 * color is a boxed Integer and may be null, and nothing here restricts its range.
	 */
	private Integer color;
	/**
	 * createtime and lmodifytime are Date objects kept by reference, so a caller that changes its
	 * Date after setting it also changes this parameter's value. The matching user stamps are
	 * plain strings.
	 */
	private Date createtime;
	private String createuser;
	private Date lmodifytime;
	private String lmodifyuser;
	/**
	 * Longitude and latitude are Strings here, not Doubles as in the team parameter, so any
	 * conversion to numbers happens outside this class.
	 */
	private String longitude;
	private String latitude;
	/**
	 * friendIdStr is a single string that this class neither splits nor checks, so its format is
	 * set by the code that builds and reads it.
	 */
	private String friendIdStr;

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
	public String getApplyLimit() {
		return applyLimit;
	}
	public void setApplyLimit(String applyLimit) {
		this.applyLimit = applyLimit;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getPlayTime() {
		return playTime;
	}
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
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
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPlayType() {
		return playType;
	}
	public void setPlayType(String playType) {
		this.playType = playType;
	}
	public String getRemarksType() {
		return remarksType;
	}
	public void setRemarksType(String remarksType) {
		this.remarksType = remarksType;
	}
	public Integer getColor() {
		return color;
	}
	public void setColor(Integer color) {
		this.color = color;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public String getCreateuser() {
		return createuser;
	}
	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}
	public Date getLmodifytime() {
		return lmodifytime;
	}
	public void setLmodifytime(Date lmodifytime) {
		this.lmodifytime = lmodifytime;
	}
	public String getLmodifyuser() {
		return lmodifyuser;
	}
	public void setLmodifyuser(String lmodifyuser) {
		this.lmodifyuser = lmodifyuser;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getFriendIdStr() {
		return friendIdStr;
	}
	public void setFriendIdStr(String friendIdStr) {
		this.friendIdStr = friendIdStr;
	}
}
