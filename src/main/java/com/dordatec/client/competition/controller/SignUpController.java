/*
 * Sends three sign-up requests through ActionController.postDate and routes each answer back to
 * the screen that built the controller. A request type class names the call, the param object
 * carries its input, and a BaseResultListener subclass handles the reply. On start that listener
 * shows the activity's progress dialog; on success it removes it, casts the result to the type
 * that call returns, and passes it to the activity. Which screen is served depends on the
 * constructor used, since each constructor sets only its own field.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.EnrollActivity;
import com.dordatec.client.competition.apply.OneApplActivity;
import com.dordatec.client.manager.SDS_MATCH_GET_MATCH_TOSIGNUP;
import com.dordatec.client.manager.SDS_MATCH_GET_MATCH_TOSIGN_INFO;
import com.dordatec.client.manager.SDS_UPDATE_MACTH_SIGNUP;

import calrebex.vo.base.match.CMatchParam;
import calrebex.vo.base.match.CMatchToSignupResult;
import calrebex.vo.base.order.COrderMatchSignUpResult;
import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderResult;

/**
 * 描述 ：报名页面的事件处理监听类
 */
public class SignUpController {
	
	/**
	 * Every request and listener in this class reports back to this one activity, except getDate
	 * for EnrollActivity.
	 */
	private OneApplActivity activity;
	public SignUpController(OneApplActivity oneApplActivity) {
			this.activity=oneApplActivity;
	}
	/** The older enroll screen uses only getDate; its answer goes to it. */
	private EnrollActivity enroll;
	/**
	 * Leaves activity null, so this controller serves only getDate; matchSignUp and
	 * updateMatchSignUp read only activity.
	 */
	public SignUpController(EnrollActivity enrollActivity) {
		enroll = enrollActivity;
	}
	/**
	 * The enroll branch is checked first, so a controller built for EnrollActivity never reaches
	 * the activity path below; both paths post the same request with the same param.
	 */
	public void getDate(CMatchParam param){
		if (enroll != null) {
			// This listener overrides only onSuccess, so nothing here shows or removes a progress
			// dialog for the enroll screen.
			ActionController.postDate(enroll, SDS_MATCH_GET_MATCH_TOSIGNUP.class, param, new BaseResultListener(enroll) {
				@Override
				public void onSuccess(Object result) {
					enroll.showResult((CMatchToSignupResult) result);
				}
			});
			return;
		}
		ActionController.postDate(this.activity,SDS_MATCH_GET_MATCH_TOSIGNUP.class, param,new CSignUpListener(this.activity));
		
	}
	
	private class CSignUpListener extends BaseResultListener {

		public CSignUpListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}

		@Override
		public void onSuccess(Object resultone) {
			activity.removeProgressDialog();
			// The cast expects the request to answer with a CMatchToSignupResult; any other type
			// throws ClassCastException, and the dialog has already been removed by then.
			CMatchToSignupResult result=(CMatchToSignupResult)resultone;
			activity.showResult(result);
				super.onSuccess(result);
			
		}
	}
	
	/**
	 * 描述：报名订单提交
	 * 方法名：matchSignUp
	 * @param orderparam 订单参数
	 */
	
	public void matchSignUp(COrderParam orderparam){
		ActionController.postDate(this.activity,SDS_MATCH_GET_MATCH_TOSIGN_INFO.class, orderparam,new CSignUplListener(this.activity));
	}
	
	private class CSignUplListener extends BaseResultListener {

		public CSignUplListener(CalreBexBaseActivity baseFragment) {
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
			// The declared type picks the showResult overload for an order result, distinct from
			// the one called for a CMatchToSignupResult.
			COrderMatchSignUpResult cOrderResult=(COrderMatchSignUpResult)result;
			activity.showResult(cOrderResult);
				super.onSuccess(result);
		}
		
	}
	
	
	/**
	 * 描述：修改报名订单
	 * 方法名：updateMatchSignUp
	 * 返回类型：void
	 */
	public void updateMatchSignUp(COrderParam orderparam){
		ActionController.postDate(this.activity,SDS_UPDATE_MACTH_SIGNUP.class, orderparam,new updateCSignUplListener(this.activity));
	}
	
	private class updateCSignUplListener extends BaseResultListener {

		public updateCSignUplListener(CalreBexBaseActivity baseFragment) {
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
			COrderResult cOrderResult=(COrderResult)result;
			// Updates report through showUpResultUpdate rather than showResult.
			activity.showUpResultUpdate(cOrderResult);
			super.onSuccess(result);
		}
		
	}
	
	
}
