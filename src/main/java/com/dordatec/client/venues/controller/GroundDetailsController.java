/*
 * Fetches one venue's details through ActionController and hands the result to
 * GroundDetailsActivity. The listener shows a progress dialog when the request starts and removes
 * it on success. It then passes the cast result to show without checking any error info. Failure
 * and network-error handling are left to BaseResultListener.
 */
package com.dordatec.client.venues.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_VENUES_GET_VENUES_DETAIL;
import com.dordatec.client.venues.GroundDetailsActivity;

import calrebex.vo.base.venues.CVenuesParam;
import calrebex.vo.base.venues.CVenuesResult;

public class GroundDetailsController {
	
	private GroundDetailsActivity activity;
	
	public GroundDetailsController(GroundDetailsActivity groundDetailsActivity) {
		this.activity = groundDetailsActivity;
	}
	public void getDate(CVenuesParam param){
		ActionController.postDate(activity, SDS_VENUES_GET_VENUES_DETAIL.class, param, new GroundDetailsListener(activity));
	}
	private class GroundDetailsListener extends BaseResultListener{
		public GroundDetailsListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			// The cast assumes the detail action delivers a CVenuesResult; any other type throws
			// ClassCastException.
			CVenuesResult lResult = (CVenuesResult)result;
				activity.show(lResult);
			super.onSuccess(result);
		}
	}

}
