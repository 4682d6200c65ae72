/*
 * Region request parameter with one boxed Integer regionId that is null until set; unboxing it
 * unchecked throws NullPointerException.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CBaseParam;

/**
 * 地区请求参数：上级地区 id
 */
public class CRegionParam extends CBaseParam {

	private static final long serialVersionUID = 4007956794058082753L;
	private Integer regionId;

	public Integer getRegionId() {
		return regionId;
	}
	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}
}
