/*
 * Fetches the team list on a background thread. It calls sendDataSuccess only for status "success"
 * and sendDataFailure only when an exception is thrown.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.personal.CTeamListResult;

public class SDS_PERSONAL_GET_TEAM_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CTeamListResult cTeamListResult = null;
			String url_map_action = "SDS_PERSONAL_GET_TEAM_LIST";

			public void run() {
				try {

					cTeamListResult = getResultWeb(url_map_action, CTeamListResult.class);

					if (cTeamListResult != null) {
						// A non-success status or null result ends the thread with no callback.
						if ("success".equals(cTeamListResult.getStatusCode())) {
							sendDataSuccess(cTeamListResult);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					// The argument is null when the request itself threw.
					sendDataFailure(cTeamListResult);
				}

			}
		}.start();

	}

}
