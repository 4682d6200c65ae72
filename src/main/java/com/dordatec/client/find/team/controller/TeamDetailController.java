/*
 * Issues the five server requests of the team details screen: team details, member list, team
 * deletion, join application, and exit or member removal. Each public method posts its parameter
 * object through ActionController with its own SDS request class and its own inner listener. Every
 * listener shows the progress dialog before the base onStart, removes it on success, casts the
 * result and passes it to the matching show method on TeamDetailsActivity. The only state kept is
 * the activity reference, so nothing in this class ties one call to another.
 */
package com.dordatec.client.find.team.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.team.TeamDetailsActivity;
import com.dordatec.client.manager.SDS_GET_DELETE_TEAM;
import com.dordatec.client.manager.SDS_GET_TEAM_DETAIL;
import com.dordatec.client.manager.SDS_GET_TEAM_MEMBERS;
import com.dordatec.client.manager.SDS_TEAM_APPLY_JOINTEAM;
import com.dordatec.client.manager.SDS_TEAM_DELETE_EXIT;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.find.team.CApplyTeamParam;
import calrebex.vo.base.find.team.CTeamDetailParam;
import calrebex.vo.base.find.team.CTeamDetailResult;
import calrebex.vo.base.find.team.CTeamMembersResult;
import calrebex.vo.base.find.team.CTeamParam;

/**
 * 球队 - 详情
 * 
 * 
 */
public class TeamDetailController {
	/**
	 * All five listeners read this field to drive the dialog and deliver results, and each also
	 * passes the activity to the base listener's constructor.
	 */
	private TeamDetailsActivity activity;

	public TeamDetailController(TeamDetailsActivity teamDetailsActivity) {
		activity = teamDetailsActivity;
	}

	public void getDate(CTeamDetailParam cTeamParam) {

		ActionController.postDate(activity, SDS_GET_TEAM_DETAIL.class, cTeamParam, new MyTeemListener(activity));

	}
	/**
	 * getMemberDate and getDeleteTeam take the find.team CTeamParam, while getApplyData and
	 * getDelete_ExitData take a CApplyTeamParam.
	 */
	public void getMemberDate(CTeamParam cTeamParam) {
		
		ActionController.postDate(activity, SDS_GET_TEAM_MEMBERS.class, cTeamParam, new MyTeamMembersListener(activity));
		
	}
	public void getDeleteTeam(CTeamParam cTeamParam) {
		
		ActionController.postDate(activity, SDS_GET_DELETE_TEAM.class, cTeamParam, new MyDeleteTeamListener(activity));
		
	}
	public void getApplyData(CApplyTeamParam cApplyParam) {

		ActionController.postDate(activity, SDS_TEAM_APPLY_JOINTEAM.class, cApplyParam, new MyApplyTeamListener(activity));
	}
	/**
	 * Posts SDS_TEAM_DELETE_EXIT, the same request class TeamMembersController uses to remove a
	 * member; here the outcome is reported through showDeleteExitResult.
	 */
	public void getDelete_ExitData(CApplyTeamParam cTeamParam) {
		
		ActionController.postDate(activity, SDS_TEAM_DELETE_EXIT.class, cTeamParam, new MyDeleteExitListener(activity));
		
	}
	/**
	 * 
	 * @Title: MyTeemListener  
	 *
	 */
	private class MyTeemListener extends BaseResultListener {

		public MyTeemListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// Every listener in this class passes false here, so the dialog style matches across
			// all five requests on this screen.
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			// Only this listener and MyTeamMembersListener cast to a specific result type; the
			// delete, apply and exit listeners treat the result as a plain CBaseResult.
			CTeamDetailResult cTeamDetailResult = (CTeamDetailResult) result;
			activity.showResult(cTeamDetailResult);
			super.onSuccess(result);
		}
	}
	/**
	 * 
	 * @Title: MyTeamMembersListener  
	 *
	 */
	private class MyTeamMembersListener extends BaseResultListener {
		
		public MyTeamMembersListener(CalreBexBaseActivity baseFragment) {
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
			CTeamMembersResult cTeamMembersResult = (CTeamMembersResult) result;
			// Members are shown through their own callback, separate from showResult, so a members
			// request never replaces the detail view's data path.
			activity.showMembersResult(cTeamMembersResult);
			super.onSuccess(result);
		}
	}
	private class MyDeleteTeamListener extends BaseResultListener {
		
		public MyDeleteTeamListener(CalreBexBaseActivity baseFragment) {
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
			CBaseResult cBaseResult = (CBaseResult) result;
			// A result of any other type fails the cast before this call, so the screen is never
			// updated with a wrong type.
			activity.showDeleteTeamResult(cBaseResult);
			super.onSuccess(result);
		}
	}
	private class MyApplyTeamListener extends BaseResultListener {

		public MyApplyTeamListener(CalreBexBaseActivity baseFragment) {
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
			CBaseResult cBaseResult = (CBaseResult) result;
			// The apply outcome has its own callback, so the screen can tell a join application
			// apart from a deletion or an exit, even though all three use CBaseResult.
			activity.showApplyTeamResult(cBaseResult);
			super.onSuccess(result);
		}
	}
	private class MyDeleteExitListener extends BaseResultListener {
		
		public MyDeleteExitListener(CalreBexBaseActivity baseFragment) {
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
			CBaseResult cBaseResult = (CBaseResult) result;
			activity.showDeleteExitResult(cBaseResult);
			super.onSuccess(result);
		}
	}
}
