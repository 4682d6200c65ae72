/*
 * Starts a thread that gives the SDS_TRAIN_GET_TRAIN_LIST key, a null CTrainListResult and its
 * class to the inherited pageCacheManager, with no other work in this class.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.train.CTrainListResult;

/**
 * 
 * @Description: 培训列表
 * 代理接口SDS_TRAIN_GET_TRAIN_LIST
 * 代理设置为true
 *
 */
public class SDS_TRAIN_GET_TRAIN_LIST extends BaseManager {
	
	public SDS_TRAIN_GET_TRAIN_LIST() {

    }
	@Override
	public void onExecute() {
		new Thread(){
			CTrainListResult cTrainListResult = null;
			String url_map_action = "SDS_TRAIN_GET_TRAIN_LIST";
			@Override
			 public void run() {
				// cTrainListResult is passed as null and cannot be reassigned by the callee.
				pageCacheManager(url_map_action,cTrainListResult,CTrainListResult.class);
			}
		}.start();
	}
}
