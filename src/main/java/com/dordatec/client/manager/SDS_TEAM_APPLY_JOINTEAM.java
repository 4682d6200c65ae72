/*
 * Sends the SDS_TEAM_APPLY_JOINTEAM request from a new thread, obtaining a CBaseResult via the
 * inherited getResultWeb. The result is routed to sendDataSuccess when its status code equals
 * "success" and to sendDataFailure for any other code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 
 * @Description: 个人直接申请加入一个自由队
 * 代理接口SDS_TEAM_APPLY_JOINTEAM
 * 代理TRUE
 *
 */
public class SDS_TEAM_APPLY_JOINTEAM extends BaseManager {
	
	public SDS_TEAM_APPLY_JOINTEAM() {

    }
	
	@Override
    public void onExecute() {
        new Thread() {
        	CBaseResult cBaseResult = null;
        	String url_map_action = "SDS_TEAM_APPLY_JOINTEAM";
            @Override
            public void run() {
            	try {
            		cBaseResult = getResultWeb(url_map_action,CBaseResult.class);
            		// A null result from getResultWeb skips both callbacks.
            		if(cBaseResult!=null){
        				if("success".equals(cBaseResult.getStatusCode())){
        					sendDataSuccess(cBaseResult);
        				}else{
        					sendDataFailure(cBaseResult);
        				}
        			}
    			} catch (Exception e) {
    				// Called with null when the exception came from getResultWeb, with the result
    				// when it came from a callback.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
