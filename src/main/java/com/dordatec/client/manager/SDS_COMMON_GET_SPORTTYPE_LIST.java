/*
 * Fetches the sport type dictionary on a background thread and reads the reply as a
 * CDdinfoListResult. A reply with status "success" goes to sendDataSuccess, and any other status
 * goes to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.common.CDdinfoListResult;

/**
 * @see 获取运动数据字典接口
 *
 */
public class SDS_COMMON_GET_SPORTTYPE_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CDdinfoListResult cDdinfoListResult = null;
			String url_map_action = "SDS_COMMON_GET_SPORTTYPE_LIST";

			@Override
			public void run() {
				try {
					cDdinfoListResult =
							getResultWeb(url_map_action, CDdinfoListResult.class);
					if (cDdinfoListResult != null) {
						if ("success".equals(cDdinfoListResult
								.getStatusCode())) {
							sendDataSuccess(cDdinfoListResult);
						} else {
							sendDataFailure(cDdinfoListResult);
						}
					}

				} catch (Exception e) {
					// An exception from getResultWeb leaves cDdinfoListResult null, so the failure
					// callback receives null.
					sendDataFailure(cDdinfoListResult);
				}
			};
		}.start();
	}

}
