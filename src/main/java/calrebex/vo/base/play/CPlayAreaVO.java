/*
 * Holds one area entry of the city picker as a regionId and regionName pair of plain strings, read
 * and written through getters and setters with no checks.
 */
package calrebex.vo.base.play;

import calrebex.vo.base.CAbstractModel;

/**
 * An area (district) of a city in the city picker.
 */
public class CPlayAreaVO extends CAbstractModel {

	private static final long serialVersionUID = 208452401668158347L;
	private String regionId;
	private String regionName;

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
}
