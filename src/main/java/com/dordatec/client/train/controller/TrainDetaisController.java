/*
 * Fetches one training's details and hands them to the detail screen. getDate posts the parameter
 * through ActionController with a listener that shows a progress dialog on start, removes it on
 * success and passes the result to showResult before the base listener runs.
 */
package com.dordatec.client.train.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_TRAIN_GET_TRAIN_DETAIL;
import com.dordatec.client.train.TrainDetaisActivity;

import calrebex.vo.base.train.CTrainParam;
import calrebex.vo.base.train.CTrainResult;

/**
 * 户外训练明细界面controller
 */
public class TrainDetaisController {

	private TrainDetaisActivity activity;
	
	public TrainDetaisController(TrainDetaisActivity activity){
		this.activity = activity;
	}


	/**
	 * 获取训练详情
	 */
	public void getDate(CTrainParam trainParam) {
		ActionController.postDate(activity, SDS_TRAIN_GET_TRAIN_DETAIL.class, trainParam, new TrainDetailsListener(activity));
	}
	
	/**
	 * 请求数据的回调
	 */
	private class TrainDetailsListener extends BaseResultListener {

		public TrainDetailsListener(CalreBexBaseActivity activity) {
			super(activity);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object response) {
			activity.removeProgressDialog();
			// The response is cast to CTrainResult and passed on without a null check.
			CTrainResult result = (CTrainResult) response;
			
			activity.showResult(result);
			super.onSuccess(response);
		}
	}
}
