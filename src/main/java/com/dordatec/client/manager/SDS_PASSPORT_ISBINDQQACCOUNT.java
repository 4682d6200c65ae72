/*
 * Asks on a background thread whether an account is bound, and delivers the CPassportResult to the
 * success or failure callback by status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.account.CPassportResult;

public class SDS_PASSPORT_ISBINDQQACCOUNT extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPassportResult cPassportResult = null;
			String url_map_action = "SDS_PASSPORT_ISBINDQQACCOUNT";

			public void run() {
				try {
					cPassportResult = getResultWeb(url_map_action, CPassportResult.class);
					// A null result ends the thread with no callback.
					if (cPassportResult != null) {
						if ("success".equals(cPassportResult.getStatusCode())) {
							sendDataSuccess(cPassportResult);
						} else {
							sendDataFailure(cPassportResult);
						}
					}
				} catch (Exception e) {
					// The exception is dropped without printing. The argument is null if
					// getResultWeb threw.
					sendDataFailure(cPassportResult);
				}
			}
		}.start();
	}

}
