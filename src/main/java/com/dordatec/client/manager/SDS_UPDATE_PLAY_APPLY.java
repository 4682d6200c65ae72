/*
 * Issues the SDS_UPDATE_PLAY_APPLY request on a new thread and reports the CBaseResult from
 * getResultWeb. The result reaches sendDataSuccess for a "success" status code and sendDataFailure
 * for any other code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 
 * @Description: 约战—修改报名约战
 * 代理接口SDS_UPDATE_PLAY_APPLY
 * 代理设为true
 *
 */
public class SDS_UPDATE_PLAY_APPLY extends BaseManager {
	
	public SDS_UPDATE_PLAY_APPLY() {

    }
	
	@Override
    public void onExecute() {
        // Each onExecute call starts its own thread with its own fields, and returns without
        // waiting.
        new Thread() {
        	CBaseResult cBaseResult = null;
        	String url_map_action = "SDS_UPDATE_PLAY_APPLY";
            @Override
            public void run() {
            	try {
            		cBaseResult = getResultWeb(url_map_action,CBaseResult.class);
            		if(cBaseResult!=null){
        				if("success".equals(cBaseResult.getStatusCode())){
        					sendDataSuccess(cBaseResult);
        				}else{
        					sendDataFailure(cBaseResult);
        				}
        			}
    			} catch (Exception e) {
    				// Receives null if the exception came from getResultWeb itself.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
