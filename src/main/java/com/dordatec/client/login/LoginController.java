/*
 * Sends a login parameter to the login-check service for LoginActivity and handles the reply on
 * that activity. A progress dialog opens when the request starts and is removed on success. The
 * server's status text is always shown as a toast. Only the exact text "登录成功" stores the result
 * globally, sets the friend type to 1 and calls showResut.
 */
package com.dordatec.client.login;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_LOGIN_LOGINCHECK;
import com.dordatec.client.personcenter.MyFriendsActivity;

import calrebex.vo.base.account.CLoginParam;
import calrebex.vo.base.account.CPassportResult;

public class LoginController {

	private LoginActivity activity;

	public LoginController(LoginActivity activity) {
		this.activity = activity;
	}

	public void getDate(CLoginParam param) {
		ActionController.postDate(activity, SDS_LOGIN_LOGINCHECK.class, param, new LoginListener(activity));
	}

	private class LoginListener extends BaseResultListener {

		public LoginListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object cLoginResult) {
			activity.removeProgressDialog();
			CPassportResult result = (CPassportResult) cLoginResult;
			activity.showToast(result.getStatusCodeInfo());
			// Success is decided by an exact match on the status text, so any other wording counts
			// as failure.
			if (result.getStatusCodeInfo().equals("登录成功")) {
				StaticConstant.userInfoResult = result;
				MyFriendsActivity.friendType = 1;
				activity.showResut(result);
			}
			super.onSuccess(result);
		}

	}

}
