/*
 * Result object that carries a list of friend entries on top of the base result. The setter keeps
 * the caller's list, not a copy.
 */
package calrebex.vo.base.friend;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CFriendListResult extends CBaseResult {

	private static final long serialVersionUID = 2816514057845144598L;
	private List<CFriendVO> friendList;

	public List<CFriendVO> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<CFriendVO> friendList) {
		this.friendList = friendList;
	}
}
