/*
 * Fetches a CTimeDetailsResult for the SDS_GET_TIME_MESSAGE_DETAILS action on a background thread
 * and hands it to sendDataSuccess only when its status code equals "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.time.CTimeDetailsResult;

public class SDS_GET_TIME_MESSAGE_DETAILS extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CTimeDetailsResult cTimeDetailsResult = null;

			String url_map_action = "SDS_GET_TIME_MESSAGE_DETAILS";

			@Override
			public void run() {
				try {
					cTimeDetailsResult = getResultWeb(url_map_action, CTimeDetailsResult.class);
					if (cTimeDetailsResult != null) {
						if ("success".equals(cTimeDetailsResult.getStatusCode())) {
							// Success is the only outcome reported. Failure statuses and null
							// results end silently.
							sendDataSuccess(cTimeDetailsResult);
						}
					}
				} catch (Exception e) {
					// Only an exception reaches sendDataFailure; the result passed is null when
					// getResultWeb itself threw, or the fetched result when a later step threw.
					e.printStackTrace();
					sendDataFailure(cTimeDetailsResult);
				}
			}
		}.start();
	}
}
