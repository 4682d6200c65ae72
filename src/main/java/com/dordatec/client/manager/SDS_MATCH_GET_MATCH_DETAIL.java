package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.match.CMatchResult;

public class SDS_MATCH_GET_MATCH_DETAIL extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CMatchResult cMatchResult = null;

			String url_map_action = "SDS_MATCH_GET_MATCH_DETAIL";

			@Override
			public void run() {
				try {
					cMatchResult = getResultWeb(url_map_action, CMatchResult.class);
					// A null result ends the thread without calling either callback; a caught
					// exception is reported through the failure callback.
					if (cMatchResult != null) {
						if ("success".equals(cMatchResult.getStatusCode())) {
							sendDataSuccess(cMatchResult);
						} else {
							sendDataFailure(cMatchResult);
						}
					}
				} catch (Exception e) {
					sendDataFailure(cMatchResult);
				}

			}

		}.start();

	}
}
