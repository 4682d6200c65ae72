/*
 * Fetches the coach list for CoachMainActivity through ActionController, with
 * SDS_COACH_GET_COACH_LIST as the request class. On success the listener removes the dialog, stops
 * the activity's loading state and passes the CCoachListResult to showResult. The isfirst flag is
 * stored by getDate before the request is posted. It decides whether a progress dialog appears
 * when the request starts.
 */
package com.dordatec.client.coach.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.coach.CoachMainActivity;
import com.dordatec.client.manager.SDS_COACH_GET_COACH_LIST;

import calrebex.vo.base.coach.CCoachListResult;
import calrebex.vo.base.coach.CCoachParam;

public class CoachMainController {

	private CoachMainActivity activity;

	public CoachMainController(CoachMainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 获取教练列表的数据。
	 * 
	 * @param param
	 */
	public void getDate(CCoachParam param, Boolean isfirst) {
		// Stored before posting because the listener reads it in onStart.
		this.isfirst = isfirst;
		ActionController.postDate(activity,
				SDS_COACH_GET_COACH_LIST.class, param,
				new CoachMainListener(activity));
	}

	/**
	 * Shared with CoachMainListener; unboxed in onStart, so passing null to getDate would throw
	 * NullPointerException there.
	 */
	private Boolean isfirst;

	/**
	 * 教练联网监听。
	 */
	private class CoachMainListener extends BaseResultListener {

		public CoachMainListener(CalreBexBaseActivity fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			if (isfirst) {
				activity.showProgressDialog(false);
			}
			super.onStart();
		}

		@Override
		public void onSuccess(Object paramT) {
			activity.removeProgressDialog();
			activity.stopload();
			CCoachListResult result = (CCoachListResult) paramT;
			activity.showResult(result);
			super.onSuccess(paramT);
		}
	}
}
