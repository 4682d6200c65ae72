/*
 * Loads the SDS_GET_TIME_MESSAGES action as a CTimeListResult on its own thread and routes it by
 * status code to the success or failure callback.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.time.CTimeListResult;

public class SDS_GET_TIME_MESSAGES extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CTimeListResult cTimeListResult = null;

			String url_map_action = "SDS_GET_TIME_MESSAGES";

			@Override
			public void run() {
				try {
					cTimeListResult = getResultWeb(url_map_action, CTimeListResult.class);
					if (cTimeListResult != null) {
						if ("success".equals(cTimeListResult.getStatusCode())) {
							sendDataSuccess(cTimeListResult);
						} else {
							sendDataFailure(cTimeListResult);
						}
					}
				} catch (Exception e) {
					// After printing the trace, reports failure with the field, which is null if
					// the fetch threw.
					e.printStackTrace();
					sendDataFailure(cTimeListResult);
				}
			}
		}.start();
	}
}
