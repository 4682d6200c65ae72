/*
 * Fetches a sport-type list for SportTypeDialogActivity. getDate posts
 * SDS_COMMON_GET_SPORTTYPE_LIST with a CDdinfoParam. The listener shows a progress dialog on
 * start, and on success it removes the dialog and passes the CDdinfoListResult to showResult
 * before the base onSuccess runs.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_COMMON_GET_SPORTTYPE_LIST;
import com.dordatec.client.personcenter.SportTypeDialogActivity;

import calrebex.vo.base.common.CDdinfoListResult;
import calrebex.vo.base.common.CDdinfoParam;

public class SportTypeController {
	private SportTypeDialogActivity activity;
	
	public SportTypeController(SportTypeDialogActivity activity) {
		this.activity=activity;
	}
	
	public void getDate(CDdinfoParam params){
		ActionController.postDate(activity, SDS_COMMON_GET_SPORTTYPE_LIST.class, params, new SportTypeListener(activity));
	}
	
	private class SportTypeListener extends BaseResultListener{
		/**
		 * Receives the activity as baseFragment. The same object also reaches onStart and
		 * onSuccess through the outer activity field.
		 */
		public SportTypeListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			activity.removeProgressDialog();
			CDdinfoListResult result=(CDdinfoListResult)obj;
			activity.showResult(result);
			super.onSuccess(obj);
		}
	}

}
