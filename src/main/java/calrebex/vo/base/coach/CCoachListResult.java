/*
 * Result object that adds a list of coach entries to the base result. The list stays null until
 * setCoachList is called.
 */
package calrebex.vo.base.coach;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CCoachListResult extends CBaseResult {

	private static final long serialVersionUID = 7964094801382609523L;

	private List<CCoachVO> coachList;

	public List<CCoachVO> getCoachList() {
		return coachList;
	}

	public void setCoachList(List<CCoachVO> coachList) {
		this.coachList = coachList;
	}
}
