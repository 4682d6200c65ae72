/*
 * Result object that carries two separate lists on top of the base result: one of teams and one of
 * team applications, each with its own element type. Each list is set on its own and stays null
 * until its setter runs, so callers must check both.
 */
package calrebex.vo.base.find.team;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CTeamApplyVO;
import calrebex.vo.base.personal.CTeamVO;

public class CMyTeamListResult extends CBaseResult {

	private static final long serialVersionUID = 3062144752298042462L;
	/** 球队列表 */
	private List<CTeamVO> teamList;
	/** 申请球队列表 */
	private List<CTeamApplyVO> applyTeamsList;

	public List<CTeamVO> getTeamList() {
		return teamList;
	}

	public void setTeamList(List<CTeamVO> teamList) {
		this.teamList = teamList;
	}

	public List<CTeamApplyVO> getApplyTeamsList() {
		return applyTeamsList;
	}

	public void setApplyTeamsList(List<CTeamApplyVO> applyTeamsList) {
		this.applyTeamsList = applyTeamsList;
	}

}
