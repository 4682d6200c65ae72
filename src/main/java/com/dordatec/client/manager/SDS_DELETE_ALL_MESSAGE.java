/*
 * Sends the SDS_DELETE_ALL_MESSAGE request on a new thread and reads the reply as a CBaseResult.
 * It then routes the reply to the success or failure callback by whether its status equals
 * "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_DELETE_ALL_MESSAGE extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_DELETE_ALL_MESSAGE";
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
					// If the request threw before any assignment, the callback gets null.
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}

}
