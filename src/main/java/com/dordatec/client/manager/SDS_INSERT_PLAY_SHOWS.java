package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.play.CPlayShowPhotoResult;

public class SDS_INSERT_PLAY_SHOWS extends BaseManager {

	@Override
	public void onExecute() {
		// One background thread per call. A null result sends nothing, and an exception is
		// reported through the failure callback.
		new Thread() {
			CPlayShowPhotoResult cPlayShowPhotoResult = null;

			String url_map_action = "SDS_INSERT_PLAY_SHOWS";

			@Override
			public void run() {
				try {
					cPlayShowPhotoResult = getResultWeb(url_map_action, CPlayShowPhotoResult.class);
					if (cPlayShowPhotoResult != null) {
						if ("success".equals(cPlayShowPhotoResult.getStatusCode())) {
							sendDataSuccess(cPlayShowPhotoResult);
						} else {
							sendDataFailure(cPlayShowPhotoResult);
						}
					}
				} catch (Exception e) {
					sendDataFailure(cPlayShowPhotoResult);
				}
			}
		}.start();
	}
}
