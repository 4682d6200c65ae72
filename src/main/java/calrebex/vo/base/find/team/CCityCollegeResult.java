/*
 * Result object that returns a list of city entries, exposed as the space property, on top of the
 * base result.
 */
package calrebex.vo.base.find.team;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CCityCollegeResult extends CBaseResult {

	private static final long serialVersionUID = 3062144752298042462L;
	private List<CCityVO> space;

	public List<CCityVO> getSpace() {
		return space;
	}

	public void setSpace(List<CCityVO> space) {
		this.space = space;
	}

}
