/*
 * Loads the SDS_GET_TEAM_MEMBERS action as a CTeamMembersResult off the calling thread, then
 * passes a non-null result to sendDataSuccess when its status code equals "success" and to
 * sendDataFailure otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.team.CTeamMembersResult;

public class SDS_GET_TEAM_MEMBERS extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CTeamMembersResult cTeamMembersResult = null;

			String url_map_action = "SDS_GET_TEAM_MEMBERS";

			@Override
			public void run() {
				try {
					cTeamMembersResult = getResultWeb(url_map_action, CTeamMembersResult.class);
					if (cTeamMembersResult != null) {
						if ("success".equals(cTeamMembersResult.getStatusCode())) {
							sendDataSuccess(cTeamMembersResult);
						} else {
							sendDataFailure(cTeamMembersResult);
						}
					}
				} catch (Exception e) {
					// A failure caused by the fetch passes a null result to sendDataFailure, since
					// the field is still unset.
					e.printStackTrace();
					sendDataFailure(cTeamMembersResult);
				}
			}
		}.start();
	}
}
