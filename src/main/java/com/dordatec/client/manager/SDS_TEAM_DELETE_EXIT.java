/*
 * Issues the SDS_TEAM_DELETE_EXIT request on a background thread and reports a CBaseResult from
 * getResultWeb. A status code of "success" reaches sendDataSuccess, and every other status code
 * reaches sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 
 * @Description: 球队—退出我的球队
 * 代理接口SDS_TEAM_DELETE_EXIT
 * 代理设为TRUE
 *
 */
public class SDS_TEAM_DELETE_EXIT extends BaseManager {
	
	public SDS_TEAM_DELETE_EXIT() {

    }
	
	@Override
    public void onExecute() {
        // onExecute only starts this thread and returns, so the outcome arrives solely through the
        // callbacks.
        new Thread() {
        	CBaseResult cBaseResult = null;
        	String url_map_action = "SDS_TEAM_DELETE_EXIT";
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
    				// Receives null if getResultWeb threw before the field was assigned.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
