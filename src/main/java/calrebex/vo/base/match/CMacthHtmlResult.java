/*
 * Holds a single CMacthHtmlVo in a CBaseResult response, set and read through one accessor pair.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CBaseResult;

public class CMacthHtmlResult extends CBaseResult {

    private CMacthHtmlVo matchDto;

    public CMacthHtmlVo getMatchDto() {
        return matchDto;
    }

    public void setMatchDto(CMacthHtmlVo matchDto) {
        this.matchDto = matchDto;
    }

}
