/*
 * Result type that extends CBaseResult with a list of ChatGroupVO entries, kept in userInfoList
 * and passed by reference through its accessors.
 */
package calrebex.vo.base.chat;

import java.util.List;

import calrebex.vo.base.CBaseResult;

/**
 * @ClassName: ChatGroupResult
 * @Description: 请求返回群组返回类
 */
public class ChatGroupResult extends CBaseResult {
    
    private List<ChatGroupVO> userInfoList;

	public List<ChatGroupVO> getUserInfoList() {
		return userInfoList;
	}

	public void setUserInfoList(List<ChatGroupVO> userInfoList) {
		this.userInfoList = userInfoList;
	}

}
