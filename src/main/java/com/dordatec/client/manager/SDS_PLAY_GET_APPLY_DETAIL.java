/*
 * Fetches the result for the SDS_PLAY_GET_APPLY_DETAIL action on a background thread as a
 * CPlayApplyResult via the inherited getResultWeb. When the status code equals "success" the
 * object is passed to sendDataSuccess, and any other status code passes it to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.play.CPlayApplyResult;

/**
 * 
 * @Description: 约战—获取报名约战详情（报名发起的详情也复用该接口，若action为A，则chinese_name和team_id非必传）
 * 代理接口SDS_PLAY_GET_APPLY_DETAIL
 * 代理设为true
 *
 */
public class SDS_PLAY_GET_APPLY_DETAIL extends BaseManager {
	
	public SDS_PLAY_GET_APPLY_DETAIL() {
       
    }
	
	@Override
    public void onExecute() {
        new Thread() {
        	// Typed as CPlayApplyResult so callbacks receive that subtype rather than a bare base
        	// result.
        	CPlayApplyResult cPlayApplyResult = null;
        	String url_map_action = "SDS_PLAY_GET_APPLY_DETAIL";
            @Override
            public void run() {
            	try {
            		cPlayApplyResult = getResultWeb(url_map_action,CPlayApplyResult.class);
            		if(cPlayApplyResult!=null){
            			// equals on the literal tolerates a null status code, which lands in the
            			// failure branch.
            			if("success".equals(cPlayApplyResult.getStatusCode())){
        					sendDataSuccess(cPlayApplyResult);
        				}else{
        					sendDataFailure(cPlayApplyResult);
        				}
            		}
    			} catch (Exception e) {
    				// The stack trace is printed first; the failure callback then gets null if the
    				// fetch threw before assignment.
    				e.printStackTrace();
    				sendDataFailure(cPlayApplyResult);
    			}
            }
        }.start();
    }
}
