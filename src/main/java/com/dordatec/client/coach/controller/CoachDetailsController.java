/*
 * Requests one coach's details from the server and hands them to CoachDetailsActivity. getDate
 * posts the parameter through ActionController, with SDS_COACH_GET_COACH_DETAIL as the request
 * class. The inner listener shows a progress dialog when the request starts. On success it removes
 * the dialog, casts the payload to CCoachResult and passes it to showReult, then runs the base
 * listener's handling.
 */
package com.dordatec.client.coach.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.coach.CoachDetailsActivity;
import com.dordatec.client.manager.SDS_COACH_GET_COACH_DETAIL;

import calrebex.vo.base.coach.CCoachParam;
import calrebex.vo.base.coach.CCoachResult;

public class CoachDetailsController {

	private CoachDetailsActivity activity;

	public CoachDetailsController(CoachDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	public void getDate(CCoachParam param) {
		ActionController.postDate(activity,
				SDS_COACH_GET_COACH_DETAIL.class, param,
				new CoachDetailsListener(activity));
	}

	private class CoachDetailsListener extends BaseResultListener {

		public CoachDetailsListener(CalreBexBaseActivity fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object paramT) {
			activity.removeProgressDialog();
			// The cast assumes the detail request yields a CCoachResult; any other type throws
			// ClassCastException here.
			CCoachResult result = (CCoachResult) paramT;
			activity.showReult(result);
			super.onSuccess(paramT);
		}

	}
}
