/*
 * Result object that returns a list of data-dictionary entries through the sportsType property, on
 * top of the base result.
 */
package calrebex.vo.base.common;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CDdinfoListResult extends CBaseResult {

	private static final long serialVersionUID = 965350341938449513L;
	private List<CDdinfoVO> sportsType;

	public List<CDdinfoVO> getSportsType() {
		return sportsType;
	}

	public void setSportsType(List<CDdinfoVO> sportsType) {
		this.sportsType = sportsType;
	}

}
