/*
 * Fetches the friend list on a background thread and reports it only through the success callback
 * for status "success", or through the failure callback on an exception.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.personal.CPFriendListResult;

public class SDS_PERSONAL_GET_FRIEND_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CPFriendListResult cFriendlistResult = null;
			String url_map_action = "SDS_PERSONAL_GET_FRIEND_LIST";

			public void run() {
				try {
					cFriendlistResult = getResultWeb(url_map_action, CPFriendListResult.class);

					if (cFriendlistResult != null) {
						// A non-success status or a null result sends no callback.
						if ("success".equals(cFriendlistResult.getStatusCode())) {
							sendDataSuccess(cFriendlistResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The argument is null if the request threw.
					sendDataFailure(cFriendlistResult);
				}
			}
		}.start();

	}

}
