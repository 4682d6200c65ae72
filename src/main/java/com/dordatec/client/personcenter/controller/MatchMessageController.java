/*
 * Loads the user's match list for MatchMessageActivity by posting SDS_PERSONAL_GET_MATCH_LIST with
 * a CPersonalParam. Its listener opens a progress dialog in onStart and closes it in onSuccess,
 * before the CPMatchListResult reaches showResult. MyMatchController sends the same request for a
 * different activity.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_PERSONAL_GET_MATCH_LIST;
import com.dordatec.client.personcenter.MatchMessageActivity;

import calrebex.vo.base.personal.CPMatchListResult;
import calrebex.vo.base.personal.CPersonalParam;

public class MatchMessageController {

	private MatchMessageActivity activity;

	public MatchMessageController(MatchMessageActivity act) {
		this.activity = act;
	}

	public void getDate(CPersonalParam param) {
		ActionController.postDate(activity,
				SDS_PERSONAL_GET_MATCH_LIST.class, param,
				new MatchMessageListener(this.activity));
	}

	private class MatchMessageListener extends BaseResultListener {

		public MatchMessageListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// The dialog is opened before super.onStart, so it is on screen before the base
			// listener's start handling runs.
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

}
