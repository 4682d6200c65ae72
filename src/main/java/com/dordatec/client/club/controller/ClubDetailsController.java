/*
 * Requests one club's details through the shared post helper and passes the decoded result to the
 * details activity. The listener shows a progress dialog when the request starts and removes it on
 * success, before casting the response to the club result type.
 */
package com.dordatec.client.club.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.club.ClubDetailsActivity;
import com.dordatec.client.manager.SDS_CLUB_GET_CLUB_DETAIL;

import calrebex.vo.base.club.CClubParam;
import calrebex.vo.base.club.CClubResult;

public class ClubDetailsController {
	private ClubDetailsActivity activity;

	public ClubDetailsController(ClubDetailsActivity clubDetailsActivity) {
		this.activity = clubDetailsActivity;
	}

	public void getDate(CClubParam cClubParam) {
		// A new listener is created for each call, so each request reports to its own listener
		// bound to the same activity.
		ActionController.postDate(activity, SDS_CLUB_GET_CLUB_DETAIL.class,
				cClubParam, new ClubDetailsListener(activity));
	}

	private class ClubDetailsListener extends BaseResultListener {
		public ClubDetailsListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);

		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object arg0) {
			activity.removeProgressDialog();
			CClubResult result = (CClubResult) arg0;
			activity.showResult(result);
			super.onSuccess(arg0);
		}

	}

}
