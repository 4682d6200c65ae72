/*
 * Sends three kinds of request for FightTypeSelectActivity, each with its own listener: the user's
 * team list, a reply to a play, and the user's personal data. Every listener shows a progress
 * dialog on start and removes it first on success, then passes the typed reply to the activity.
 * The personal data reply is also stored in the shared StaticConstant.cPersonalResult field and
 * saved to AppData.userMessagesPath before the activity is told to show it.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FightTypeSelectActivity;
import com.dordatec.client.manager.SDS_PERSONAL_GET_DATA;
import com.dordatec.client.manager.SDS_PLAY_ADD_REPLY;
import com.dordatec.client.manager.SDS_TEAM_GET_MYTEAM_LIST;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.find.team.CMyTeamListParam;
import calrebex.vo.base.find.team.CMyTeamListResult;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;
import calrebex.vo.base.play.CPlayReplyParam;

/**
 * 获取我的球队、应战及个人信息的接口
 * 
 */
public class FlightApplyController {
	private FightTypeSelectActivity activity;

	public FlightApplyController(FightTypeSelectActivity activity) {
		this.activity = activity;
	}

	public void getMyTeamDate(CMyTeamListParam params) {
		ActionController.postDate(activity, SDS_TEAM_GET_MYTEAM_LIST.class, params, new MyTeamListener(activity));
	}

	public void getAcceptChallege(CPlayReplyParam params) {
		ActionController.postDate(activity, SDS_PLAY_ADD_REPLY.class, params, new AcceptChallegeListener(activity));
	}

	public void getPersonInfo(CPersonalParam params) {
		ActionController.postDate(activity, SDS_PERSONAL_GET_DATA.class, params, new GetPersonaListener(activity));
	}

	private class MyTeamListener extends BaseResultListener {

		public MyTeamListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object objResult) {
			activity.removeProgressDialog();
			CMyTeamListResult result = (CMyTeamListResult) objResult;
			// The reply is cast to CMyTeamListResult; another class would throw before showResult
			// runs.
			activity.showResult(result);
			super.onSuccess(objResult);
		}
	}

	private class AcceptChallegeListener extends BaseResultListener {

		public AcceptChallegeListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object objResult) {
			activity.removeProgressDialog();
			CBaseResult result = (CBaseResult) objResult;
			// Only the CBaseResult is passed on; interpreting it is left to showChallegeResult.
			activity.showChallegeResult(result);
			super.onSuccess(objResult);
		}
	}

	private class GetPersonaListener extends BaseResultListener {

		public GetPersonaListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object objResult) {
			activity.removeProgressDialog();
			// The shared static field is set first because saveUserMessage is passed the stored
			// value and showPersonInfoResult takes no argument, so both depend on it being
			// current.
			StaticConstant.cPersonalResult = (CPersonalResult) objResult;
			activity.saveUserMessage(AppData.userMessagesPath, StaticConstant.cPersonalResult);
			activity.showPersonInfoResult();
			super.onSuccess(objResult);
		}
	}
}
