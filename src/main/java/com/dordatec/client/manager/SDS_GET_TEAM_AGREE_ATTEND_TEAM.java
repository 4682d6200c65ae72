/*
 * Runs the SDS_GET_TEAM_AGREE_ATTEND_TEAM action on a new background thread. A result whose status
 * code is "success" goes to sendDataSuccess, and any other non-null result goes to
 * sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_GET_TEAM_AGREE_ATTEND_TEAM extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;

			String url_map_action = "SDS_GET_TEAM_AGREE_ATTEND_TEAM";

			@Override
			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action, CBaseResult.class);
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					// If getResultWeb threw, the field is still null here, so the failure callback
					// gets null.
					sendDataFailure(cBaseResult);
				}
			}
		}.start();
	}
}
