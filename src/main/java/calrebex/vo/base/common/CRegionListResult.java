/*
 * Result object that carries a list of region entries on top of the base result. The setter stores
 * the given list itself, not a copy, so later changes to that list show through the getter.
 */
package calrebex.vo.base.common;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CRegionListResult extends CBaseResult {

	private static final long serialVersionUID = -8025929035945566821L;

	/** 地址列表 */
	private List<CRegionVO> regionsList;

	public List<CRegionVO> getRegionsList() {
		return regionsList;
	}

	public void setRegionsList(List<CRegionVO> regionsList) {
		this.regionsList = regionsList;
	}
}
