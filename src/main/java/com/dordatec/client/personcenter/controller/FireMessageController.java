/*
 * Loads the user's play list for FireMessageActivity. getDate posts SDS_PERSONAL_GET_PLAY_LIST
 * with a CPersonalParam. The listener opens a progress dialog on start; on success it closes the
 * dialog and passes the CPlayListResult to showResult.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_PERSONAL_GET_PLAY_LIST;
import com.dordatec.client.personcenter.FireMessageActivity;

import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPlayListResult;

public class FireMessageController {

	private FireMessageActivity activity;

	public FireMessageController(FireMessageActivity act) {
		this.activity = act;
	}

	public void getDate(CPersonalParam param) {
		ActionController.postDate(activity, SDS_PERSONAL_GET_PLAY_LIST.class,
				param, new FireMessageListener(this.activity));
	}

	private class FireMessageListener extends BaseResultListener {

		public FireMessageListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// Removing the dialog first means it is already gone before the cast and showResult
			// run, so an exception in either still leaves no dialog on screen.
			activity.removeProgressDialog();
			CPlayListResult cPlayListResult = (CPlayListResult) result;
			activity.showResult(cPlayListResult);
			super.onSuccess(result);
		}

	}

}
