/*
 * Runs the SDS_PLAY_UPDATE_PLAYAPPLY request on a background thread and reports a CBaseResult from
 * getResultWeb. A "success" status code sends it to sendDataSuccess, and any other code sends it
 * to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 
 * @Description: 约战—修改报名约战
 * 代理接口SDS_PLAY_UPDATE_PLAYAPPLY
 * 代理设为true
 *
 */
public class SDS_PLAY_UPDATE_PLAYAPPLY extends BaseManager {
	
	public SDS_PLAY_UPDATE_PLAYAPPLY() {
       
    }
	
	@Override
    public void onExecute() {
        // A fresh Thread per onExecute call, so each call has its own result field and overlapping
        // calls do not share it.
        new Thread() {
        	CBaseResult cBaseResult = null;
        	String url_map_action = "SDS_PLAY_UPDATE_PLAYAPPLY";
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
    				// No logging here; the argument is null when getResultWeb threw.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
