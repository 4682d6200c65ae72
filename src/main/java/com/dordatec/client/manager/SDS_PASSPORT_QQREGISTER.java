/*
 * Runs the registration action on its own thread and passes the resulting CPassportResult to
 * sendDataSuccess or sendDataFailure by status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.account.CPassportResult;

public class SDS_PASSPORT_QQREGISTER extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPassportResult cPassportResult = null;
			String url_map_action = "SDS_PASSPORT_QQREGISTER";

			public void run() {
				try {
					cPassportResult = getResultWeb(url_map_action, CPassportResult.class);
					// A null result sends no callback.
					if (cPassportResult != null) {
						if ("success".equals(cPassportResult.getStatusCode())) {
							sendDataSuccess(cPassportResult);
						} else {
							sendDataFailure(cPassportResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The failure callback gets null if the request threw, or the parsed result if
					// sendDataSuccess threw.
					sendDataFailure(cPassportResult);
				}
			}
		}.start();
	}

}
