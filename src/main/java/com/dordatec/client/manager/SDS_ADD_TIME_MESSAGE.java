/*
 * Posts the SDS_ADD_TIME_MESSAGE request on a new thread and reports the CBaseResult reply by its
 * status: "success" goes to sendDataSuccess, and any other status goes to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_ADD_TIME_MESSAGE extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_ADD_TIME_MESSAGE";
			@Override
			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action,CBaseResult.class);
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					// An exception thrown by getResultWeb leaves cBaseResult null, so that null is
					// what the failure callback gets.
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}

}
