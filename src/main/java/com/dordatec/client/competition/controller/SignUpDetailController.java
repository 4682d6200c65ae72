/*
 * Fetches one sign-up order's details for SignUpDetailsActivity: matchSignUpDetail posts the order
 * param as an SDS_GET_SIGNUP_DETAIL request. The listener shows the activity's progress dialog on
 * start, then removes it and hands the reply, cast to COrderSignUpResult, to showResult.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.SignUpDetailsActivity;
import com.dordatec.client.manager.SDS_GET_SIGNUP_DETAIL;

import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderSignUpResult;

/**
 * 描述 ：报名详情监听类
 */
public class SignUpDetailController {
	
	private SignUpDetailsActivity activity;
	public SignUpDetailController(SignUpDetailsActivity signUpDetailsActivity) {
		this.activity=signUpDetailsActivity;
	}
	
	public void matchSignUpDetail(COrderParam orderparam){
		ActionController.postDate(activity, SDS_GET_SIGNUP_DETAIL.class, orderparam, new CSignUpOrderDetaillListener(activity));
	}
	
	private class CSignUpOrderDetaillListener extends BaseResultListener{

		public CSignUpOrderDetaillListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// Removal comes before the cast, so the dialog is gone even if the reply has another
			// type and the cast throws.
			activity.removeProgressDialog();
			COrderSignUpResult cSignUpResult=(COrderSignUpResult)result;
			activity.showResult(cSignUpResult);
			super.onSuccess(result);
		}
		
	}	
	
}
