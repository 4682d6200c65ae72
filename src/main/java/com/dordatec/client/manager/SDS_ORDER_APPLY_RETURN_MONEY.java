/*
 * Sends the return-money request on a background thread. It reports the CBaseResult through the
 * success callback only when the status is "success", and through the failure callback otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_ORDER_APPLY_RETURN_MONEY extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_ORDER_APPLY_RETURN_MONEY";

			public void run() {
				try {
					// An exception from the request is caught below and reported
					// through the failure callback.
					cBaseResult = getResultWeb(url_map_action, CBaseResult.class);
					// A null result ends the thread silently, with no callback.
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					// The exception is not printed or passed on. cBaseResult is null here if
					// getResultWeb threw, and holds the parsed result if sendDataSuccess threw.
					sendDataFailure(cBaseResult);
				}
			}
		}.start();
	}

}
