/*
 * Result object that carries a list of team entries on top of the base result. The list is null
 * until setTeamList is called.
 */
package calrebex.vo.base.find.team;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CCTeamListResult extends CBaseResult {

	private static final long serialVersionUID = 3062144752298042462L;
	/** 球队列表 */
	private List<CTeamListVO> teamList;

	public List<CTeamListVO> getTeamList() {
		return teamList;
	}

	public void setTeamList(List<CTeamListVO> teamList) {
		this.teamList = teamList;
	}

}
