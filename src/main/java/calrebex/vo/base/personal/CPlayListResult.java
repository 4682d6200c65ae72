/*
 * Extends CBaseResult with two lists, one of CPlayApplyVO and one of CPlayReplyVO. They have
 * different element types and are filled and read on their own through their getters and setters.
 */
package calrebex.vo.base.personal;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.play.CPlayApplyVO;
import calrebex.vo.base.play.CPlayReplyVO;

public class CPlayListResult extends CBaseResult {

	private static final long serialVersionUID = 1765870482692369688L;
	
	private List<CPlayApplyVO> applyList;//发布列表 ApplyVO
	
	private List<CPlayReplyVO> replyList;//回复列表 ReplyVO

	public List<CPlayApplyVO> getApplyList() {
		return applyList;
	}

	public void setApplyList(List<CPlayApplyVO> applyList) {
		this.applyList = applyList;
	}

	public List<CPlayReplyVO> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<CPlayReplyVO> replyList) {
		this.replyList = replyList;
	}
	
}
