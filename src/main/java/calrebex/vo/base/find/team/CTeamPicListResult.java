/*
 * Result object that returns a list of file entries under the teamListShow property. The team
 * detail result uses the same property name and element type.
 */
package calrebex.vo.base.find.team;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CYzFileVO;

public class CTeamPicListResult extends CBaseResult {

	private static final long serialVersionUID = 7838816774967109119L;
	private List<CYzFileVO> teamListShow;

	public List<CYzFileVO> getTeamListShow() {
		return teamListShow;
	}

	public void setTeamListShow(List<CYzFileVO> teamListShow) {
		this.teamListShow = teamListShow;
	}

}
