/*
 * Extends CBaseResult with a list of CTeamVO and a list of CTeamApplyVO, each kept as the
 * reference given to its setter.
 */
package calrebex.vo.base.personal;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CTeamListResult extends CBaseResult {

	private static final long serialVersionUID = -3990466240813740380L;
	
	private List<CTeamVO> teamList;
	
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
