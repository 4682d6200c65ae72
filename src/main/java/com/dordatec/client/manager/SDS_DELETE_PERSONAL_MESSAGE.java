/*
 * Sends the SDS_DELETE_PERSONAL_MESSAGE request on its own thread and reads the reply as a
 * CBaseResult. It then reports success only for status "success" and failure for any other status.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_DELETE_PERSONAL_MESSAGE extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult cBaseResult = null;
			String url_map_action = "SDS_DELETE_PERSONAL_MESSAGE";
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
					// The trace is printed first, and the failure callback then gets null if the
					// request threw before returning a reply.
					sendDataFailure(cBaseResult);
				}
			};
		}.start();
	}

}
