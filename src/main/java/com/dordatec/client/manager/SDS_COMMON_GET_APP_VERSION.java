/*
 * Requests the app version on a background thread and reads the reply as a CAppVersionResult.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.common.CAppVersionResult;

/**
 * @see 获取应用版本信息
 *
 */
public class SDS_COMMON_GET_APP_VERSION extends BaseManager {

	@Override
	public void onExecute() {
		Thread t1 = new Thread() {
			@Override
			public void run() {
				try {
					String url_map_action = "SDS_COMMON_GET_APP_VERSION";
					CAppVersionResult cAppVersionResult =
							getResultWeb(url_map_action, CAppVersionResult.class);
					// Only a non-null reply with status "success" triggers a callback. Other
					// replies send nothing, and exceptions are only printed, so callers get no
					// failure signal here.
					if (cAppVersionResult != null
							&& "success".equals(cAppVersionResult.getStatusCode())) {
						sendDataSuccess(cAppVersionResult);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t1.start();
	}

}
