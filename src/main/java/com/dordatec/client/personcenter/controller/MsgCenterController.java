/*
 * Backs the message centre screen. getData loads messages, deleteAllMessage and delMessageData
 * remove messages, and agreeAttendTeam sends the agree-to-attend-team request. Each posts its own
 * request class through ActionController, with a listener that reports to MessageCenterActivity.
 * Every listener shows a progress dialog on start and removes it on success before calling the
 * matching show method. getData is the only method that stores state: it records isfirst in a
 * field that GetPersonaListener reads later.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_DELETE_ALL_MESSAGE;
import com.dordatec.client.manager.SDS_DELETE_PERSONAL_MESSAGE;
import com.dordatec.client.manager.SDS_GET_ORDER_MESSAGE_LIST;
import com.dordatec.client.manager.SDS_GET_TEAM_AGREE_ATTEND_TEAM;
import com.dordatec.client.personcenter.MessageCenterActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.CBaseStringIDParam;
import calrebex.vo.base.personal.CMsgCenterResult;
import calrebex.vo.base.personal.CPersonalDBParam;
import calrebex.vo.base.personal.CPersonalParam;

public class MsgCenterController {

	private MessageCenterActivity activity;
	/**
	 * Set by each getData call and read when that call's listener starts. The listener reads the
	 * field, not a copy, so a second getData made before onStart changes which dialog mode is
	 * used.
	 */
	private Boolean isfirst;

	public MsgCenterController(MessageCenterActivity act) {
		this.activity = act;
	}

	public void getData(CPersonalParam param, Boolean isfirst) {
		this.isfirst = isfirst;
		ActionController.postDate(activity,
				SDS_GET_ORDER_MESSAGE_LIST.class,
				param, new GetPersonaListener(this.activity));
	}

	public void deleteAllMessage(CPersonalParam param){
		ActionController.postDate(activity,
				SDS_DELETE_ALL_MESSAGE.class,
				param, new deleteAllMessageListener(this.activity));
	}
	
	public void delMessageData(CPersonalDBParam param){
		ActionController.postDate(activity,
				SDS_DELETE_PERSONAL_MESSAGE.class,
				param, new DelMsgListener(this.activity));
	}
	
	public void agreeAttendTeam(CBaseStringIDParam param){
		ActionController.postDate(activity,
				SDS_GET_TEAM_AGREE_ATTEND_TEAM.class,
				param, new AgreeAttendTeamListener(this.activity));
	}
	
	private class AgreeAttendTeamListener extends BaseResultListener{

		public AgreeAttendTeamListener(CalreBexBaseActivity baseFragment) {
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
			CBaseResult cBaseResult = (CBaseResult)result;
			activity.showAgreeResult(cBaseResult);
			super.onSuccess(result);
		}

	}
	
	private class DelMsgListener extends BaseResultListener{

		public DelMsgListener(CalreBexBaseActivity baseFragment) {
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
			CBaseResult cBaseResult = (CBaseResult)result;
			activity.showDelMsgResult(cBaseResult);
			super.onSuccess(result);
		}

	}
	

	private class GetPersonaListener extends BaseResultListener {

		public GetPersonaListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// A true isfirst gives showProgressDialog(false), the mode every other listener here
			// uses. A false isfirst passes true instead, so a load that is not the first uses a
			// different dialog mode.
			if (isfirst) {
				activity.showProgressDialog(false);
			} else {
				activity.showProgressDialog(true);
			}
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// Clears both the progress dialog and the list progress, whatever isfirst was, before
			// the CMsgCenterResult is shown.
			activity.removeProgressDialog();
			activity.removelistPregress();
			CMsgCenterResult cMsgCenterResult = (CMsgCenterResult) result;
			activity.showResult(cMsgCenterResult);
			super.onSuccess(result);
		}

	}

	private class deleteAllMessageListener extends BaseResultListener {

		public deleteAllMessageListener(CalreBexBaseActivity baseFragment) {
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
			// Delete-all passes no result to the activity; success alone triggers
			// showDelAllMesResult.
			activity.showDelAllMesResult();
			super.onSuccess(result);
		}

	}

}
