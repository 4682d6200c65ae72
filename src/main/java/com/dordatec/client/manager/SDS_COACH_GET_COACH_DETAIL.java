/*
 * Requests coach details on a worker thread and reads the reply as a CCoachResult. It then routes
 * the reply to the success or failure callback by whether its status equals "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.coach.CCoachResult;

/**
 * @see 获取教练信息
 **/
public class SDS_COACH_GET_COACH_DETAIL extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CCoachResult cCoachResult = null;
			String url_map_action = "SDS_COACH_GET_COACH_DETAIL";

			@Override
			public void run() {
				try {
					cCoachResult = getResultWeb(
							url_map_action, CCoachResult.class);
					if (cCoachResult != null) {
						if ("success"
								.equals(cCoachResult.getStatusCode())) {
							sendDataSuccess(cCoachResult);
						} else {
							sendDataFailure(cCoachResult);
						}
					}
				} catch (Exception e) {
					// Unlike the reply-based failures, an exception hands the callback a fresh
					// empty CCoachResult, so the callback gets an object and not null.
					sendDataFailure(new CCoachResult());
				}
			};
		}.start();
	}

}
