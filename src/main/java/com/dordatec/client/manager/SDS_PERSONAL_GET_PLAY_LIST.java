/*
 * Requests the play list on its own thread and routes the CPlayListResult to the success or
 * failure callback by status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.personal.CPlayListResult;

public class SDS_PERSONAL_GET_PLAY_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPlayListResult cPlayListResult = null;
			String url_map_action = "SDS_PERSONAL_GET_PLAY_LIST";

			public void run() {
				try {
					cPlayListResult = getResultWeb(url_map_action, CPlayListResult.class);
					// A null result ends the thread with no callback.
					if (cPlayListResult != null) {
						if ("success".equals(cPlayListResult.getStatusCode())) {
							sendDataSuccess(cPlayListResult);
						} else {
							sendDataFailure(cPlayListResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// cPlayListResult is null here if getResultWeb threw.
					sendDataFailure(cPlayListResult);
				}
			}
		}.start();
	}

}
