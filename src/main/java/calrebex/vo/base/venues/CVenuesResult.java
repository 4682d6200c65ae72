/*
 * Result object that extends CBaseResult to carry one venue with its comments, pictures and
 * package list. The four fields are independent and stay null until set, so a consumer can receive
 * the venue without comments or pictures.
 */
package calrebex.vo.base.venues;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CVenuesResult extends CBaseResult{

	
	private static final long serialVersionUID = 6001892545981863869L;
	
	
	private List<CVenuesCommentVO> comments;
	private CVenuesVO venues;
	private List<CVenuesPicVO> venuesPicList;
	/**
	 * Holds a list of packages, whereas CVenuesPackageResult and CVenuesOrderDetailResult each
	 * carry a single package.
	 */
	private List<CVenuesPackageVO> venuesPackageList;
	
	
	
	public List<CVenuesCommentVO> getComments() {
		return comments;
	}
	public void setComments(List<CVenuesCommentVO> comments) {
		this.comments = comments;
	}
	public CVenuesVO getVenues() {
		return venues;
	}
	public void setVenues(CVenuesVO venues) {
		this.venues = venues;
	}
	public List<CVenuesPicVO> getVenuesPicList() {
		return venuesPicList;
	}
	public void setVenuesPicList(List<CVenuesPicVO> venuesPicList) {
		this.venuesPicList = venuesPicList;
	}
	public List<CVenuesPackageVO> getVenuesPackageList() {
		return venuesPackageList;
	}
	public void setVenuesPackageList(List<CVenuesPackageVO> venuesPackageList) {
		this.venuesPackageList = venuesPackageList;
	}
	

}
