/*
 * Request parameter that extends the base parameter with a list of friend-invitation entries. The
 * list is null until setList is called.
 */
package calrebex.vo.base.fight;

import java.util.List;

import calrebex.vo.base.CBaseParam;

public class CInviteFriendParam extends CBaseParam {
	private List<CInviteFriendVO> list;

	public List<CInviteFriendVO> getList() {
		return list;
	}

	public void setList(List<CInviteFriendVO> list) {
		this.list = list;
	}
	
	
}
