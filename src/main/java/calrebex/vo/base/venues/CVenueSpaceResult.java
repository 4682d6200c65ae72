/*
 * Result object that extends CBaseResult with a map from string keys to lists of venue space
 * records.
 */
package calrebex.vo.base.venues;

import java.util.List;
import java.util.Map;

import calrebex.vo.base.CBaseResult;

public class CVenueSpaceResult extends CBaseResult {
	private Map<String,List<CVenueSpaceVo>> data;

	public Map<String, List<CVenueSpaceVo>> getData() {
		return data;
	}

	/**
	 * Stores the given map reference directly.
	 */
	public void setData(Map<String, List<CVenueSpaceVo>> data) {
		this.data = data;
	}
}
