/*
 * Sends the SDS_ADD_MACTH_INTERACT request on a background thread, reads the reply as a
 * CPlayInteractResult, and passes it to the inherited success or failure callback according to its
 * status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.play.CPlayInteractResult;

// 加入赛事
public class SDS_ADD_MACTH_INTERACT extends BaseManager{

	@Override
	public void onExecute() {
		new Thread() {
			CPlayInteractResult cBaseResult = null;
			String url_map_action = "SDS_ADD_MACTH_INTERACT";
			@Override
			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action,CPlayInteractResult.class);
					if (cBaseResult != null) {
						// Only the exact string "success" counts as success, so any other code,
						// including a null one, goes to the failure callback.
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}

}
