/*
 * Extends CBaseResult with one list of CYzFileVO, playShowList, which is set and read as the same
 * reference.
 */
package calrebex.vo.base.play;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CYzFileVO;

public class CPlayShowPhotoResult extends CBaseResult{
	
	private List<CYzFileVO> playShowList;

	public List<CYzFileVO> getPlayShowList() {
		return playShowList;
	}

	public void setPlayShowList(List<CYzFileVO> playShowList) {
		this.playShowList = playShowList;
	}

}
