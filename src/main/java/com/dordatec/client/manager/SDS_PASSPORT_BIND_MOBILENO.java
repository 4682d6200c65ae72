package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_PASSPORT_BIND_MOBILENO extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_PASSPORT_BIND_MOBILENO";

			public void run() {
				try {
					cBaseResult = getResultWeb(url_map_action, CBaseResult.class);
					// This action reports success and exceptions: a non-success status or a null
					// result ends the thread with no callback.
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendDataFailure(cBaseResult);
				}
			}
		}.start();
	}

}
