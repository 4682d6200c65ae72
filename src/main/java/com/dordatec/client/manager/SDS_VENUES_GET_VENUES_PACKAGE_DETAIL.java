/*
 * Fetches the venue package result on a background thread. A "success" status is passed to
 * sendDataSuccess and cached as JSON via setResultLocal under the same action key.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.venues.CVenuesPackageResult;

// 获取场馆套餐
public class SDS_VENUES_GET_VENUES_PACKAGE_DETAIL extends BaseManager {
	@Override
	public void onExecute() {
		Thread t1 = new Thread() {
			public void run() {
				try {
					String url_map_action = "SDS_VENUES_GET_VENUES_PACKAGE_DETAIL";
					CVenuesPackageResult result = getResultWeb(url_map_action,
							CVenuesPackageResult.class);
					if (result != null
							&& "success".equals(result.getStatusCode())) {
						sendDataSuccess(result);
						setResultLocal(url_map_action,
								UtilGsonTransform.toJson(result));
					}
				} catch (Exception e) {
					// Any exception, whether from the fetch, the callback or the caching, reports
					// failure with a null payload.
					e.printStackTrace();
					sendDataFailure(null);
				}
			}
		};
		t1.start();

	}
}
