/*
 * Runs the SDS_GET_TIME_MESSAGE_USER action on a new thread, parsing a CTimeListResult and sending
 * it to sendDataSuccess on "success" or to sendDataFailure on any other status.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.time.CTimeListResult;

public class SDS_GET_TIME_MESSAGE_USER extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CTimeListResult cTimeListResult = null;

			String url_map_action = "SDS_GET_TIME_MESSAGE_USER";

			@Override
			public void run() {
				try {
					cTimeListResult = getResultWeb(url_map_action, CTimeListResult.class);
					// A null result sends neither callback.
					if (cTimeListResult != null) {
						if ("success".equals(cTimeListResult.getStatusCode())) {
							sendDataSuccess(cTimeListResult);
						} else {
							sendDataFailure(cTimeListResult);
						}
					}
				} catch (Exception e) {
					// The field is null here if the fetch threw.
					sendDataFailure(cTimeListResult);
				}
			}
		}.start();
	}
}
