/*
 * Issues the SDS_PLAY_CANCEL_REPLAY request on a new thread, obtaining a CBaseResult from the
 * inherited getResultWeb. The result goes to sendDataSuccess when its status code is "success" and
 * to sendDataFailure for any other status.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 
 * @Description: 约战（动态）—取消点赞
 * 代理接口SDS_PLAY_CANCEL_REPLAY
 * 代理设为true
 *
 */
public class SDS_PLAY_CANCEL_REPLAY extends BaseManager {
	
	public SDS_PLAY_CANCEL_REPLAY() {
       
    }
	
	@Override
    public void onExecute() {
        new Thread() {
        	CBaseResult cBaseResult = null;
        	String url_map_action = "SDS_PLAY_CANCEL_REPLAY";
            @Override
            public void run() {
            	try {
            		cBaseResult = getResultWeb(url_map_action,CBaseResult.class);
            		// A null result matches neither branch, so no callback runs.
            		if(cBaseResult!=null){
        				if("success".equals(cBaseResult.getStatusCode())){
        					sendDataSuccess(cBaseResult);
        				}else{
        					sendDataFailure(cBaseResult);
        				}
        			}
    			} catch (Exception e) {
    				// Runs with a null field when getResultWeb threw, since the assignment never
    				// completed.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
	
}
