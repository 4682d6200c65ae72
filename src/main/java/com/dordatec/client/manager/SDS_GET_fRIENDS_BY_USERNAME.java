/*
 * Runs the SDS_GET_fRIENDS_BY_USERNAME action on a background thread, parsing a
 * CAddNewFriendsResult and reporting it by status code to sendDataSuccess or sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.chat.CAddNewFriendsResult;

public class SDS_GET_fRIENDS_BY_USERNAME extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CAddNewFriendsResult cAddNewFriendsResult = null;

			String url_map_action = "SDS_GET_fRIENDS_BY_USERNAME";

			@Override
			public void run() {
				try {
					cAddNewFriendsResult = getResultWeb(url_map_action, CAddNewFriendsResult.class);
					// A null result triggers no callback at all.
					if (cAddNewFriendsResult != null) {
						if ("success".equals(cAddNewFriendsResult.getStatusCode())) {
							sendDataSuccess(cAddNewFriendsResult);
						} else {
							sendDataFailure(cAddNewFriendsResult);
						}
					}
				} catch (Exception e) {
					// Gets null when getResultWeb threw before assigning the field.
					sendDataFailure(cAddNewFriendsResult);
				}
			}
		}.start();
	}
}
