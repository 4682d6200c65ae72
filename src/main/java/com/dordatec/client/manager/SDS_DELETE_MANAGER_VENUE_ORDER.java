/*
 * Sends the SDS_DELETE_MANAGER_VENUE_ORDER request on a worker thread and reads the reply as a
 * CBaseResult. The reply reaches sendDataSuccess on status "success" and sendDataFailure
 * otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

// 取消订单
public class SDS_DELETE_MANAGER_VENUE_ORDER extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_DELETE_MANAGER_VENUE_ORDER";
			@Override
			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action,CBaseResult.class);
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// After printing the trace, the callback gets whatever reply was assigned
					// before the exception, or null if the request itself failed.
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}
}
