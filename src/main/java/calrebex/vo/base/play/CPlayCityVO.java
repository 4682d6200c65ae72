/*
 * Groups a city's region id and name with the CPlayAreaVO entries under it, so a city and its
 * areas travel as one object. regionId is a String here, just as in CPlayAreaVO, and there are no
 * checks on any field.
 */
package calrebex.vo.base.play;

import java.util.List;

import calrebex.vo.base.CAbstractModel;

/**
 * A city in the city picker, with its initial, sort letter and areas.
 */
public class CPlayCityVO extends CAbstractModel {

	private static final long serialVersionUID = 1639379658338904688L;
	private String regionId;
	private String regionName;
	private String initial;
	/**
	 * setArea stores the caller's list reference itself, so later changes to that list show
	 * through getArea, and a null stays null rather than becoming an empty list.
	 */
	private List<CPlayAreaVO> area;
	private String sortLetters;

	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public String getInitial() {
		return initial;
	}
	public void setInitial(String initial) {
		this.initial = initial;
	}
	public List<CPlayAreaVO> getArea() {
		return area;
	}
	public void setArea(List<CPlayAreaVO> area) {
		this.area = area;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
