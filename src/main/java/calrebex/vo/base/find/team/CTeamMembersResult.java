/*
 * Result object that carries a list of player entries on top of the base result. The list is null
 * until setPlayerList runs.
 */
package calrebex.vo.base.find.team;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CTeamMembersResult extends CBaseResult {

	private static final long serialVersionUID = 3062144752298042462L;
	private List<CPlayerVO> playerList;

	public List<CPlayerVO> getPlayerList() {
		return playerList;
	}

	public void setPlayerList(List<CPlayerVO> playerList) {
		this.playerList = playerList;
	}

}
