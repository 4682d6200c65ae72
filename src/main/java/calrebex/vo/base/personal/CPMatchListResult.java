/*
 * Extends CBaseResult with two lists of CMatchVO, teamMatchList and perMatchList, which are set
 * and read on their own.
 */
package calrebex.vo.base.personal;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.match.CMatchVO;

public class CPMatchListResult extends CBaseResult {

	private static final long serialVersionUID = 1182277758569589195L;
	
	/**
	 * The two lists share the CMatchVO type, so the field a match sits in is the only thing that
	 * separates the two groups.
	 */
	private List<CMatchVO> teamMatchList;
	private List<CMatchVO> perMatchList;
	
	public List<CMatchVO> getTeamMatchList() {
		return teamMatchList;
	}
	public void setTeamMatchList(List<CMatchVO> teamMatchList) {
		this.teamMatchList = teamMatchList;
	}
	public List<CMatchVO> getPerMatchList() {
		return perMatchList;
	}
	public void setPerMatchList(List<CMatchVO> perMatchList) {
		this.perMatchList = perMatchList;
	}
	

}
