/*
 * Fetches the order list on a new thread and stores a successful result locally as JSON under the
 * action key. It then reads the local value back and reports that value through the success
 * callback. The web result is never sent directly.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.order.COrderListResult;

public class SDS_PERSONAL_GET_ORDER_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			COrderListResult result = null;
			String url_map_action = "SDS_PERSONAL_GET_ORDER_LIST";

			public void run() {
				try {
					result = getResultWeb(url_map_action, COrderListResult.class);

					if (result != null) {
						if ("success".equals(result.getStatusCode())) {
							// Only a success result is stored. Failed or null web results leave
							// the local value as it was before this run.
							setResultLocal(url_map_action, UtilGsonTransform.toJson(result));
						}

					}
					// This read runs whether or not the web call succeeded, so the callback
					// reflects whatever getResultLocal returns for this key.
					result = (COrderListResult) getResultLocal(url_map_action, COrderListResult.class);
					if (result != null) {
						if ("success".equals(result.getStatusCode())) {
							sendDataSuccess(result);
							// Holds the thread for 1500 ms after the callback. No further work
							// follows in this thread.
							Thread.sleep(1500);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendDataFailure(result);
				}

			}
		}.start();

	}

}
