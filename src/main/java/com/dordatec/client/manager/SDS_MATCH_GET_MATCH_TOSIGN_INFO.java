/*
 * Requests the match sign-up info action on a new thread, so onExecute returns before the request
 * ends. It then passes the parsed COrderMatchSignUpResult to sendDataSuccess or sendDataFailure,
 * depending on its status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.order.COrderMatchSignUpResult;

public class SDS_MATCH_GET_MATCH_TOSIGN_INFO extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			COrderMatchSignUpResult cOrderResult = null;
			String url_map_action = "SDS_MATCH_GET_MATCH_TOSIGN_INFO";

			public void run() {
				try {
					cOrderResult = getResultWeb(url_map_action, COrderMatchSignUpResult.class);
					// A null result ends the thread with neither callback sent.
					if (cOrderResult != null) {
						// Putting the constant first makes a null status code count as failure
						// instead of throwing.
						if ("success".equals(cOrderResult.getStatusCode())) {
							sendDataSuccess(cOrderResult);
						} else {
							sendDataFailure(cOrderResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendDataFailure(cOrderResult);
				}
			}
		}.start();
	}

}
