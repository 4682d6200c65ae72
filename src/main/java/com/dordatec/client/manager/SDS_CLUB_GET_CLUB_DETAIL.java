/*
 * Fetches club details as a CClubResult on a background thread. On status "success" it reports the
 * result and then stores its JSON form locally under the action key.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.club.CClubResult;

/**
 * @see 获取属俱乐部信息
 **/
public class SDS_CLUB_GET_CLUB_DETAIL extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CClubResult cClubResult = null;
			String url_map_action = "SDS_CLUB_GET_CLUB_DETAIL";

			@Override
			public void run() {
				try {
					cClubResult = getResultWeb(url_map_action, CClubResult.class);
					if (cClubResult != null) {
						if ("success".equals(cClubResult.getStatusCode()) ) {
							sendDataSuccess(cClubResult);
							// Caching runs after the callback, so the caller already has the data
							// even if serialization or storage then throws.
							setResultLocal(url_map_action, UtilGsonTransform.toJson(cClubResult));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Failure is reported only when the exception came before a result was
					// assigned.
					if (cClubResult == null) {
						sendDataFailure(cClubResult);
					}
				}
			};
		}.start();
	}

}
