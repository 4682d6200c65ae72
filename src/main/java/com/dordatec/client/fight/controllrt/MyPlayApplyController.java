/*
 * Issues four requests for the user's challenge applications and replies: loading the list,
 * deleting an application, deleting a reply and cancelling a reply. Each public method posts its
 * parameter through ActionController.postDate with a dedicated listener. Every listener shows a
 * progress dialog on start. On success it removes the dialog, casts the result and hands it to a
 * matching ApplySponsorPlayActivity method before calling the base onSuccess.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_DELETE_PLAY_APPLYS;
import com.dordatec.client.manager.SDS_DELETE_PLAY_REPLY;
import com.dordatec.client.manager.SDS_PERSONAL_GET_PLAY_LIST;
import com.dordatec.client.manager.SDS_PLAY_CANCEL_REPLAY;
import com.dordatec.client.personcenter.ApplySponsorPlayActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CPlayListResult;
import calrebex.vo.base.play.CPlayApplyParam;
import calrebex.vo.base.play.CPlayParam;
import calrebex.vo.base.play.CPlayReplyParam;

public class MyPlayApplyController {

	/**
	 * The single screen that all four listeners report to, so results are shown only there.
	 */
	private ApplySponsorPlayActivity activity;
	public MyPlayApplyController(ApplySponsorPlayActivity activity) {
		this.activity = activity;
	}

	public void getData(CPlayParam param) {
		ActionController.postDate(activity,
				SDS_PERSONAL_GET_PLAY_LIST.class, param,
				new FireMessageListener(activity));
	}
	public void getDelApplyData(CPlayApplyParam param) {
		ActionController.postDate(activity,
				SDS_DELETE_PLAY_APPLYS.class, param,
				new DeletePlayListener(activity));
	}
	/**
	 * Deleting a reply takes a CPlayApplyParam, the same type used to delete an application; only
	 * the action class and the listener differ.
	 */
	public void getDelReplyData(CPlayApplyParam param) {
		ActionController.postDate(activity,
				SDS_DELETE_PLAY_REPLY.class, param,
				new DeleteReplayListener(activity));
	}
	/**
	 * Cancelling takes a CPlayReplyParam instead, and its result goes to showCancelReply.
	 */
	public void cancelReplayData(CPlayReplyParam param) {
		ActionController.postDate(activity,
				SDS_PLAY_CANCEL_REPLAY.class, param,
				new DeleteChallegeListener(activity));
	}

	private class DeleteChallegeListener extends BaseResultListener {

		public DeleteChallegeListener(CalreBexBaseActivity baseFragment) {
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
			// The result is cast to CBaseResult; any other type would throw ClassCastException
			// here, before the base onSuccess runs.
			activity.showCancelReply((CBaseResult) result);
			super.onSuccess(result);
		}
	}
	private class DeletePlayListener extends BaseResultListener {

		public DeletePlayListener(CalreBexBaseActivity baseFragment) {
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
			// Deleting an application reports to showDelResult, while DeleteReplayListener reports
			// to showDelReplyResult, so the screen receives the two outcomes separately.
			CBaseResult cBaseResult = (CBaseResult) result;
			activity.showDelResult(cBaseResult);
			super.onSuccess(result);
		}
	}
	
	private class DeleteReplayListener extends BaseResultListener {

		public DeleteReplayListener(CalreBexBaseActivity baseFragment) {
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
			activity.showDelReplyResult(cBaseResult);
			super.onSuccess(result);
		}
	}
	
	private class FireMessageListener extends BaseResultListener {

		public FireMessageListener(CalreBexBaseActivity baseFragment) {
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
			// The list response is the only one cast to CPlayListResult; the delete and cancel
			// responses are cast to CBaseResult.
			CPlayListResult cPlayListResult = (CPlayListResult) result;
			activity.showResult(cPlayListResult);
			super.onSuccess(result);
		}
	}
}
