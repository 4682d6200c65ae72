/*
 * Runs the SDS_LOGIN_LOGINCHECK action on a background thread, parsing a CPassportResult and
 * sending it to sendDataSuccess when its status code is "success" and to sendDataFailure
 * otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.account.CPassportResult;

public class SDS_LOGIN_LOGINCHECK extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPassportResult cPassportResult = null;

			String url_map_action = "SDS_LOGIN_LOGINCHECK";

			@Override
			public void run() {
				try {
					cPassportResult = getResultWeb(url_map_action, CPassportResult.class);
					if (cPassportResult != null) {
						if ("success".equals(cPassportResult.getStatusCode())) {
							sendDataSuccess(cPassportResult);
						} else {
							sendDataFailure(cPassportResult);
						}
					}
				} catch (Exception e) {
					// Null is passed here if the fetch threw; a null fetch result sends nothing.
					sendDataFailure(cPassportResult);
				}
			}
		}.start();
	}
}
