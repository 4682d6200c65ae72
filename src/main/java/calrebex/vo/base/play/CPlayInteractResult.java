/*
 * Extends CBaseResult with a single CPlayInteractVO, even though its field is named list.
 */
package calrebex.vo.base.play;

import calrebex.vo.base.CBaseResult;

public class CPlayInteractResult extends CBaseResult {
	
	private CPlayInteractVO list;

	public CPlayInteractVO getList() {
		return list;
	}

	public void setList(CPlayInteractVO list) {
		this.list = list;
	}

}
