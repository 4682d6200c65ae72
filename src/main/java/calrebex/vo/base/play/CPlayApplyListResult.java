/*
 * Extends CBaseResult with one list of CPlayApplyVO, playApplyList, which is stored and returned
 * without copying.
 */
package calrebex.vo.base.play;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CPlayApplyListResult extends CBaseResult {
	
	private static final long serialVersionUID = -1826162609897708835L;
	
	private List<CPlayApplyVO> playApplyList;

	public List<CPlayApplyVO> getPlayApplyList() {
		return playApplyList;
	}

	public void setPlayApplyList(List<CPlayApplyVO> playApplyList) {
		this.playApplyList = playApplyList;
	}
}
