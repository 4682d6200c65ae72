/*
 * Sends the SDS_DELETE_PLAY_APPLY request on a background thread and reads the reply as a
 * CBaseResult. A "success" status goes to sendDataSuccess, and any other status goes to
 * sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_DELETE_PLAY_APPLY extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_DELETE_PLAY_APPLY";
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
					// An exception from the request leaves cBaseResult null, so null is passed to
					// the failure callback.
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}

}
