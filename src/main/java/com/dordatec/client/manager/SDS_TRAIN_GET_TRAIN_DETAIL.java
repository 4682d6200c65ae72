/*
 * Fetches the SDS_TRAIN_GET_TRAIN_DETAIL result as a CTrainResult on a background thread via
 * getResultWeb. On a "success" status code the result goes to sendDataSuccess, and its JSON form
 * from UtilGsonTransform is then passed to setResultLocal under the same action key.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.train.CTrainResult;

/**
 * 
 * @Description: 培训—获取培训详情
 * 代理接口SDS_TRAIN_GET_TRAIN_DETAIL
 * 代理设为true
 *
 */
public class SDS_TRAIN_GET_TRAIN_DETAIL extends BaseManager {
	
	public SDS_TRAIN_GET_TRAIN_DETAIL() {

    }
	@Override
	public void onExecute() {
		new Thread(){
			CTrainResult cTrainResult = null;
			String url_map_action = "SDS_TRAIN_GET_TRAIN_DETAIL";
			@Override
			 public void run() {
				try {
					cTrainResult = getResultWeb(url_map_action,CTrainResult.class);
					if(cTrainResult!=null){
						if("success".equals(cTrainResult.getStatusCode())){
							// The callback comes first, so listeners receive the data before
							// setResultLocal is called.
							sendDataSuccess(cTrainResult);
							setResultLocal(url_map_action, UtilGsonTransform.toJson(cTrainResult));
						}
					}
				} catch (Exception e) {
					// The stack trace is printed, then the failure callback gets null if
					// getResultWeb threw.
					e.printStackTrace();
					sendDataFailure(cTrainResult);
				}
			}
		}.start();
	}
}
