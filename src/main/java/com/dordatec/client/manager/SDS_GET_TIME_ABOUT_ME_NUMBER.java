/*
 * Reads the SDS_GET_TIME_ABOUT_ME_NUMBER action as a CFindMainResult on a background thread; a
 * "success" status goes to sendDataSuccess, and any other non-null result goes to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.CFindMainResult;

public class SDS_GET_TIME_ABOUT_ME_NUMBER extends BaseManager {

	@Override
	public void onExecute() {
		new Thread(new Runnable() {
			CFindMainResult cFindMainResult = null;

			String url_map_action = "SDS_GET_TIME_ABOUT_ME_NUMBER";

			@Override
			public void run() {
				// Exceptions are not caught, so they end the thread without a callback; a null
				// result also sends none.
				cFindMainResult = getResultWeb(url_map_action, CFindMainResult.class);
				if (cFindMainResult != null) {
					if ("success".equals(cFindMainResult.getStatusCode())) {
						sendDataSuccess(cFindMainResult);
					} else {
						sendDataFailure(cFindMainResult);
					}
				}
			}
		}).start();
	}
}
