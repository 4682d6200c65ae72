/*
 * One region as a boxed id and a name.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CAbstractModel;

/**
 * 地区：地区 id 和名称
 */
public class CRegionVO extends CAbstractModel {

	private static final long serialVersionUID = 7371657230719024471L;
	/**
	 * The lowercase names regionid and regionname differ from regionId in CRegionParam, so their
	 * accessors are getRegionid and getRegionname.
	 */
	private Integer regionid;
	private String regionname;

	public Integer getRegionid() {
		return regionid;
	}
	public void setRegionid(Integer regionid) {
		this.regionid = regionid;
	}
	public String getRegionname() {
		return regionname;
	}
	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}
}
