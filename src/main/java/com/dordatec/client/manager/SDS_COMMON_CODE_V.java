/*
 * Sends the SDS_COMMON_CODE_V request on a new thread and reads the reply as a CCodeResult. A
 * "success" status reaches sendDataSuccess, and any other status reaches sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.common.CCodeResult;

public class SDS_COMMON_CODE_V extends BaseManager{
	
	@Override
	public void onExecute() {
		new Thread(){
			CCodeResult cCodeResult = null;
			String url_map_action = "SDS_COMMON_CODE_V";
			@Override
			public void run() {
				try {
					cCodeResult = getResultWeb(url_map_action, CCodeResult.class);
					if (cCodeResult != null) {
						if ("success".equals(cCodeResult.getStatusCode())) {
							sendDataSuccess(cCodeResult);
						} else {
							sendDataFailure(cCodeResult);
						}
					}
				} catch (Exception e) {
					// When getResultWeb throws, cCodeResult is still null when it is passed on.
					sendDataFailure(cCodeResult);
				}
			}
		}.start();
	}
	
}
