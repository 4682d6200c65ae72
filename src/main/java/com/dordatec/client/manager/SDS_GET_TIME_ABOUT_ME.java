/*
 * Fetches a CTimeNewsReuslt for the SDS_GET_TIME_ABOUT_ME action in a Runnable on a new thread and
 * reports it by status code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.time.CTimeNewsReuslt;

public class SDS_GET_TIME_ABOUT_ME extends BaseManager {

	@Override
	public void onExecute() {
		new Thread(new Runnable() {
			CTimeNewsReuslt cTimeNewsResult = null;

			String url_map_action = "SDS_GET_TIME_ABOUT_ME";

			@Override
			public void run() {
				// There is no try block here, so an exception from the fetch or a callback ends
				// the thread with no failure report.
				cTimeNewsResult = getResultWeb(url_map_action, CTimeNewsReuslt.class);
				if (cTimeNewsResult != null) {
					if ("success".equals(cTimeNewsResult.getStatusCode())) {
						sendDataSuccess(cTimeNewsResult);
					} else {
						sendDataFailure(cTimeNewsResult);
					}
				}
			}
		}).start();
	}
}
