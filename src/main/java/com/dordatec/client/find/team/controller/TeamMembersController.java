/*
 * Sends member-list, team-deletion and member-removal requests for TeamMembersActivity. Each goes
 * through ActionController with its own request class and its own inner listener. All three
 * listeners show the progress dialog with true before the base onStart and remove it on success.
 * Of these, only the removal listener passes its result to the screen, through
 * showDeleteMembersResult.
 */
package com.dordatec.client.find.team.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.team.TeamMembersActivity;
import com.dordatec.client.manager.SDS_GET_DELETE_TEAM;
import com.dordatec.client.manager.SDS_GET_TEAM_MEMBERS;
import com.dordatec.client.manager.SDS_TEAM_DELETE_EXIT;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.find.team.CApplyTeamParam;
import calrebex.vo.base.find.team.CTeamMembersResult;
import calrebex.vo.base.find.team.CTeamParam;

public class TeamMembersController {
	/**
	 * Each inner listener reads this field for the dialog and result callbacks, and the activity
	 * is also passed to the base listener's constructor.
	 */
	private TeamMembersActivity activity;
	
	public TeamMembersController(TeamMembersActivity activity) {
		this.activity = activity;
	}
	public void getMemberDate(CTeamParam cTeamParam) {
		
		ActionController.postDate(activity, SDS_GET_TEAM_MEMBERS.class, cTeamParam, new MyTeamMembersListener(activity));
		
	}
	public void getDeleteTeam(CTeamParam cTeamParam) {
		
		ActionController.postDate(activity, SDS_GET_DELETE_TEAM.class, cTeamParam, new MyDeleteTeamListener(activity));
		
	}
	/**
	 * Takes a CApplyTeamParam instead of a CTeamParam and posts SDS_TEAM_DELETE_EXIT, the same
	 * request class TeamDetailController uses for its exit or removal call.
	 */
	public void getDeleteMemberData(CApplyTeamParam cTeamParam) {
		
		ActionController.postDate(activity, SDS_TEAM_DELETE_EXIT.class, cTeamParam, new MyDeleteExitListener(activity));
		
	}
	/**
	 * 
	 * @Title: MyTeamMembersListener  
	 * @Description:  球队成员
	 *
	 */
	private class MyTeamMembersListener extends BaseResultListener {
		
		public MyTeamMembersListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			// A result that is not a CTeamMembersResult throws ClassCastException here, before the
			// base onSuccess runs.
			CTeamMembersResult cTeamMembersResult = (CTeamMembersResult) result;
			super.onSuccess(result);
		}
	}
	
	/**
	 * 
	 * @Title: MyDeleteTeamListener
	 * @Description: 删除球队
	 *
	 */
	private class MyDeleteTeamListener extends BaseResultListener {
		
		public MyDeleteTeamListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			// In the same way, a result that is not a CBaseResult throws ClassCastException here,
			// after the dialog is already removed.
			CBaseResult cBaseResult = (CBaseResult) result;
			super.onSuccess(result);
		}
	}
	
	/**
	 * 
	 * @Title: MyDeleteExitListener  
	 * @Description: 删除成员
	 *
	 */
	private class MyDeleteExitListener extends BaseResultListener {
		
		public MyDeleteExitListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			CBaseResult cBaseResult = (CBaseResult) result;
			// The screen receives the removal outcome only after the dialog is gone, so any
			// refresh it starts does not overlap this request's dialog.
			activity.showDeleteMembersResult(cBaseResult);
			super.onSuccess(result);
		}
	}
}
