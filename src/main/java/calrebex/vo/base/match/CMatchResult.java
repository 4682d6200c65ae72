/*
 * Gathers everything about one match for a single response: the CMatchVO, three lists of
 * CPlayInteractVO interactions, a count, an order, signup details and picture files. Every field
 * except isSignup starts null and can be filled by the setters in any order. The getters return
 * exactly what was stored.
 */
package calrebex.vo.base.match;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.play.CPlayInteractVO;

public class CMatchResult extends CBaseResult {

    private static final long serialVersionUID = 5457064154075095592L;
	private CMatchVO match;
	/**
	 * Defaults to the code SF_0002, so a result that never calls setIsSignup still carries a
	 * value. Setting null replaces that default.
	 */
	private String isSignup="SF_0002";
    private List<CPlayInteractVO> praiseList;
    private List<CPlayInteractVO> replyMsgList;
    private List<CPlayInteractVO> msgList;
    /**
     * Boxed Integer, so it stays null when not set; unboxing it to int in that case throws
     * NullPointerException.
     */
    private Integer aboutMeNum;
    private CMatchOrderVO order;
    private CMatchSignupInfoVO signupInfo;
    /**
     * Stored as the caller's list, not a copy.
     */
    private List<CYzFileVO> matchPicList;
      
    
    
    public CMatchSignupInfoVO getSignupInfo() {
		return signupInfo;
	}
	public void setSignupInfo(CMatchSignupInfoVO signupInfo) {
		this.signupInfo = signupInfo;
	}
	public Integer getAboutMeNum() {
        return aboutMeNum;
    }
    public void setAboutMeNum(Integer aboutMeNum) {
        this.aboutMeNum = aboutMeNum;
    }
    public CMatchOrderVO getOrder() {
        return order;
    }
    public void setOrder(CMatchOrderVO order) {
        this.order = order;
    }
    public List<CPlayInteractVO> getPraiseList() {
        return praiseList;
    }
    public void setPraiseList(List<CPlayInteractVO> praiseList) {
        this.praiseList = praiseList;
    }
    public List<CPlayInteractVO> getReplyMsgList() {
        return replyMsgList;
    }
    public void setReplyMsgList(List<CPlayInteractVO> replyMsgList) {
        this.replyMsgList = replyMsgList;
    }
    public List<CPlayInteractVO> getMsgList() {
        return msgList;
    }
    public void setMsgList(List<CPlayInteractVO> msgList) {
        this.msgList = msgList;
    }
    public CMatchVO getMatch() {
        return match;
    }
    public void setMatch(CMatchVO match) {
        this.match = match;
    }    
    public String getIsSignup() {
        return isSignup;
    }
    public void setIsSignup(String isSignup) {
        this.isSignup = isSignup;
    }
    public List<CYzFileVO> getMatchPicList() {
        return matchPicList;
    }
    public void setMatchPicList(List<CYzFileVO> matchPicList) {
        this.matchPicList = matchPicList;
    }
}
