/*
 * Submits the SDS_ADD_PLACE_ORDER request on its own thread and reports the COrderSubmitResult
 * reply through sendDataSuccess or sendDataFailure, depending on whether the status equals
 * "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.order.COrderSubmitResult;

// 提交小场订单
public class SDS_ADD_PLACE_ORDER extends BaseManager{

	@Override
	public void onExecute() {
		new Thread() {
			COrderSubmitResult cBaseResult = null;
			String url_map_action = "SDS_ADD_PLACE_ORDER";
			@Override
			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action,COrderSubmitResult.class);
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					// If the request itself throws, cBaseResult was never assigned, so the failure
					// callback receives null after the trace is printed.
					e.printStackTrace();
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}

}
