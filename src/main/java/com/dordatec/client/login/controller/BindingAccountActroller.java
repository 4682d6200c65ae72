/*
 * Posts a passport parameter to the SDS_PASSPORT_BINDQQACCOUNT service for BingdingAccountActivity
 * and handles the reply there. When the status text equals "绑定成功", the result becomes the global
 * user info, is saved to the user message path and is passed to showHomePage. Any other status is
 * only shown as a toast. No progress dialog is opened when the request starts.
 */
package com.dordatec.client.login.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.login.BingdingAccountActivity;
import com.dordatec.client.manager.SDS_PASSPORT_BINDQQACCOUNT;

import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.account.CPassportResult;

public class BindingAccountActroller {

	private BingdingAccountActivity activity;

	public BindingAccountActroller(BingdingAccountActivity activity) {
		this.activity = activity;
	}

	public void getDate(CPassportParam param) {
		ActionController.postDate(activity, SDS_PASSPORT_BINDQQACCOUNT.class, param, new BindingAccountListener(activity));
	}

	private class BindingAccountListener extends BaseResultListener {

		public BindingAccountListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object cBaseResult) {
			CPassportResult result = (CPassportResult) cBaseResult;
			// The saved value is read back from the static field just assigned, so that assignment
			// must come first.
			if (result.getStatusCodeInfo().equals("绑定成功")) {
				StaticConstant.userInfoResult = result;
				activity.saveUserMessage(AppData.userMessagePath, StaticConstant.userInfoResult);
				activity.showHomePage(result);
			} else {
				activity.showToast(result.getStatusCodeInfo());
			}

			super.onSuccess(result);
		}

	}

}
