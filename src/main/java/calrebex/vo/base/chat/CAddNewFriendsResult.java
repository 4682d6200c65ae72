/*
 * Result type that extends CBaseResult with a list of CFriendVO entries; the setter stores the
 * given list reference as is.
 */
package calrebex.vo.base.chat;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.friend.CFriendVO;

public class CAddNewFriendsResult extends CBaseResult{
	private List<CFriendVO> friendList;

	public List<CFriendVO> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<CFriendVO> friendList) {
		this.friendList = friendList;
	}
	
}
