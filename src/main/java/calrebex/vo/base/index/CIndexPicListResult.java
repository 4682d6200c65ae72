/*
 * Carries a list of CIndexPicVO items in a CBaseResult response, filled through the setter and
 * read back through the getter.
 */
package calrebex.vo.base.index;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CIndexPicListResult extends CBaseResult {

    private static final long serialVersionUID = -661459756722066835L;
    private List<CIndexPicVO> indexPic;

    public List<CIndexPicVO> getIndexPic() {
        return indexPic;
    }

    public void setIndexPic(List<CIndexPicVO> indexPic) {
        this.indexPic = indexPic;
    }   
}
