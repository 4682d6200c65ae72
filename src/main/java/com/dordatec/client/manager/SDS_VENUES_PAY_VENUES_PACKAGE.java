/*
 * Requests an order for a venue booking paid with a package, on a background thread. A "success"
 * status goes to sendDataSuccess and any other status to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.order.COrderResult;

/**
 * 创建预约场地的订单信息, 使用场馆套餐信息
 */
public class SDS_VENUES_PAY_VENUES_PACKAGE extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			COrderResult cOrderResult = null;
			String url_map_action = "SDS_VENUES_PAY_VENUES_PACKAGE";

			public void run() {
				try {
					cOrderResult = getResultWeb(url_map_action,
							COrderResult.class);
					// A null result triggers neither callback.
					if (cOrderResult != null) {
						if ("success".equals(cOrderResult.getStatusCode())) {
							sendDataSuccess(cOrderResult);
						} else {
							sendDataFailure(cOrderResult);
						}
					}

				} catch (Exception e) {
					sendDataFailure(cOrderResult);
				}
			}
		}.start();
	}

}
