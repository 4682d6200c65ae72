/*
 * Result object that combines a team's detail entry, a list of file entries and a status flag on
 * top of the base result. Each field is set on its own and starts null.
 */
package calrebex.vo.base.find.team;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CYzFileVO;

public class CTeamDetailResult extends CBaseResult {

	private static final long serialVersionUID = 3062144752298042462L;
	private List<CYzFileVO> teamListShow;
	/** 球队详情 */
	private CTeamListVO teamDetail;
	/**0:未申请，1：已申请*/
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<CYzFileVO> getTeamListShow() {
		return teamListShow;
	}

	public void setTeamListShow(List<CYzFileVO> teamListShow) {
		this.teamListShow = teamListShow;
	}

	public CTeamListVO getTeamDetail() {
		return teamDetail;
	}

	public void setTeamDetail(CTeamListVO teamDetail) {
		this.teamDetail = teamDetail;
	}

}
