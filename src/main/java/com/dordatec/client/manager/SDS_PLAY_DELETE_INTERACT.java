/*
 * Sends the SDS_PLAY_DELETE_INTERACT request from a background thread, getting a CBaseResult
 * through getResultWeb. A "success" status code leads to sendDataSuccess, and any other code,
 * including null, leads to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 
 * @Description: 约战（动态）—删除自己的评论
 * 代理接口SDS_PLAY_DELETE_INTERACT
 * 代理设为true
 *
 */
public class SDS_PLAY_DELETE_INTERACT extends BaseManager {
	
	public SDS_PLAY_DELETE_INTERACT() {
      	
    }
	
	@Override
    public void onExecute() {
        // onExecute returns immediately; both callbacks are invoked from this new thread, not from
        // the caller's.
        new Thread() {
        	CBaseResult cBaseResult = null;
        	String url_map_action = "SDS_PLAY_DELETE_INTERACT";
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
    				// The field stays null if getResultWeb threw, so the failure callback receives
    				// null in that case.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
