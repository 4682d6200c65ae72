/*
 * Fetches a CTeamDetailResult for the SDS_GET_TEAM_DETAIL action on its own thread and reports it
 * through the success or failure callback according to its status code; a null result reports
 * nothing.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.team.CTeamDetailResult;

public class SDS_GET_TEAM_DETAIL extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CTeamDetailResult cTeamDetailResult = null;

			String url_map_action = "SDS_GET_TEAM_DETAIL";

			@Override
			public void run() {
				try {
					cTeamDetailResult = getResultWeb(url_map_action, CTeamDetailResult.class);
					if (cTeamDetailResult != null) {
						if ("success".equals(cTeamDetailResult.getStatusCode())) {
							sendDataSuccess(cTeamDetailResult);
						} else {
							sendDataFailure(cTeamDetailResult);
						}
					}
				} catch (Exception e) {
					// Prints the trace, then reports failure with whatever result was fetched,
					// which is null if getResultWeb threw.
					e.printStackTrace();
					sendDataFailure(cTeamDetailResult);
				}
			}
		}.start();
	}
}
