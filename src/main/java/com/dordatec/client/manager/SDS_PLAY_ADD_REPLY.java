/*
 * Performs the SDS_PLAY_ADD_REPLY request in a background thread and reports through the inherited
 * callbacks. The CBaseResult from getResultWeb reaches sendDataSuccess when its status code is
 * "success" and sendDataFailure for any other code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 
 * @Description: 约战（动态）—添加评论／回复（包含点赞）
 * 代理接口SDS_PLAY_ADD_REPLY
 * 代理设为TRUE
 *
 */
public class SDS_PLAY_ADD_REPLY extends BaseManager {
	
	public SDS_PLAY_ADD_REPLY() {
       
    }
	
	@Override
    public void onExecute() {
        new Thread() {
        	// These are fields of the anonymous Thread, so each onExecute call gets its own result
        	// holder and action key.
        	CBaseResult cBaseResult = null;
        	String url_map_action = "SDS_PLAY_ADD_REPLY";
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
    				// The stack trace is printed before the failure callback, which gets null if
    				// the fetch itself threw.
    				e.printStackTrace();
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
