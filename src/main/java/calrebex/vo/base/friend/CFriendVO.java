/*
 * Describes one user entry for output with profile fields, a distance, a friend flag, a Date and
 * the int counter unReasMess, as a serializable CAbstractModel bean.
 */
package calrebex.vo.base.friend;

import java.util.Date;

import calrebex.vo.base.CAbstractModel;

/**
 * 好友或附近的人
 */
public class CFriendVO extends CAbstractModel {

	private static final long serialVersionUID = -7779649604833943868L;
	private Integer uid;
	private String userName;
	private String iconPath;
	/**
	 * The gender and genderName fields are stored side by side, and setting one does not update
	 * the other; the same holds for loveSports and loveSportsMeaning.
	 */
	private String gender;
	private String genderName;
	private Integer age;
	private String sign;
	private String loveSports;
	private String loveSportsMeaning;
	/**
	 * Kept as a String, so any formatting or unit is chosen by whoever fills it; nothing here
	 * computes it.
	 */
	private String distance;
	/**
	 * Kept as a String, not a boolean, so its accepted values are decided by the code that fills
	 * it.
	 */
	private String isFriend;
	/**
	 * The setter stores the given Date object and the getter returns that same mutable instance,
	 * so changing it through either affects this bean.
	 */
	private Date lmodifytime;
	/**
	 * Primitive int, so it reads as 0 until set.
	 */
	private int unReasMess;

	public Integer getUid() {
		return uid;
	}
	public void setUid(Integer uid) {
		this.uid = uid;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getGenderName() {
		return genderName;
	}
	public void setGenderName(String genderName) {
		this.genderName = genderName;
	}
	public Integer getAge() {
		return age;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getLoveSports() {
		return loveSports;
	}
	public void setLoveSports(String loveSports) {
		this.loveSports = loveSports;
	}
	public String getLoveSportsMeaning() {
		return loveSportsMeaning;
	}
	public void setLoveSportsMeaning(String loveSportsMeaning) {
		this.loveSportsMeaning = loveSportsMeaning;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getIsFriend() {
		return isFriend;
	}
	public void setIsFriend(String isFriend) {
		this.isFriend = isFriend;
	}
	public Date getLmodifytime() {
		return lmodifytime;
	}
	public void setLmodifytime(Date lmodifytime) {
		this.lmodifytime = lmodifytime;
	}
	public int getUnReasMess() {
		return unReasMess;
	}
	public void setUnReasMess(int unReasMess) {
		this.unReasMess = unReasMess;
	}
}
