/*
 * Fetches the personal sign-up action as a COrderResult on its own thread and routes it to the
 * success or failure callback by status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.order.COrderResult;

public class SDS_MATCH_GET_MATCH_TOSIGN_PERSONAL extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			COrderResult cOrderResult = null;
			String url_map_action = "SDS_MATCH_GET_MATCH_TOSIGN_PERSONAL";

			public void run() {
				try {
					cOrderResult = getResultWeb(url_map_action, COrderResult.class);
					// When the request yields null, the thread ends and no callback runs.
					if (cOrderResult != null) {
						if ("success".equals(cOrderResult.getStatusCode())) {
							sendDataSuccess(cOrderResult);
						} else {
							sendDataFailure(cOrderResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// cOrderResult is still null here if getResultWeb threw, because that call is
					// its only assignment.
					sendDataFailure(cOrderResult);
				}
			}
		}.start();
	}

}
