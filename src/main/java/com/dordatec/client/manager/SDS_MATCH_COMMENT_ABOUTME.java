/*
 * Fetches a CAboutMePLResult for the SDS_MATCH_COMMENT_ABOUTME action on its own thread and
 * reports it through the success or failure callback, depending on whether the status code equals
 * "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.fight.CAboutMePLResult;

public class SDS_MATCH_COMMENT_ABOUTME extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CAboutMePLResult cAboutMePLResult = null;

			String url_map_action = "SDS_MATCH_COMMENT_ABOUTME";

			@Override
			public void run() {
				try {
					// A null result sends neither callback, and an exception is reported through
					// the failure callback.
					cAboutMePLResult = getResultWeb(url_map_action, CAboutMePLResult.class);
					if (cAboutMePLResult != null) {
						if ("success".equals(cAboutMePLResult.getStatusCode())) {
							sendDataSuccess(cAboutMePLResult);
						} else {
							sendDataFailure(cAboutMePLResult);
						}
					}

				} catch (Exception e) {
					// The argument is null when getResultWeb threw, or the fetched result when a
					// callback threw.
					sendDataFailure(cAboutMePLResult);
				}
			}

		}.start();

	}
}
