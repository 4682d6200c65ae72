/*
 * Serves two detail screens from one class, and each constructor fills only its own activity
 * field, leaving the other null. getDate and getTickDate check matchDetails first. When it is set,
 * they post with an anonymous listener that just forwards the cast reply; otherwise they use the
 * named listeners tied to activity. The like, comment and cancel-sign-up methods always post
 * against activity. Every named listener shows a progress dialog on start and removes it on
 * success before updating the screen.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.MatchDetailsActivity;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;
import com.dordatec.client.manager.SDS_ADD_MACTH_INTERACT;
import com.dordatec.client.manager.SDS_COMPTITION_GET_TICKET;
import com.dordatec.client.manager.SDS_DEL_MACTH_INTERACT;
import com.dordatec.client.manager.SDS_DEL_MACTH_SIGNUP;
import com.dordatec.client.manager.SDS_MATCH_GET_MATCH_DETAIL;

import calrebex.vo.base.match.CMatchParam;
import calrebex.vo.base.match.CMatchResult;
import calrebex.vo.base.match.CMatchSignupInfoDBParam;
import calrebex.vo.base.match.CMatchTicketResult;
import calrebex.vo.base.play.CPlayInteractParam;
import calrebex.vo.base.play.CPlayInteractResult;

/**
 * Controller for NewCompetitionDetailsActivity: match detail, tickets, cancelling a sign-up, and
 * adding or deleting likes and comments; and for MatchDetailsActivity: match detail and tickets.
 */
public class MatchDetailsController {

	private NewCompetitionDetailsActivity activity;
	/**
	 * Leaves matchDetails null, so getDate and getTickDate take the NewCompetitionDetailsActivity
	 * path.
	 */
	public MatchDetailsController(NewCompetitionDetailsActivity matchDetailsActivity) {
		activity = matchDetailsActivity;
	}
	
	/** The older detail screen uses only getDate and getTickDate; their answers go to it. */
	private MatchDetailsActivity matchDetails;
	/**
	 * Leaves activity null, so every method other than getDate and getTickDate requires an
	 * instance built with the first constructor.
	 */
	public MatchDetailsController(MatchDetailsActivity matchDetailsActivity) {
		matchDetails = matchDetailsActivity;
	}
	
	public void getDate(CMatchParam param){
		// This null check selects the screen, and only the MatchDetailsActivity constructor sets
		// matchDetails.
		if (matchDetails != null) {
			// This listener does not override onStart, so no progress dialog is shown, and its
			// onSuccess does not call super.onSuccess.
			ActionController.postDate(matchDetails, SDS_MATCH_GET_MATCH_DETAIL.class, param, new BaseResultListener(matchDetails) {
				@Override
				public void onSuccess(Object result) {
					matchDetails.showResult((CMatchResult) result);
				}
			});
			return;
		}
		ActionController.postDate(activity, SDS_MATCH_GET_MATCH_DETAIL.class, param, new CMatchListener(activity));
	}
	
	public void getTickDate(CMatchParam param){
		if (matchDetails != null) {
			// Same shape as in getDate: no progress dialog and no super.onSuccess call, with the
			// reply cast to CMatchTicketResult for showTicketResult.
			ActionController.postDate(matchDetails, SDS_COMPTITION_GET_TICKET.class, param, new BaseResultListener(matchDetails) {
				@Override
				public void onSuccess(Object result) {
					matchDetails.showTicketResult((CMatchTicketResult) result);
				}
			});
			return;
		}
		ActionController.postDate(activity, SDS_COMPTITION_GET_TICKET.class, param, new CTickListener(activity));
	}
	/**
	 * Posts SDS_DEL_MACTH_SIGNUP; on success the listener shows a toast and then calls
	 * showCancelBaoMing.
	 */
	public void cancelBaoming(CMatchSignupInfoDBParam param){
		ActionController.postDate(activity, SDS_DEL_MACTH_SIGNUP.class, param, new cancelBaomingListener(activity));
	}
	/**
	 * AddZan and ResPL post the same SDS_ADD_MACTH_INTERACT action and differ only in their
	 * listener, which hands the CPlayInteractResult to showZan or to showResPL.
	 */
	public void AddZan(CPlayInteractParam param){
		ActionController.postDate(activity, SDS_ADD_MACTH_INTERACT.class, param, new AddZanOrPLListener(activity));
	}
	/**
	 * DelZan and DelPL both post SDS_DEL_MACTH_INTERACT; DelZan's listener calls showDelZan after
	 * its toast, while DelPL's listener only shows a toast.
	 */
	public void DelZan(CPlayInteractParam param){
		ActionController.postDate(activity, SDS_DEL_MACTH_INTERACT.class, param, new DelZanOrPLListener(activity));
	}
	public void DelPL(CPlayInteractParam param){
		ActionController.postDate(activity, SDS_DEL_MACTH_INTERACT.class, param, new DelPLListener(activity));
	}
	public void ResPL(CPlayInteractParam param){
		ActionController.postDate(activity, SDS_ADD_MACTH_INTERACT.class, param, new ResPLListener(activity));
	}
	private class AddZanOrPLListener extends BaseResultListener {
		public AddZanOrPLListener(CalreBexBaseActivity baseFragment) {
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
			activity.showZan((CPlayInteractResult) result);
			super.onSuccess(result);
		}
	}
	private class CMatchListener extends BaseResultListener {

		public CMatchListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object resultone) {
			activity.removeProgressDialog();
			CMatchResult result = (CMatchResult) resultone;
			activity.showResult(result);
			// super.onSuccess receives the cast reference, which is the same object as resultone.
			super.onSuccess(result);
		}
	}
	
	private class CTickListener extends BaseResultListener {

		public CTickListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object resultone) {
			activity.removeProgressDialog();
			CMatchTicketResult result = (CMatchTicketResult) resultone;
			activity.showTicketResult(result);
			super.onSuccess(result);
		}
	}
	private class cancelBaomingListener extends BaseResultListener {

		public cancelBaomingListener(CalreBexBaseActivity baseFragment) {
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
			activity.showToast("取消报名成功!");
			activity.showCancelBaoMing();
			super.onSuccess(result);
		}
	}
	private class DelZanOrPLListener extends BaseResultListener {
		public DelZanOrPLListener(CalreBexBaseActivity baseFragment) {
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
			activity.showToast("取消赞成功");
			activity.showDelZan();
			super.onSuccess(result);
		}
	}
	private class DelPLListener extends BaseResultListener {
		public DelPLListener(CalreBexBaseActivity baseFragment) {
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
			// Only a toast is shown, and no activity method receives the reply.
			activity.showToast("删除评论成功");
			super.onSuccess(result);
		}
	}
	private class ResPLListener extends BaseResultListener {
		public ResPLListener(CalreBexBaseActivity baseFragment) {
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
			activity.showResPL((CPlayInteractResult)result);
			super.onSuccess(result);
		}
	}
}
