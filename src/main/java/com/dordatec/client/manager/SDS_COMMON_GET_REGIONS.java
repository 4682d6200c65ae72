/*
 * Requests the region list on a worker thread and reads the reply as a CRegionListResult. It
 * reports success when the status equals "success" and failure for any other status.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.common.CRegionListResult;

/**
 * @see 获取城市列表
 *
 */
public class SDS_COMMON_GET_REGIONS extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CRegionListResult cRegionListResult = null;
			String url_map_action = "SDS_COMMON_GET_REGIONS";

			@Override
			public void run() {
				try {
					cRegionListResult =
							getResultWeb(url_map_action, CRegionListResult.class);
					if (cRegionListResult != null) {
						if ("success".equals(cRegionListResult
								.getStatusCode())) {
							sendDataSuccess(cRegionListResult);
						} else {
							sendDataFailure(cRegionListResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// After the trace is printed, the failure callback gets the reply if one had
					// been assigned before the exception, and null if the request itself threw.
					sendDataFailure(cRegionListResult);
				}
			};
		}.start();
	}

}
