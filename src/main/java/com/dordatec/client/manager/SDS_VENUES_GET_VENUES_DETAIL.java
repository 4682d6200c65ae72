/*
 * Fetches the SDS_VENUES_GET_VENUES_DETAIL result as a CVenuesResult on a new thread through
 * getResultWeb. A "success" status code sends it to sendDataSuccess, and any other status code
 * sends it to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.venues.CVenuesResult;

/**
 * 
 * @Description: 场馆—查询场馆详情
 * 代理接口SDS_VENUES_GET_VENUES_DETAIL
 * 代理设为true
 *
 */
public class SDS_VENUES_GET_VENUES_DETAIL extends BaseManager {
	
	public SDS_VENUES_GET_VENUES_DETAIL() {

    }
	@Override
	public void onExecute() {
		new Thread(){
			CVenuesResult cVenuesResult = null;
			String url_map_action = "SDS_VENUES_GET_VENUES_DETAIL";
			@Override
			 public void run() {
				try {
					cVenuesResult = getResultWeb(url_map_action,CVenuesResult.class);
					// A null result from getResultWeb calls neither callback.
					if(cVenuesResult!=null){
						if("success".equals(cVenuesResult.getStatusCode())){
							sendDataSuccess(cVenuesResult);
						}else{
							sendDataFailure(cVenuesResult);
						}
					}
				} catch (Exception e) {
					// Gets null when getResultWeb threw before assignment.
					sendDataFailure(cVenuesResult);
				}
			}
		}.start();
	}
}
