/*
 * Posts a passport parameter to the SDS_PASSPORT_QQREGISTER service for BangLoginActivity and
 * opens a progress dialog when the request starts. A reply whose status text equals "快速注册成功"
 * becomes the global user info, is saved to the user message path and opens the home page. Any
 * other status is shown as a toast.
 */
package com.dordatec.client.login.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.login.BangLoginActivity;
import com.dordatec.client.manager.SDS_PASSPORT_QQREGISTER;

import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.account.CPassportResult;

public class EnterImmediateController {

	private BangLoginActivity activity;

	public EnterImmediateController(BangLoginActivity activity) {
		this.activity = activity;
	}

	public void getDate(CPassportParam param) {
		ActionController.postDate(activity, SDS_PASSPORT_QQREGISTER.class, param, new QuickRegistListner(activity));
	}

	private class QuickRegistListner extends BaseResultListener {

		public QuickRegistListner(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			CPassportResult reBaseResult = (CPassportResult) result;
			// The check is an exact match on the status text, so any other wording takes the toast
			// branch.
			if (reBaseResult.getStatusCodeInfo().equals("快速注册成功")) {
				StaticConstant.userInfoResult = reBaseResult;
				activity.saveUserMessage(AppData.userMessagePath, StaticConstant.userInfoResult);
				activity.showHomePage(reBaseResult);
			} else {
				activity.showToast(reBaseResult.getStatusCodeInfo());
			}
			// The base listener receives the raw reply object after the local handling has run.
			super.onSuccess(result);
		}

	}

}
