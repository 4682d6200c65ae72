/*
 * Result object that extends CBaseResult with a list of venue records, exposed through a getter
 * and a setter that store the list reference directly.
 */
package calrebex.vo.base.venues;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CVenuesListResult extends CBaseResult{

	
	private static final long serialVersionUID = -6921087787369359604L;
	private List<CVenuesVO> venuesList;
	public List<CVenuesVO> getVenuesList() {
		return venuesList;
	}
	public void setVenuesList(List<CVenuesVO> venuesList) {
		this.venuesList = venuesList;
	}
	

}
