/*
 * Sends the SDS_PLAY_ADD_APPLY request on a new background thread: the inherited getResultWeb
 * returns a CBaseResult for that action key, which goes to sendDataSuccess when its status code
 * equals "success" and to sendDataFailure otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 
 * @Description: 报名—加入约战队伍(个人)
 * 代理接口SDS_PLAY_ADD_APPLY
 * 代理设为true
 *
 */
public class SDS_PLAY_ADD_APPLY extends BaseManager {

    public SDS_PLAY_ADD_APPLY() {

    }

    @Override
    public void onExecute() {
        // onExecute returns as soon as this thread starts, so callers learn the outcome only
        // through the two callbacks.
        new Thread() {
        	CBaseResult cBaseResult = null;
        	String url_map_action = "SDS_PLAY_ADD_APPLY";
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
    				e.printStackTrace();
    				// When getResultWeb itself throws, the field is still null here, so the
    				// failure callback receives null.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
