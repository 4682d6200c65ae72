/*
 * Result object that bundles one coach, a list of clubs and a personal-info entry on top of the
 * base result. Each field is independent and starts null, so callers fill only the parts they have
 * through the setters, and readers must check each one.
 */
package calrebex.vo.base.coach;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.club.CClubVO;
import calrebex.vo.base.personal.CPersonalVO;

public class CCoachResult extends CBaseResult {

	private static final long serialVersionUID = -5759145443928676691L;
	private CCoachVO coach;
	private List<CClubVO> clubList;
	private CPersonalVO userInfo;

	public CCoachVO getCoach() {
		return coach;
	}

	public void setCoach(CCoachVO coach) {
		this.coach = coach;
	}

	public List<CClubVO> getClubList() {
		return clubList;
	}

	public void setClubList(List<CClubVO> clubList) {
		this.clubList = clubList;
	}

	public CPersonalVO getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(CPersonalVO userInfo) {
		this.userInfo = userInfo;
	}

}
