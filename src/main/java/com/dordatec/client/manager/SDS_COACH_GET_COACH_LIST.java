/*
 * Fetches the coach list on a background thread by handing the action key, a still-null result and
 * CCoachListResult.class to the inherited pageCacheManager.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.coach.CCoachListResult;

/**
 * @see 获取教练列表
 **/
public class SDS_COACH_GET_COACH_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CCoachListResult cCoachListResult = null;
			String url_map_action = "SDS_COACH_GET_COACH_LIST";
			@Override
			public void run() {
					pageCacheManager(url_map_action, cCoachListResult, CCoachListResult.class);
			};
		}.start();
	}

}
