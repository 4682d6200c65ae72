/*
 * Runs the SDS_MATCH_GET_MATCHES_LIST action on a background thread by delegating to
 * pageCacheManager with CMatchListResult as the result type.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.match.CMatchListResult;

public class SDS_MATCH_GET_MATCHES_LIST extends BaseManager {

	@Override
	public void onExecute() {

		new Thread() {
			CMatchListResult cMatchListResult = null;

			String url_map_action = "SDS_MATCH_GET_MATCHES_LIST";

			@Override
			public void run() {
				// The result field passed here is still null.
				pageCacheManager(url_map_action, cMatchListResult, CMatchListResult.class);
			}
		}.start();

	}

}
