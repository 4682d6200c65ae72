/*
 * Validates the account by sending the action on a new thread. It reports the CBaseResult through
 * the success callback for status "success" and through the failure callback for any other status.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_PASSPORT_VALIDATEACCOUNT extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_PASSPORT_VALIDATEACCOUNT";

			public void run() {
				try {
					// Exceptions from the request are caught and reported through
					// the failure callback.
					cBaseResult = getResultWeb(url_map_action, CBaseResult.class);
					// A null result ends the thread with neither callback.
					if (cBaseResult != null) {
						// Comparing from the constant keeps a null status code on the failure
						// path.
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
