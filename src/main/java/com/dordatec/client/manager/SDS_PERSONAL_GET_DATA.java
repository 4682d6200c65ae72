/*
 * Loads the personal data on a new thread and hands the CPersonalResult to sendDataSuccess or
 * sendDataFailure according to whether its status code is "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.personal.CPersonalResult;

public class SDS_PERSONAL_GET_DATA extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPersonalResult cPersonalResult = null;
			String url_map_action = "SDS_PERSONAL_GET_DATA";

			public void run() {
				try {
					cPersonalResult = getResultWeb(url_map_action, CPersonalResult.class);
					// A null result ends the thread without a callback.
					if (cPersonalResult != null) {
						if ("success".equals(cPersonalResult.getStatusCode())) {
							sendDataSuccess(cPersonalResult);
						} else {
							sendDataFailure(cPersonalResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// cPersonalResult is null here when getResultWeb threw.
					sendDataFailure(cPersonalResult);
				}
			}
		}.start();
	}

}
