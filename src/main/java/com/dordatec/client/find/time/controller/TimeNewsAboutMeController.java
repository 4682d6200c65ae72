/*
 * Fetches SDS_GET_TIME_ABOUT_ME data for MessageActivity: getDate posts a CTimeNewsParam through
 * ActionController.postDate, and the inner listener shows the progress dialog at start. On success
 * it removes the dialog and passes the reply, cast to CTimeNewsReuslt, to activity.showResult
 * before the base handler runs.
 */
package com.dordatec.client.find.time.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.time.MessageActivity;
import com.dordatec.client.manager.SDS_GET_TIME_ABOUT_ME;

import calrebex.vo.base.find.time.CTimeNewsParam;
import calrebex.vo.base.find.time.CTimeNewsReuslt;

public class TimeNewsAboutMeController {

	private MessageActivity activity;

	public TimeNewsAboutMeController(MessageActivity activity) {
		this.activity = activity;
	}

	public void getDate(CTimeNewsParam params) {
		ActionController.postDate(activity, SDS_GET_TIME_ABOUT_ME.class,
				params, new AddFriendsListener(activity));
	}

	private class AddFriendsListener extends BaseResultListener {

		public AddFriendsListener(CalreBexBaseActivity baseFragment) {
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
			// A reply of any other type fails this cast with ClassCastException.
			CTimeNewsReuslt cTimeNewsResult = (CTimeNewsReuslt) result;
			activity.showResult(cTimeNewsResult);
			super.onSuccess(result);
		}

	}

}
