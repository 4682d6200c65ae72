/*
 * Group data with groupId, groupName and path, all Strings stored and returned unchanged.
 */
package calrebex.vo.base.chat;

import calrebex.vo.base.CAbstractModel;

/**
 * 群组：群组 id、名称和头像路径
 */
public class ChatGroupVO extends CAbstractModel {

	private static final long serialVersionUID = -4015283443998128718L;
	/**
	 * groupId is a String, the same element type as ChatGroupParam.groupIds, so ids can move
	 * between them without conversion.
	 */
	private String groupId;
	private String groupName;
	private String path;

	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
