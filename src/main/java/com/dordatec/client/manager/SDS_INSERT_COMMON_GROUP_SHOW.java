package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_INSERT_COMMON_GROUP_SHOW extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;

			String url_map_action = "SDS_INSERT_COMMON_GROUP_SHOW";

			@Override
			public void run() {
				try {
					// An exception from the request is caught and reported through the failure
					// callback; nothing is retried.
					cBaseResult = getResultWeb(url_map_action, CBaseResult.class);
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					sendDataFailure(cBaseResult);
				}
			}
		}.start();
	}
}
