/*
 * Sends the SDS_COMMON_GET_CODE request on its own thread and reads the reply as a CBaseResult. It
 * then reports the reply as success when the status equals "success" and as failure otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

public class SDS_COMMON_GET_CODE extends BaseManager{
	
	@Override
	public void onExecute() {
		new Thread(){
			CBaseResult caseResult = null;
			String url_map_action = "SDS_COMMON_GET_CODE";
			@Override
			public void run() {
				try {
					caseResult = getResultWeb(url_map_action, CBaseResult.class);
					if (caseResult != null) {
						if ("success".equals(caseResult.getStatusCode())) {
							sendDataSuccess(caseResult);
						} else {
							sendDataFailure(caseResult);
						}
					}
				} catch (Exception e) {
					// The failure callback gets null if the request threw before caseResult was
					// assigned.
					sendDataFailure(caseResult);
				}
			}
		}.start();
	}
	
}
