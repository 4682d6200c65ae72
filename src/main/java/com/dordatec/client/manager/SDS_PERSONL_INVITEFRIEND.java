/*
 * Sends the invite action on a background thread and delivers the CBaseResult to the success or
 * failure callback by its status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_PERSONL_INVITEFRIEND extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_PERSONL_INVITEFRIEND";

			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action, CBaseResult.class);
					// A null result ends the thread silently.
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// cBaseResult is null here if getResultWeb threw.
					sendDataFailure(cBaseResult);
				}

			}
		}.start();
	}

}
