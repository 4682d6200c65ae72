package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.time.CTimeAddNewsResult;

public class SDS_ADD_TIME_MESSAGE_PLORZAN extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CTimeAddNewsResult cBaseResult = null;
			String url_map_action = "SDS_ADD_TIME_MESSAGE_PLORZAN";
			@Override
			public void run() {
				try {
					// Listeners receive this result as the requested subtype.
					cBaseResult = getResultWeb(url_map_action,CTimeAddNewsResult.class);
					// A non-null result reaches the callback that the status string decides;
					// a request exception reaches the failure callback.
					if (cBaseResult != null) {
						if ("success".equals(cBaseResult.getStatusCode())) {
							sendDataSuccess(cBaseResult);
						} else {
							sendDataFailure(cBaseResult);
						}
					}
				} catch (Exception e) {
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}

}
