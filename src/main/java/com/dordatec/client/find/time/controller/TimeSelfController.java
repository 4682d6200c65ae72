/*
 * Requests SDS_GET_TIME_MESSAGE_USER for TimeMachineActivity with a CTimeMainParam and feeds the
 * CTimeListResult reply to activity.showResult. The inner listener opens the activity's progress
 * dialog when the request starts and closes it on success before showing the result, then defers
 * to the base handler.
 */
package com.dordatec.client.find.time.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.time.TimeMachineActivity;
import com.dordatec.client.manager.SDS_GET_TIME_MESSAGE_USER;

import calrebex.vo.base.find.time.CTimeListResult;
import calrebex.vo.base.find.time.CTimeMainParam;

public class TimeSelfController {

	private TimeMachineActivity activity;

	public TimeSelfController(TimeMachineActivity activity) {
		this.activity = activity;
	}

	public void getDate(CTimeMainParam params) {
		ActionController.postDate(activity,
				SDS_GET_TIME_MESSAGE_USER.class, params,
				new AddFriendsListener(activity));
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
			// The cast requires a CTimeListResult, the same reply type used by the list loads in
			// TimeMainController and TimeAboutMeNumberController.
			CTimeListResult cTimeListResult = (CTimeListResult) result;
			activity.showResult(cTimeListResult);

			super.onSuccess(result);
		}

	}
}
