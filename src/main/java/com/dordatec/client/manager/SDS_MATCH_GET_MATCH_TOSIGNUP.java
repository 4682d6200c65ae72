/*
 * Loads a CMatchToSignupResult for the SDS_MATCH_GET_MATCH_TOSIGNUP action on a new thread and
 * routes it to sendDataSuccess on status "success" or to sendDataFailure otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.match.CMatchToSignupResult;

public class SDS_MATCH_GET_MATCH_TOSIGNUP extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CMatchToSignupResult cMatchToSignupResult = null;

			String url_map_action = "SDS_MATCH_GET_MATCH_TOSIGNUP";

			@Override
			public void run() {
				try {
					cMatchToSignupResult = getResultWeb(url_map_action, CMatchToSignupResult.class);
					// A null result calls neither callback.
					if (cMatchToSignupResult != null) {
						if ("success".equals(cMatchToSignupResult.getStatusCode())) {
							sendDataSuccess(cMatchToSignupResult);
						} else {
							sendDataFailure(cMatchToSignupResult);
						}
					}
				} catch (Exception e) {
					// Reports null if the fetch itself threw.
					sendDataFailure(cMatchToSignupResult);
				}
			}

		}.start();
	}
}
