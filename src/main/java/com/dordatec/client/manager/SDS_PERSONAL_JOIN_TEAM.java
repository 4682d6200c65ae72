/*
 * Sends the join-team action on a new thread. It reports success for status "success", and failure
 * only when an exception is thrown.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_PERSONAL_JOIN_TEAM extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_PERSONAL_JOIN_TEAM";

			public void run() {
				try {

					cBaseResult = getResultWeb(url_map_action, CBaseResult.class);

					if (cBaseResult != null) {
						// Any other status, null included, sends no callback.
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendDataFailure(cBaseResult);
				}
			}
		}.start();
	}

}
