/*
 * Sends the SDS_DELETE_FRIEND request off the calling thread and reports the CBaseResult reply. A
 * status of "success" goes to the success callback, and any other status goes to failure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_DELETE_FRIEND extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_DELETE_FRIEND";
			@Override
			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action,CBaseResult.class);
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					// The failure callback receives null when getResultWeb threw before
					// cBaseResult was assigned.
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}

}
