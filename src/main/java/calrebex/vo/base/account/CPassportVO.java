/*
 * Account data for the signed-in user, held as five independent fields with getters and setters
 * and no derived values.
 */
package calrebex.vo.base.account;

import calrebex.vo.base.CAbstractModel;

/**
 * 当前登录用户的账号信息
 */
public class CPassportVO extends CAbstractModel {

	private static final long serialVersionUID = 9054644743574467320L;
	/**
	 * uid is boxed and reads null until set.
	 */
	private Integer uid;
	private String username;
	/**
	 * usernameY is a separate field from username; the class never copies or derives one from the
	 * other.
	 */
	private String usernameY;
	private String mobile;
	private String iconPath;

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
	public String getUsernameY() {
		return usernameY;
	}
	public void setUsernameY(String usernameY) {
		this.usernameY = usernameY;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
}
