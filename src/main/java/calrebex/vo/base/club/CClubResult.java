/*
 * Result object that carries one club and its picture list on top of the base result. The two
 * fields are set separately, and each stays null until its own setter runs.
 */
package calrebex.vo.base.club;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CClubResult extends CBaseResult {

	private static final long serialVersionUID = 2756347557043934831L;
	
	private CClubVO club;

	private List<CClubPicVO> picList;

	public CClubVO getClub() {
		return club;
	}

	public void setClub(CClubVO club) {
		this.club = club;
	}

	public List<CClubPicVO> getPicList() {
		return picList;
	}

	public void setPicList(List<CClubPicVO> picList) {
		this.picList = picList;
	}
}
