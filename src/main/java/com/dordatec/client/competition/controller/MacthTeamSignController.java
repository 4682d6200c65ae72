/*
 * Drives team sign-up in GroupSignUpActivity with four independent requests: the user's team list,
 * the match's sign-up data, submitting a sign-up order and updating one. Each public method posts
 * its action with its own listener class. Every listener calls showProgressDialog(true) on start;
 * on success it removes the dialog, casts the reply to the type its action returns and passes it
 * to a dedicated display method. The controller keeps no state between calls, so it imposes no
 * order on them.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.GroupSignUpActivity;
import com.dordatec.client.manager.SDS_MATCH_GET_MATCH_TOSIGNUP;
import com.dordatec.client.manager.SDS_MATCH_GET_MATCH_TOSIGN_INFO;
import com.dordatec.client.manager.SDS_TEAM_GET_MYTEAM_LIST;
import com.dordatec.client.manager.SDS_UPDATE_MACTH_SIGNUP;

import calrebex.vo.base.find.team.CMyTeamListParam;
import calrebex.vo.base.find.team.CMyTeamListResult;
import calrebex.vo.base.match.CMatchParam;
import calrebex.vo.base.match.CMatchToSignupResult;
import calrebex.vo.base.order.COrderMatchSignUpResult;
import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderResult;

public class MacthTeamSignController {
	private GroupSignUpActivity activity;

	public MacthTeamSignController(GroupSignUpActivity competitionMainActivity) {
		activity = competitionMainActivity;
	}

	/**
	 * Posts SDS_TEAM_GET_MYTEAM_LIST; the reply reaches showResult as a CMyTeamListResult.
	 */
	public void getDate(CMyTeamListParam param) {
		ActionController.postDate(activity, SDS_TEAM_GET_MYTEAM_LIST.class,
				param, new CSignUpListener(activity));
	}

	/**
	 * Posts SDS_MATCH_GET_MATCH_TOSIGNUP; the CMatchToSignupResult reply goes to
	 * showGetDateResult.
	 */
	public void getUpInfoDate(CMatchParam param) {
		ActionController.postDate(activity,
				SDS_MATCH_GET_MATCH_TOSIGNUP.class, param,
				new CSignUpListener1(activity));
	}

	/**
	 * Submits the sign-up order through SDS_MATCH_GET_MATCH_TOSIGN_INFO; the reply is read as a
	 * COrderMatchSignUpResult and shown by showUpResult.
	 */
	public void matchSignUp(COrderParam orderparam) {
		ActionController.postDate(activity, SDS_MATCH_GET_MATCH_TOSIGN_INFO.class,
				orderparam, new CSignUplListener(activity));
	}

	/**
	 * Sends changes to an existing sign-up through SDS_UPDATE_MACTH_SIGNUP; unlike matchSignUp,
	 * its reply is a plain COrderResult, shown by showUpResultUpdate.
	 */
	public void updateMatchSignUp(COrderParam orderparam) {
		ActionController.postDate(activity, SDS_UPDATE_MACTH_SIGNUP.class,
				orderparam, new updateCSignUplListener(activity));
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
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			CMyTeamListResult reuslt = (CMyTeamListResult) result;
			activity.showResult(reuslt);
			super.onSuccess(result);
		}
	}

	private class CSignUpListener1 extends BaseResultListener {

		public CSignUpListener1(CalreBexBaseActivity baseFragment) {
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
			CMatchToSignupResult result = (CMatchToSignupResult) resultone;
			activity.showGetDateResult(result);
			// super.onSuccess receives the cast reference, which points to the same object as
			// resultone.
			super.onSuccess(result);
		}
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
			COrderMatchSignUpResult cOrderResult = (COrderMatchSignUpResult) result;
			activity.showUpResult(cOrderResult);
			super.onSuccess(result);
		}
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
			COrderResult cOrderResult = (COrderResult) result;
			activity.showUpResultUpdate(cOrderResult);
			super.onSuccess(result);
		}
	}
}
