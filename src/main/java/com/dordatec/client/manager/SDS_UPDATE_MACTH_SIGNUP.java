/*
 * Runs the SDS_UPDATE_MACTH_SIGNUP request on a background thread, reading a COrderResult from
 * getResultWeb. A status code of "success" routes it to sendDataSuccess, and any other code routes
 * it to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.order.COrderResult;

/**
 * 
 * @Description: 比赛报名—修改比赛报名
 * 代理接口SDS_UPDATE_MACTH_SIGNUP
 * 代理设置为true
 *
 */
public class SDS_UPDATE_MACTH_SIGNUP extends BaseManager {
	
	public SDS_UPDATE_MACTH_SIGNUP() {

    }
	@Override
    public void onExecute() {
        new Thread() {
        	// Named like a base result but typed COrderResult, which is the type both callbacks
        	// receive.
        	COrderResult cBaseResult = null;
        	String url_map_action = "SDS_UPDATE_MACTH_SIGNUP";
            @Override
            public void run() {
            	try {
            		cBaseResult = getResultWeb(url_map_action,COrderResult.class);
            		if(cBaseResult!=null){
        				// equals on the literal lets a null status code fall to the failure
        				// branch.
        				if("success".equals(cBaseResult.getStatusCode())){
        					sendDataSuccess(cBaseResult);
        				}else{
        					sendDataFailure(cBaseResult);
        				}
        			}
    			} catch (Exception e) {
    				// Gets null when getResultWeb threw before the field was set.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
