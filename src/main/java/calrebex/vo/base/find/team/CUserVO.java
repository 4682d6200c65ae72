/*
 * Holds one user's profile values as a serializable bean on CAbstractModel, with each field read
 * and written through a plain getter and setter.
 */
package calrebex.vo.base.find.team;

import calrebex.vo.base.CAbstractModel;

/**
 * 球队成员的用户资料。
 */
public class CUserVO extends CAbstractModel {

	private static final long serialVersionUID = -9201771207814214961L;
	private Integer uid;
	private String userName;
	private String iconPath;
	/**
	 * Boxed Integer, so an unknown age stays null instead of defaulting to 0.
	 */
	private Integer age;
	private String sign;
	private String genderName;
	private String loveSports;
	/**
	 * Kept as a String, not a Date, so the setter passes through whatever format it is given and
	 * nothing here parses or validates it.
	 */
	private String lmodifytime;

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

	public String getGenderName() {
		return genderName;
	}

	public void setGenderName(String genderName) {
		this.genderName = genderName;
	}

	public String getLoveSports() {
		return loveSports;
	}

	public void setLoveSports(String loveSports) {
		this.loveSports = loveSports;
	}

	public String getLmodifytime() {
		return lmodifytime;
	}

	public void setLmodifytime(String lmodifytime) {
		this.lmodifytime = lmodifytime;
	}

}
