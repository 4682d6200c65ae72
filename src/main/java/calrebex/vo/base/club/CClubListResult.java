/*
 * Result object that adds a list of club entries to the base result, for responses that return
 * several clubs at once.
 */
package calrebex.vo.base.club;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CClubListResult extends CBaseResult {

	private static final long serialVersionUID = 2191612185527108251L;

	private List<CClubVO> clubList;

	public List<CClubVO> getClubList() {
		return clubList;
	}

	public void setClubList(List<CClubVO> clubList) {
		this.clubList = clubList;
	}
}
