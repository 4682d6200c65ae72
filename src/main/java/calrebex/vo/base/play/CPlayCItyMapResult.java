/*
 * Extends CBaseResult with a map from string keys to lists of CPlayCityVO, kept as the exact map
 * passed to the setter.
 */
package calrebex.vo.base.play;

import java.util.List;
import java.util.Map;

import calrebex.vo.base.CBaseResult;

public class CPlayCItyMapResult extends CBaseResult {
	
	private static final long serialVersionUID = -1826162609897308835L;
	
	/**
	 * A key that is missing and a key mapped to an empty list look different to callers, because
	 * get returns null for the first and an empty list for the second.
	 */
	private Map<String,List<CPlayCityVO>> cityResult;

	public Map<String, List<CPlayCityVO>> getCityResult() {
		return cityResult;
	}

	public void setCityResult(Map<String, List<CPlayCityVO>> cityResult) {
		this.cityResult = cityResult;
	}
}
