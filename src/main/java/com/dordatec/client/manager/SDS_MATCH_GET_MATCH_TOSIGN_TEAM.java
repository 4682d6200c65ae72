/*
 * Runs the team sign-up request off the calling thread and reports the COrderResult as a success
 * only when its status code equals "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.order.COrderResult;

public class SDS_MATCH_GET_MATCH_TOSIGN_TEAM extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			COrderResult cOrderResult = null;
			String url_map_action = "SDS_MATCH_GET_MATCH_TOSIGN_TEAM";

			public void run() {
				try {
					cOrderResult = getResultWeb(url_map_action, COrderResult.class);
					// A null result sends no callback at all.
					if (cOrderResult != null) {
						if ("success".equals(cOrderResult.getStatusCode())) {
							sendDataSuccess(cOrderResult);
						} else {
							sendDataFailure(cOrderResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The failure callback gets null when the request itself threw.
					sendDataFailure(cOrderResult);
				}
			}
		}.start();
	}

}
