/*
 * Runs the SDS_PLAY_ADD_INTERACT request on its own thread, fetching a CPlayInteractResult through
 * the inherited getResultWeb. A status code equal to "success" routes the result to
 * sendDataSuccess, and any other status code routes it to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.play.CPlayInteractResult;

/**
 * 
 * @Description: 约战（动态）—添加评论／回复（包含点赞）
 * 代理接口SDS_PLAY_ADD_INTERACT
 * 代理设为true
 *
 */
public class SDS_PLAY_ADD_INTERACT extends BaseManager {
	
	public SDS_PLAY_ADD_INTERACT() {

    }
	
	@Override
    public void onExecute() {
        new Thread() {
        	CPlayInteractResult cBaseResult = null;
        	String url_map_action = "SDS_PLAY_ADD_INTERACT";
            @Override
            public void run() {
            	try {
            		cBaseResult = getResultWeb(url_map_action,CPlayInteractResult.class);
            		if(cBaseResult!=null){
        				// Calling equals on the literal keeps a null status code from throwing;
        				// null simply takes the failure branch.
        				if("success".equals(cBaseResult.getStatusCode())){
        					sendDataSuccess(cBaseResult);
        				}else{
        					sendDataFailure(cBaseResult);
        				}
        			}
    			} catch (Exception e) {
    				// The exception is not logged; the field is null here if getResultWeb threw,
    				// or holds the fetched result if a later call in the try threw.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
