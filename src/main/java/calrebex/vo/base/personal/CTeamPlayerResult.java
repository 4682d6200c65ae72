/*
 * Extends CBaseResult with one list of CTeamPlayerVO, playerList, which is null until set.
 */
package calrebex.vo.base.personal;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CTeamPlayerResult extends CBaseResult {

	private static final long serialVersionUID = 2219472354644182419L;
	
	private List<CTeamPlayerVO> playerList;

	public List<CTeamPlayerVO> getPlayerList() {
		return playerList;
	}

	public void setPlayerList(List<CTeamPlayerVO> playerList) {
		this.playerList = playerList;
	}

}
