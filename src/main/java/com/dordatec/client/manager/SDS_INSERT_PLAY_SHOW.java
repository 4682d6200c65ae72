/*
 * Runs the SDS_INSERT_PLAY_SHOW action on a new thread and reports the result by status code to
 * sendDataSuccess or sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.play.CPlayShowPhotoResult;

public class SDS_INSERT_PLAY_SHOW extends BaseManager {

	@Override
	public void onExecute() {

		new Thread() {
			CBaseResult cBaseResult = null;

			String url_map_action = "SDS_INSERT_PLAY_SHOW";

			@Override
			public void run() {
				try {
					// The result is parsed as CPlayShowPhotoResult but held in the CBaseResult
					// field, so only getStatusCode is read before the callbacks.
					cBaseResult = getResultWeb(url_map_action, CPlayShowPhotoResult.class);
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					// The field is null here if getResultWeb threw.
					sendDataFailure(cBaseResult);
				}
			}
		}.start();
	}
}
