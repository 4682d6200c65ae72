/*
 * Group request parameter holding a single groupId, a list of groupIds and a path; nothing ties
 * the single id to the list.
 */
package calrebex.vo.base.chat;

import java.util.List;

import calrebex.vo.base.CBaseParam;

/**
 * 群组请求参数：按群组 id 列表查头像，或设置一个群组的头像
 */
public class ChatGroupParam extends CBaseParam {

	private static final long serialVersionUID = -2688311050236881769L;
	private String groupId;
	private List<String> groupIds;
	private String path;

	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public List<String> getGroupIds() {
		return groupIds;
	}
	/**
	 * setGroupIds stores the given list reference without copying, so later changes to that list
	 * show through getGroupIds.
	 */
	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
