/*
 * Fetches a CVenueSpaceResult for the SDS_GET_VENUES_PRICES action on a background thread and
 * reports it only through sendDataSuccess, unless an exception is thrown.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.venues.CVenueSpaceResult;

public class SDS_GET_VENUES_PRICES extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CVenueSpaceResult cVenueSpaceResult = null;

			String url_map_action = "SDS_GET_VENUES_PRICES";

			@Override
			public void run() {
				try {
					cVenueSpaceResult = getResultWeb(url_map_action, CVenueSpaceResult.class);
					if (cVenueSpaceResult != null) {
						if ("success".equals(cVenueSpaceResult.getStatusCode())) {
							// Only a "success" status triggers a callback. Other statuses and null
							// results send nothing.
							sendDataSuccess(cVenueSpaceResult);
						}
					}
				} catch (Exception e) {
					// Exceptions are the one path to sendDataFailure; it gets null if getResultWeb
					// threw, otherwise the fetched result.
					e.printStackTrace();
					sendDataFailure(cVenueSpaceResult);
				}
			}
		}.start();
	}
}
