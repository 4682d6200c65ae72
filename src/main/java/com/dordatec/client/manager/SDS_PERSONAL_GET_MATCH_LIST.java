package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.personal.CPMatchListResult;

public class SDS_PERSONAL_GET_MATCH_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPMatchListResult cPMatchListResult = null;
			String url_map_action = "SDS_PERSONAL_GET_MATCH_LIST";

			public void run() {
				try {
					// A result that is not the class passed to getResultWeb would throw and be
					// reported through the failure callback.
					cPMatchListResult = getResultWeb(url_map_action, CPMatchListResult.class);
					if (cPMatchListResult != null) {
						if ("success".equals(cPMatchListResult.getStatusCode())) {
							sendDataSuccess(cPMatchListResult);
						} else {
							sendDataFailure(cPMatchListResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendDataFailure(cPMatchListResult);
				}
			}
		}.start();
	}

}
