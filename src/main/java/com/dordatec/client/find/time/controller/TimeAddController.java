/*
 * Posts a new entry through SDS_ADD_TIME_MESSAGE for FlightWritePingLunActivity and, on success,
 * shows a toast and then calls showTimeAddResult on the activity. No progress dialog is shown;
 * onStart only defers to the base class.
 */
package com.dordatec.client.find.time.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.manager.SDS_ADD_TIME_MESSAGE;

import calrebex.vo.base.find.time.CTimeMainParam;

public class TimeAddController {
	
	private FlightWritePingLunActivity activity;

	public TimeAddController(FlightWritePingLunActivity writeActivity) {
		super();
		this.activity = writeActivity;
	}
	
	public void getDate(CTimeMainParam params) {
		ActionController.postDate(activity,
				SDS_ADD_TIME_MESSAGE.class, params,
				new AddFriendsListener(activity));
	}

	private class AddFriendsListener extends BaseResultListener {

		public AddFriendsListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		/**
		 * The result object is never read; success alone triggers the toast and showTimeAddResult,
		 * both before the base handler runs.
		 */
		@Override
		public void onSuccess(Object result) {
			activity.showToast("发表时光机成功");
			activity.showTimeAddResult();
			super.onSuccess(result);
		}

	}

}
