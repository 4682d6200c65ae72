/*
 * Loads a CVenuesOrderDetailResult for the SDS_GET_VENUE_ORDER_DETAIL action on its own thread and
 * routes a non-null result to sendDataSuccess or sendDataFailure, depending on whether its status
 * code is "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.venues.CVenuesOrderDetailResult;

public class SDS_GET_VENUE_ORDER_DETAIL extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CVenuesOrderDetailResult cVenuesOrderDetailResult = null;

			String url_map_action = "SDS_GET_VENUE_ORDER_DETAIL";

			@Override
			public void run() {
				try {
					cVenuesOrderDetailResult = getResultWeb(url_map_action, CVenuesOrderDetailResult.class);
					// A null result ends the thread with no callback.
					if (cVenuesOrderDetailResult != null) {
						if ("success".equals(cVenuesOrderDetailResult.getStatusCode())) {
							sendDataSuccess(cVenuesOrderDetailResult);
						} else {
							sendDataFailure(cVenuesOrderDetailResult);
						}
					}
				} catch (Exception e) {
					// Prints the trace before the failure callback, which gets null when the fetch
					// threw.
					e.printStackTrace();
					sendDataFailure(cVenuesOrderDetailResult);
				}
			}
		}.start();
	}
}
