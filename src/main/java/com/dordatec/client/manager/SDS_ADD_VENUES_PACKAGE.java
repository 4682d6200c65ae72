/*
 * Submits the SDS_ADD_VENUES_PACKAGE order on a worker thread and reads the reply as a
 * COrderSubmitResult. The reply goes to the success callback on status "success" and to the
 * failure callback otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.order.COrderSubmitResult;

// 提交套票订单
public class SDS_ADD_VENUES_PACKAGE extends BaseManager{

	@Override
	public void onExecute() {
		new Thread() {
			COrderSubmitResult cBaseResult = null;
			String url_map_action = "SDS_ADD_VENUES_PACKAGE";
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
					// The failure callback gets null when the request threw before any result was
					// assigned.
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}

}
