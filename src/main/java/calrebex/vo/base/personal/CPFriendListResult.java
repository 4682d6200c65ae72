/*
 * Extends CBaseResult with one list of CFriendVO, friendList, which is stored and returned as the
 * same reference.
 */
package calrebex.vo.base.personal;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.friend.CFriendVO;

public class CPFriendListResult extends CBaseResult{
	
	private static final long serialVersionUID = -3150503898461735116L;
	
	private List<CFriendVO> friendList;

	public List<CFriendVO> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<CFriendVO> friendList) {
		this.friendList = friendList;
	}
}
