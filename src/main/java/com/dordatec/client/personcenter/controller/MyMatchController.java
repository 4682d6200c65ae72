/*
 * Backs MyMatchActivity with two requests. getDate loads the user's match list through
 * SDS_PERSONAL_GET_MATCH_LIST, and getDeleteMatch posts SDS_DEL_MACTH_SIGNUP with a
 * CMatchTeamDBParam. Both listeners open a progress dialog on start and close it on success, then
 * pass the result on: the list goes to showResult and the deletion result to showDelMatchResult.
 * Nothing here reloads the list after a deletion; getDate has to be called again for that.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_DEL_MACTH_SIGNUP;
import com.dordatec.client.manager.SDS_PERSONAL_GET_MATCH_LIST;
import com.dordatec.client.personcenter.MyMatchActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.match.CMatchTeamDBParam;
import calrebex.vo.base.personal.CPMatchListResult;
import calrebex.vo.base.personal.CPersonalParam;

public class MyMatchController {

	private MyMatchActivity activity;

	public MyMatchController(MyMatchActivity act) {
		this.activity = act;
	}

	public void getDate(CPersonalParam param) {
		ActionController.postDate(activity,
				SDS_PERSONAL_GET_MATCH_LIST.class, param,
				new MatchMessageListener(this.activity));
	}

	public void getDeleteMatch(CMatchTeamDBParam param) {
		ActionController.postDate(activity,
				SDS_DEL_MACTH_SIGNUP.class, param,
				new MatchDeleteListener(this.activity));
	}
	/**
	 * Same request and handling as MatchMessageController's listener, but bound to
	 * MyMatchActivity.
	 */
	private class MatchMessageListener extends BaseResultListener {

		public MatchMessageListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			CPMatchListResult cPMatchListResult = (CPMatchListResult) result;
			activity.showResult(cPMatchListResult);
			super.onSuccess(result);
		}

	}
	
	private class MatchDeleteListener extends BaseResultListener{

		public MatchDeleteListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			CBaseResult cBaseResult = (CBaseResult)result;
			activity.showDelMatchResult(cBaseResult);
			super.onSuccess(result);
		}

	}

}
