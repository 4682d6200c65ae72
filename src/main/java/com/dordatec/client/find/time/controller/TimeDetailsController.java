/*
 * Drives three requests for TimeDetailsActivity, all taking a CTimeDetailsParam: getDate posts
 * SDS_GET_TIME_MESSAGE_DETAILS, PLDate posts SDS_ADD_TIME_MESSAGE_PLORZAN and DelPLDate posts
 * SDS_DEL_TIME_MESSAGE_PL. Each public method pairs its request class with its own inner listener
 * through ActionController.postDate. Every listener shows the activity's progress dialog when
 * started, removes it on success before reporting back to the activity, and only then calls
 * super.onSuccess.
 */
package com.dordatec.client.find.time.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.time.TimeDetailsActivity;
import com.dordatec.client.manager.SDS_ADD_TIME_MESSAGE_PLORZAN;
import com.dordatec.client.manager.SDS_DEL_TIME_MESSAGE_PL;
import com.dordatec.client.manager.SDS_GET_TIME_MESSAGE_DETAILS;

import calrebex.vo.base.find.time.CTimeAddNewsResult;
import calrebex.vo.base.find.time.CTimeDetailsParam;
import calrebex.vo.base.find.time.CTimeDetailsResult;

public class TimeDetailsController {

	private TimeDetailsActivity activity;

	public TimeDetailsController(TimeDetailsActivity timeDetailsActivity) {
		this.activity = timeDetailsActivity;
	}

	public void getDate(CTimeDetailsParam params) {
		ActionController.postDate(activity, SDS_GET_TIME_MESSAGE_DETAILS.class,
				params, new AddFriendsListener(activity));
	}

	/**
	 * Uses the same parameter type as getDate but a different request class; the reply reaches
	 * activity.PLResult through PLListener.
	 */
	public void PLDate(CTimeDetailsParam params) {
		ActionController.postDate(activity,
				SDS_ADD_TIME_MESSAGE_PLORZAN.class, params, new PLListener(
						activity));
	}

	public void DelPLDate(CTimeDetailsParam params) {
		ActionController.postDate(activity, SDS_DEL_TIME_MESSAGE_PL.class,
				params, new DelPLListener(activity));
	}

	/**
	 * Receives the details reply posted by getDate; the cast requires a CTimeDetailsResult.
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
			CTimeDetailsResult cTimeDetailsResult = (CTimeDetailsResult) result;
			activity.showResult(cTimeDetailsResult);
			super.onSuccess(result);
		}

	}

	private class PLListener extends BaseResultListener {

		public PLListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		/**
		 * The reply is cast inline to CTimeAddNewsResult, a different type from the details reply,
		 * before PLResult sees it.
		 */
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.PLResult((CTimeAddNewsResult) result);
			super.onSuccess(result);
		}

	}

	private class DelPLListener extends BaseResultListener {

		public DelPLListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		/**
		 * Only a toast confirms the deletion; the result is unused and this listener does not ask
		 * the activity to refresh.
		 */
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.showToast("删除评论成功");
			super.onSuccess(result);
		}

	}

}
