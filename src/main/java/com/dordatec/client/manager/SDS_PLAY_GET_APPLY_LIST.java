/*
 * Loads the SDS_PLAY_GET_APPLY_LIST result on a new thread as a CPlayApplyListResult through
 * getResultWeb. When the status code is "success" the result is passed to sendDataSuccess, then
 * converted to JSON with UtilGsonTransform and handed to setResultLocal under the same action key.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.play.CPlayApplyListResult;

/**
 * 
 * @Description: 约战—查询报名约战列表
 * 代理接口SDS_PLAY_GET_APPLY_LIST
 * 代理设为true
 *
 */
public class SDS_PLAY_GET_APPLY_LIST extends BaseManager {
	public SDS_PLAY_GET_APPLY_LIST() {

    }
	@Override
    public void onExecute() {
        new Thread() {
        	CPlayApplyListResult cPlayApplyListResult = null;
        	String url_map_action = "SDS_PLAY_GET_APPLY_LIST";
            @Override
            public void run() {
            	try {
            		cPlayApplyListResult = getResultWeb(url_map_action,CPlayApplyListResult.class);
            		if(cPlayApplyListResult!=null){
            			if("success".equals(cPlayApplyListResult.getStatusCode())){
            				// The success callback runs before setResultLocal, so listeners see
            				// the data before the JSON write happens.
            				sendDataSuccess(cPlayApplyListResult);
            				// The JSON string is keyed by url_map_action, the same string used for
            				// the web request.
            				setResultLocal(url_map_action, UtilGsonTransform.toJson(cPlayApplyListResult));
            			}
        			}
    			} catch (Exception e) {
    				e.printStackTrace();
    				sendDataFailure(cPlayApplyListResult);
    			}
            }
        }.start();
    }
}
