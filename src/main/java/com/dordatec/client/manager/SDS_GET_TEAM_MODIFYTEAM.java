/*
 * Runs the SDS_GET_TEAM_MODIFYTEAM action on a new thread, typed as a plain CBaseResult, and
 * reports it by comparing getStatusCode with "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_GET_TEAM_MODIFYTEAM extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;

			String url_map_action = "SDS_GET_TEAM_MODIFYTEAM";

			@Override
			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action, CBaseResult.class);
					// A null result ends the thread without either callback.
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					// Receives null when getResultWeb threw.
					sendDataFailure(cBaseResult);
				}
			}
		}.start();
	}
}
