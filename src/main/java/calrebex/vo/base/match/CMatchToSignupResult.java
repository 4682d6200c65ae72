/*
 * Packs what a signup step needs into one CBaseResult: the match, the user's personal data, and
 * three CDdinfoVO lists for gender, card type and match group choices. The fields are independent
 * of each other. Setters store references as given, and getters return them unchanged.
 */
package calrebex.vo.base.match;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.personal.CPersonalVO;

public class CMatchToSignupResult extends	 CBaseResult {  
    
    private static final long serialVersionUID = 6002123750871573380L;
    private CMatchVO match;
    /**
     * Starts as SF_0002, the same default CMatchResult uses for its isSignup flag, and keeps it
     * until setIsSign replaces it.
     */
    private String isSign="SF_0002";
    public String getIsSign() {
		return isSign;
	}
	public void setIsSign(String isSign) {
		this.isSign = isSign;
	}
	/**
	 * Declared after the isSign accessors; field order in the source has no effect on behaviour.
	 */
	private CPersonalVO userInfo;
    private List<CDdinfoVO> genderList;
    private List<CDdinfoVO> cardTypeList;
    private List<CDdinfoVO> matchGroupList;
    public CMatchVO getMatch() {
        return match;
    }
    public void setMatch(CMatchVO match) {
        this.match = match;
    }
    public CPersonalVO getUserInfo() {
        return userInfo;
    }
    public void setUserInfo(CPersonalVO userInfo) {
        this.userInfo = userInfo;
    }
    public List<CDdinfoVO> getGenderList() {
        return genderList;
    }
    public void setGenderList(List<CDdinfoVO> genderList) {
        this.genderList = genderList;
    }
    public List<CDdinfoVO> getCardTypeList() {
        return cardTypeList;
    }
    public void setCardTypeList(List<CDdinfoVO> cardTypeList) {
        this.cardTypeList = cardTypeList;
    }
    public List<CDdinfoVO> getMatchGroupList() {
        return matchGroupList;
    }
    public void setMatchGroupList(List<CDdinfoVO> matchGroupList) {
        this.matchGroupList = matchGroupList;
    }
    
	
}
