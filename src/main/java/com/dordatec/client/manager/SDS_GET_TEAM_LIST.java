/*
 * Fetches the SDS_GET_TEAM_LIST action as a CPlayCItyMapResult on a background thread and sends it
 * to sendDataSuccess on status "success", otherwise to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.play.CPlayCItyMapResult;

public class SDS_GET_TEAM_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPlayCItyMapResult cPlayCItyMapResult = null;

			String url_map_action = "SDS_GET_TEAM_LIST";

			@Override
			public void run() {
				// Any exception is caught and dropped, so neither callback fires; a null result
				// also fires none.
				try {
					cPlayCItyMapResult = getResultWeb(url_map_action, CPlayCItyMapResult.class);
					if (cPlayCItyMapResult != null) {
						if ("success".equals(cPlayCItyMapResult.getStatusCode())) {
							sendDataSuccess(cPlayCItyMapResult);
						} else {
							sendDataFailure(cPlayCItyMapResult);
						}
					}
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
