/*
 * One group member's uid, display name and icon path, stored as plain fields with no logic.
 */
package calrebex.vo.base.chat;

import calrebex.vo.base.CAbstractModel;

/**
 * 群组成员：用户 id、昵称和头像
 */
public class ChatGroupUserVO extends CAbstractModel {

	private static final long serialVersionUID = -2202916277888163752L;
	/**
	 * uid is a boxed Integer while CFriendsChatVO keeps uid as a String, so matching the two needs
	 * a conversion such as String.valueOf(uid).
	 */
	private Integer uid;
	private String userName;
	private String iconPath;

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
}
