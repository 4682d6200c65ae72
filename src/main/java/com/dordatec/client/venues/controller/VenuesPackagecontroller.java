/*
 * Drives two requests for VenuesPackageActivity through ActionController: getDate loads a venue
 * package's details, and signUp submits an order to pay for a package. Each request gets its own
 * listener. Both listeners show a progress dialog on start and remove it on success. The first
 * passes the package to showResult, and the second shows a toast only when the status code is
 * "success". Failures fall through to BaseResultListener.
 */
package com.dordatec.client.venues.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_VENUES_GET_VENUES_PACKAGE_DETAIL;
import com.dordatec.client.manager.SDS_VENUES_PAY_VENUES_PACKAGE;
import com.dordatec.client.venues.VenuesPackageActivity;

import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderResult;
import calrebex.vo.base.venues.CVenuesPackageParam;
import calrebex.vo.base.venues.CVenuesPackageResult;

public class VenuesPackagecontroller {
	
	private VenuesPackageActivity activity;
	public VenuesPackagecontroller(VenuesPackageActivity groundActivity) {
		this.activity = groundActivity;
	}
	public void getDate(CVenuesPackageParam param){
		ActionController.postDate(activity, SDS_VENUES_GET_VENUES_PACKAGE_DETAIL.class, param, new GroundListener(activity));
	}
	public void signUp(COrderParam orderparam){
		ActionController.postDate(activity, SDS_VENUES_PAY_VENUES_PACKAGE.class, orderparam, new SignUp(activity));
	}

	private class GroundListener extends BaseResultListener{
		public GroundListener(CalreBexBaseActivity baseFragment) {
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
			CVenuesPackageResult lResult = (CVenuesPackageResult)result;
			// Only the package object inside the result reaches the activity, not the rest of the
			// result.
			activity.showResult(lResult.getVenuesPackage());
			super.onSuccess(result);
		}
	}
	private class SignUp extends BaseResultListener{
		public SignUp(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object result) {
			COrderResult lResult = (COrderResult)result;
			activity.removeProgressDialog();
			// Any status other than exactly "success" (case-sensitive) ends with no message, since
			// the dialog was already removed above.
			if(lResult.getStatusCode().equals("success")){
				activity.showToast("预约场馆成功");
			}
			super.onSuccess(result);
		}
	}

}
