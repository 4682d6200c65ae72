/*
 * Submits the edit action on a new thread and reports the CBaseResult as success or failure by its
 * status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_PERSONAL_EDIT_DATA extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_PERSONAL_EDIT_DATA";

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
					// The exception is not printed. cBaseResult is null if getResultWeb threw.
					sendDataFailure(cBaseResult);
				}
			}
		}.start();
	}

}
