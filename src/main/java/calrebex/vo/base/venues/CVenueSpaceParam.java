package calrebex.vo.base.venues;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for a venue's bookable slots on a date.
 */
public class CVenueSpaceParam extends CBaseParam {

	private static final long serialVersionUID = 95607986313597707L;
	private Integer vid;
	private String date;

	public Integer getVid() {
		return vid;
	}
	public void setVid(Integer vid) {
		this.vid = vid;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
