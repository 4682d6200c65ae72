/*
 * Drives the mobile-number rebinding screen. Each of the four public methods picks a request
 * class, posts the given parameter through ActionController and attaches a listener that reports
 * back to ChangeBindingActivity. getDate asks for a code to be sent, textcodeDate checks an
 * entered code, CheckPhone validates an account and ChangeBindData performs the binding. The
 * controller keeps no value between calls besides the activity, so nothing here enforces an order
 * among these requests.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_COMMON_CODE_V;
import com.dordatec.client.manager.SDS_COMMON_GET_CODE;
import com.dordatec.client.manager.SDS_PASSPORT_BIND_MOBILENO;
import com.dordatec.client.manager.SDS_PASSPORT_VALIDATEACCOUNT;
import com.dordatec.client.personcenter.ChangeBindingActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.common.CCodeParam;
import calrebex.vo.base.common.CCodeResult;

public class ChangeBindingController {

	private ChangeBindingActivity activity;

	public ChangeBindingController(ChangeBindingActivity act) {
		this.activity = act;
	}

	public void getDate(CCodeParam param) {
		ActionController.postDate(activity, SDS_COMMON_GET_CODE.class, param,
				new RegistListener(this.activity));
	}

	public void textcodeDate(CCodeParam param) {
		ActionController
				.postDate(activity, SDS_COMMON_CODE_V.class, param,
						new TestCodeListener(this.activity));
	}
	
	public void CheckPhone(CPassportParam param) {
		ActionController.postDate(activity,
				SDS_PASSPORT_VALIDATEACCOUNT.class, param,
				new PhoneOnlyListener(this.activity));
	}
	
	public void ChangeBindData(CPassportParam param) {
		ActionController.postDate(activity,
				SDS_PASSPORT_BIND_MOBILENO.class, param,
				new ChangeBindListener(this.activity));
	}

	/**
	 * Passes the bind response unchanged, as a CBaseResult, to the activity's showPhoneCheck, and
	 * only then runs the base listener's success handling.
	 */
	private class ChangeBindListener extends BaseResultListener {

		public ChangeBindListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			CBaseResult cBaseResult = (CBaseResult)result;
			activity.showPhoneCheck(cBaseResult);
			super.onSuccess(result);
		}

	}
	
	private class RegistListener extends BaseResultListener {

		public RegistListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The confirmation toast is shown for every success callback of the send-code request,
			// without looking at the result's contents.
			activity.showToast("发送成功，请注意查收");
			super.onSuccess(result);
		}
	}

	/**
	 * On success this listener only reaches the base listener; the activity is never called back.
	 */
	private class PhoneOnlyListener extends BaseResultListener {

		public PhoneOnlyListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			CBaseResult result2 = (CBaseResult) result;
			super.onSuccess(result);
		}
	}
 
	private class TestCodeListener extends BaseResultListener {

		public TestCodeListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		/**
		 * Here the base handling runs first and the result is inspected afterwards. A non-null
		 * error-code info means the entered code was rejected, and a toast asks the user to check
		 * it; a null one leaves the screen unchanged.
		 */
		@Override
		public void onSuccess(Object result) {
			super.onSuccess(result);
			CCodeResult result2 = (CCodeResult) result;
			if (result2.getErrorCodeInfo() != null) {
				activity.showToast("验证码输入错误，请验证");
			}
		}

		@Override
		public void onFailure(String result) {
			super.onFailure(result);
		}
	}

}
