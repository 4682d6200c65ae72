/*
 * Loads team lists and submits a team-join request for MyTeemActivity. getDate and getAddTeamDate
 * fetch with different request classes, but both end in activity.showResult with a
 * CTeamListResult. getDBTeamDate sends a CTeamApplyDBParam, and on success it only calls the
 * activity's updateADDTeam, without reading the result.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_PERSONAL_GET_APPLY_LIST;
import com.dordatec.client.manager.SDS_PERSONAL_GET_TEAM_LIST;
import com.dordatec.client.manager.SDS_PERSONAL_JOIN_TEAM;
import com.dordatec.client.personcenter.MyTeemActivity;

import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CTeamApplyDBParam;
import calrebex.vo.base.personal.CTeamListResult;

public class MyTeemController {
	private MyTeemActivity activity;
	
	public MyTeemController(MyTeemActivity activity) {
		this.activity=activity;
	}
	
	public void getDate(CPersonalParam params){
		ActionController.postDate(activity, SDS_PERSONAL_GET_TEAM_LIST.class, params, new MyTeemListener(activity));
	}
	
	public void getAddTeamDate(CPersonalParam params){
		ActionController.postDate(activity, SDS_PERSONAL_GET_APPLY_LIST.class, params, new ADDTeemListener(activity));
	}
	public void getDBTeamDate(CTeamApplyDBParam params){
		ActionController.postDate(activity, SDS_PERSONAL_JOIN_TEAM.class, params, new JOINTeemListener(activity));

	}
	
	private class JOINTeemListener extends BaseResultListener{
		public JOINTeemListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			// The returned object is not read. Reaching onSuccess is what triggers updateADDTeam,
			// and it runs ahead of the base handling.
			activity.updateADDTeam();
			super.onSuccess(obj);
		}
	}
	
	/**
	 * Handles the apply-list fetch and mirrors MyTeemListener, except that it passes false to
	 * showProgressDialog.
	 */
	private class ADDTeemListener extends BaseResultListener{
		public ADDTeemListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			activity.removeProgressDialog();
			CTeamListResult result=(CTeamListResult)obj;
			activity.showResult(result);
			super.onSuccess(obj);
		}
	}
	
	private class MyTeemListener extends BaseResultListener{
		public MyTeemListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			// Passes true here, where every other listener in this file passes false.
			activity.showProgressDialog(true);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			activity.removeProgressDialog();
			CTeamListResult result=(CTeamListResult)obj;
			activity.showResult(result);
			super.onSuccess(obj);
		}
	}

}
