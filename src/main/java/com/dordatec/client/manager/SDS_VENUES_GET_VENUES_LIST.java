/*
 * Starts a thread that passes the SDS_VENUES_GET_VENUES_LIST key, a null CVenuesListResult and its
 * class to the inherited pageCacheManager; this class does no fetching or dispatching itself.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.venues.CVenuesListResult;

/**
 * 
 * @Description: 场馆—查询场馆列表
 * 代理接口SDS_VENUES_GET_VENUES_LIST
 * 代理设置为true
 *
 */
public class SDS_VENUES_GET_VENUES_LIST extends BaseManager {
	
	public SDS_VENUES_GET_VENUES_LIST() {
      	
    }
	@Override
	public void onExecute() {
		new Thread(){
			CVenuesListResult cVenuesListResult = null;
			String url_map_action = "SDS_VENUES_GET_VENUES_LIST";
			@Override
			 public void run() {
				// The field's null value is passed, so the callee cannot reassign
				// cVenuesListResult.
				pageCacheManager(url_map_action,cVenuesListResult,CVenuesListResult.class);
			}
		}.start();
	}
}
