/*
 * Extends CBaseResult with everything about one CPlayApplyVO entry: two boolean flags, an Integer
 * count, a list of CYzFileVO, a list of CPlayReplyVO, and three lists of CPlayInteractVO. Each
 * field is set and read on its own, and nothing here keeps the counts and lists consistent.
 */
package calrebex.vo.base.play;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CYzFileVO;

public class CPlayApplyResult extends CBaseResult {
	
	private static final long serialVersionUID = 8069057214574354753L;
	
	/**
	 * Under JavaBeans naming, the accessors isReply and setReply expose this field as the property
	 * reply, not isReply.
	 */
	private boolean isReply;//true为已回复,false为未回复
	
	/**
	 * In the same way, isFriend() and setFriend expose this field as the property friend.
	 */
	private boolean isFriend;//是否朋友圈的
	
	/**
	 * aboutMeNum is a boxed Integer and stays null until set.
	 */
	private Integer aboutMeNum;//@我的条数
	
	/**
	 * praiseList, msgList and replyMsgList all hold CPlayInteractVO, so only the field decides
	 * which group an item belongs to.
	 */
	private List<CPlayInteractVO> praiseList;//点赞信息列表
	
	private List<CPlayReplyVO> playReplyList;//回复信息列表 CPlayReplyVO
	
	private CPlayApplyVO playApply;//发布详情
	
	private List<CYzFileVO> playShowList;//秀图片列表 CYzFileVO
	
	private List<CPlayInteractVO> msgList;//留言列表
	
	private List<CPlayInteractVO> replyMsgList;//回复留言列表

	public Integer getAboutMeNum() {
		return aboutMeNum;
	}

	public void setAboutMeNum(Integer aboutMeNum) {
		this.aboutMeNum = aboutMeNum;
	}

	public CPlayApplyVO getPlayApply() {
		return playApply;
	}

	public List<CYzFileVO> getPlayShowList() {
		return playShowList;
	}

	public void setPlayShowList(List<CYzFileVO> playShowList) {
		this.playShowList = playShowList;
	}

	public void setPlayApply(CPlayApplyVO playApply) {
		this.playApply = playApply;
	}

	public boolean isReply() {
		return isReply;
	}

	public void setReply(boolean isReply) {
		this.isReply = isReply;
	}

	public boolean isFriend() {
		return isFriend;
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public List<CPlayInteractVO> getPraiseList() {
		return praiseList;
	}

	public void setPraiseList(List<CPlayInteractVO> praiseList) {
		this.praiseList = praiseList;
	}

	public List<CPlayReplyVO> getPlayReplyList() {
		return playReplyList;
	}

	public void setPlayReplyList(List<CPlayReplyVO> playReplyList) {
		this.playReplyList = playReplyList;
	}

	public List<CPlayInteractVO> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<CPlayInteractVO> msgList) {
		this.msgList = msgList;
	}

	public List<CPlayInteractVO> getReplyMsgList() {
		return replyMsgList;
	}

	public void setReplyMsgList(List<CPlayInteractVO> replyMsgList) {
		this.replyMsgList = replyMsgList;
	}
	
}
