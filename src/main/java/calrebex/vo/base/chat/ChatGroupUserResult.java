/*
 * Result type that extends CBaseResult with a list of ChatGroupUserVO entries in userInfoList,
 * with the same layout and accessors as ChatGroupResult.
 */
package calrebex.vo.base.chat;

import java.util.List;

import calrebex.vo.base.CBaseResult;

/**
 * @ClassName: ChatGroupUserResult
 * @Description: 群组成员返回值
 */
public class ChatGroupUserResult extends CBaseResult {
    
    private List<ChatGroupUserVO> userInfoList;

	public List<ChatGroupUserVO> getUserInfoList() {
		return userInfoList;
	}

	public void setUserInfoList(List<ChatGroupUserVO> userInfoList) {
		this.userInfoList = userInfoList;
	}
}
