/*
 * Submits the mobile registration action on a new thread and reports the CPassportResult as
 * success or failure according to its status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.account.CPassportResult;

public class SDS_PASSPORT_MOBILEREG extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPassportResult cpassportResult = null;
			String url_map_action = "SDS_PASSPORT_MOBILEREG";

			public void run() {
				try {
					cpassportResult = getResultWeb(url_map_action, CPassportResult.class);
					// If the request returns null, no callback fires.
					if (cpassportResult != null) {
						if ("success".equals(cpassportResult.getStatusCode())) {
							sendDataSuccess(cpassportResult);
						} else {
							sendDataFailure(cpassportResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// cpassportResult stays null when getResultWeb threw, so the failure callback
					// may receive null.
					sendDataFailure(cpassportResult);
				}
			}
		}.start();
	}

}
