/*
 * Requests the venue list through ActionController and routes the listener callbacks back to
 * GroundActivity. getDate stores whether this is a first load in a field, and the listener's
 * onStart reads that field to decide whether to show a progress dialog. Every outcome stops the
 * activity's loading state.
 */
package com.dordatec.client.venues.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_VENUES_GET_VENUES_LIST;
import com.dordatec.client.venues.GroundActivity;

import calrebex.vo.base.venues.CVenuesListResult;
import calrebex.vo.base.venues.CVenuesParam;

public class GroundController {
	
	private GroundActivity activity;
	private boolean isfirst;
	public GroundController(GroundActivity groundActivity) {
		this.activity = groundActivity;
	}
	public void getDate(CVenuesParam param, boolean First){
		isfirst = First;
		ActionController.postDate(activity, SDS_VENUES_GET_VENUES_LIST.class, param, new GroundListener(activity));
	}
	private class GroundListener extends BaseResultListener{
		public GroundListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			if(isfirst)
				activity.showProgressDialog(true);
			super.onStart();
		}
		@Override
		public void onFailure(String errMsg) {
			activity.stopload();
			super.onFailure(errMsg);
		}
		@Override
		public void onNetError() {
			activity.stopload();
			super.onNetError();
		}
		@Override
		public void onSuccess(Object result) {
			activity.stopload();
			activity.removeProgressDialog();
			CVenuesListResult lResult = (CVenuesListResult)result;
			// A result with non-empty error info is dropped here. The activity is not updated, but
			// loading has already been stopped and the dialog removed.
			if(lResult.getErrorCodeInfo() == null || "".equals(lResult.getErrorCodeInfo())){
				activity.show(lResult);
			}
			super.onSuccess(result);
		}
	}

}
