/*
 * One entry of a conversation list, pairing display fields with an EMConversation reference from
 * the Easemob chat SDK.
 */
package calrebex.vo.base.chat;

import calrebex.vo.base.CAbstractModel;
import com.easemob.chat.EMConversation;

/**
 * 会话列表中的一行：好友或群组的 id、名称、头像和环信会话
 */
public class CFriendsChatVO extends CAbstractModel {

	private static final long serialVersionUID = 3262259440828451536L;
	/**
	 * uid is a String here, unlike the Integer uid in ChatGroupUserVO, so values must be converted
	 * when moving between the two.
	 */
	private String uid;
	private String userName;
	private String iconPath;
	private EMConversation message;
	/**
	 * type is a primitive boolean read through isType(), and it reads false when never set.
	 */
	private boolean type;

	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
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
	public EMConversation getMessage() {
		return message;
	}
	public void setMessage(EMConversation message) {
		this.message = message;
	}
	public boolean isType() {
		return type;
	}
	public void setType(boolean type) {
		this.type = type;
	}
}
