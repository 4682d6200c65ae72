/*
 * Returns a list of CMatchVO entries inside a CBaseResult. The setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package calrebex.vo.base.match;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CMatchListResult extends CBaseResult {
    
    private static final long serialVersionUID = -1894252129071149194L;
    private List<CMatchVO> matchList;
    public List<CMatchVO> getMatchList() {
        return matchList;
    }
    public void setMatchList(List<CMatchVO> matchList) {
        this.matchList = matchList;
    }
        
}
