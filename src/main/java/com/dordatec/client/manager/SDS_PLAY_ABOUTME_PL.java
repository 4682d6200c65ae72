/*
 * Requests the play action on a new thread and passes the CAboutMePLResult to sendDataSuccess or
 * sendDataFailure according to its status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.fight.CAboutMePLResult;

public class SDS_PLAY_ABOUTME_PL extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CAboutMePLResult cBaseResult = null;
			String url_map_action = "SDS_PLAY_ABOUTME_PL";

			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action, CAboutMePLResult.class);
					// A null result sends no callback.
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The failure callback receives null if the request threw.
					sendDataFailure(cBaseResult);
				}
			}
		}.start();
	}

}
