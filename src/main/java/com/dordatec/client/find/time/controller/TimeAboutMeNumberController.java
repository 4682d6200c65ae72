/*
 * Sends two requests for FindMainActivity, each through ActionController.postDate with a request
 * class, the caller's parameters and a fresh inner listener. getDate posts
 * SDS_GET_TIME_ABOUT_ME_NUMBER and hands the CFindMainResult reply to activity.showResult;
 * getTimeFristDate posts SDS_GET_TIME_MESSAGES and hands the CTimeListResult reply to
 * activity.showFristResult. Both listeners show the activity's progress dialog in onStart and
 * remove it first thing in onSuccess, so the dialog is gone before the activity renders the
 * result.
 */
package com.dordatec.client.find.time.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.FindMainActivity;
import com.dordatec.client.manager.SDS_GET_TIME_ABOUT_ME_NUMBER;
import com.dordatec.client.manager.SDS_GET_TIME_MESSAGES;

import calrebex.vo.base.find.CFindMainParam;
import calrebex.vo.base.find.CFindMainResult;
import calrebex.vo.base.find.time.CTimeListResult;
import calrebex.vo.base.find.time.CTimeMainParam;

public class TimeAboutMeNumberController {
	private FindMainActivity activity;

	public TimeAboutMeNumberController(FindMainActivity findMainActivity) {
		this.activity = findMainActivity;
	}

	public void getDate(CFindMainParam params) {
		ActionController.postDate(activity,
				SDS_GET_TIME_ABOUT_ME_NUMBER.class, params,
				new AddFriendsListener(activity));
	}
	
	public void getTimeFristDate(CTimeMainParam params) {
		ActionController.postDate(activity,
				SDS_GET_TIME_MESSAGES.class, params,
				new getTimeFristListener(activity));
	}
	

	/**
	 * Handles the SDS_GET_TIME_ABOUT_ME_NUMBER reply posted by getDate; the result must be a
	 * CFindMainResult or the cast throws ClassCastException.
	 */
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
			CFindMainResult cFindMainResult = (CFindMainResult) result;
			activity.showResult(cFindMainResult);
			super.onSuccess(result);
		}

	}
	
	/**
	 * Handles the SDS_GET_TIME_MESSAGES reply posted by getTimeFristDate; the result is cast to
	 * CTimeListResult, so any other type throws ClassCastException.
	 */
	private class getTimeFristListener extends BaseResultListener {

		public getTimeFristListener(CalreBexBaseActivity baseFragment) {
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
			CTimeListResult cTimeListResult = (CTimeListResult) result;
			activity.showFristResult(cTimeListResult);
			super.onSuccess(result);
		}

	}
}
