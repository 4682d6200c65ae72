/*
 * Fetches the index picture list on a background thread and falls back to a locally stored copy
 * when the network result is unusable. A "success" reply is reported and then saved as JSON under
 * the action key. The locally read copy is delivered only if its own status is "success", so a
 * saved copy can stand in for a failed request.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.index.CIndexPicListResult;

/**
 * @see 获取应用广告图片
 *
 */
public class SDS_COMMON_GET_INDEX_PICS extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CIndexPicListResult cIndexPicListResult = null;
			String url_map_action = "SDS_COMMON_GET_INDEX_PICS";

			@Override
			public void run() {
				try {
					cIndexPicListResult =
							getResultWeb(url_map_action, CIndexPicListResult.class);
					if (cIndexPicListResult != null) {
						if ("success".equals(cIndexPicListResult
								.getStatusCode())) {
							sendDataSuccess(cIndexPicListResult);
							// This is the only write to the local store in this class, so the copy
							// it keeps always comes from a "success" reply.
							setResultLocal(url_map_action, UtilGsonTransform
									.toJson(cIndexPicListResult));
						} else {
							// A non-success reply is replaced by the local copy, which is
							// delivered only if its status is "success"; otherwise no callback
							// fires.
							cIndexPicListResult = (CIndexPicListResult) 
									getResultLocal(url_map_action,
											CIndexPicListResult.class);
							if (cIndexPicListResult != null
									&& ("success"
											.equals(cIndexPicListResult
													.getStatusCode()))) {
								sendDataSuccess(cIndexPicListResult);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// No result yet: serve the cached copy, else report the failure.
					if (cIndexPicListResult == null) {
						// The reply variable is reused, so whatever the local read returns is what
						// the failure branch passes on.
						cIndexPicListResult = (CIndexPicListResult) 
								getResultLocal(url_map_action,
										CIndexPicListResult.class);
						if (cIndexPicListResult != null
								&& "success".equals(cIndexPicListResult.getStatusCode())) {
							sendDataSuccess(cIndexPicListResult);
						} else {
							sendDataFailure(cIndexPicListResult);
						}
					}
				}
			};
		}.start();
	}

}
