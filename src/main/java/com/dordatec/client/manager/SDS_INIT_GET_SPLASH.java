/*
 * Fetches the SDS_INIT_GET_SPLASH action as a CBaseResult on a background thread. On status
 * "success" it calls sendDataSuccess and then stores the result as JSON under the same action key
 * with setResultLocal.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.CBaseResult;

/**
 * 开机启动图
 */
public class SDS_INIT_GET_SPLASH extends BaseManager {

	@Override
	public void onExecute() {
		Thread t1 = new Thread() {
			@Override
			public void run() {
				try {
					String url_map_action = "SDS_INIT_GET_SPLASH";
					CBaseResult result = getResultWeb(url_map_action, CBaseResult.class);
					// Any other status, a null result or an exception stores nothing and sends no
					// callback; exceptions are only printed.
					if (result != null && "success".equals(result.getStatusCode())) {
						sendDataSuccess(result);
						setResultLocal(url_map_action, UtilGsonTransform.toJson(result));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t1.start();
	}
}
