/*
 * Performs the account-binding action on a new thread and hands the CPassportResult to
 * sendDataSuccess or sendDataFailure by comparing its status code with "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.account.CPassportResult;

public class SDS_PASSPORT_BINDQQACCOUNT extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPassportResult cPassportResult = null;
			String url_map_action = "SDS_PASSPORT_BINDQQACCOUNT";

			public void run() {
				try {
					cPassportResult = getResultWeb(url_map_action, CPassportResult.class);
					
					// A null result sends neither callback.
					if (cPassportResult != null) {
						// A null status code falls to the failure branch rather than throwing.
						if ("success".equals(cPassportResult.getStatusCode())) {
							sendDataSuccess(cPassportResult);
						} else {
							sendDataFailure(cPassportResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// cPassportResult is null here when the request threw before assignment.
					sendDataFailure(cPassportResult);
				}
			}
		}.start();
	}

}
