/*
 * Loads the club list on a background thread by passing the action key, a null result and
 * CClubListResult.class to the inherited pageCacheManager.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.club.CClubListResult;

public class SDS_CLUB_GET_CLUB_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CClubListResult cClubListResult = null;
			String url_map_action = "SDS_CLUB_GET_CLUB_LIST";

			@Override
			public void run() {
				pageCacheManager(url_map_action, cClubListResult,CClubListResult.class);
			};
		}.start();
	}

}
