/*
 * Requests a page of clubs through the shared post helper and hands the decoded list result back
 * to the club list activity. getDate stores the first flag in a field that the listener reads when
 * the request starts, so a later call overwrites the value that listener sees.
 */
package com.dordatec.client.club.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.club.ClubMainActivity;
import com.dordatec.client.manager.SDS_CLUB_GET_CLUB_LIST;

import calrebex.vo.base.club.CClubListResult;
import calrebex.vo.base.club.CClubParam;

public class ClubController {
	private ClubMainActivity activity;
	private boolean isfirst;

	public ClubController(ClubMainActivity activity) {
		this.activity = activity;
	}

	public void getDate(CClubParam cClubParam, Boolean first) {
		this.isfirst = first;
		ActionController.postDate(activity, SDS_CLUB_GET_CLUB_LIST.class,
				cClubParam, new ClubListener(activity));
	}

	private class ClubListener extends BaseResultListener {
		public ClubListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// The progress dialog is shown only for a request marked as first.
			if (isfirst) {
				activity.showProgressDialog(false);
			}

			super.onStart();
		}

		@Override
		public void onSuccess(Object arg0) {
			// On success the dialog and the list's loading state are cleared before the response
			// is cast and shown.
			activity.removeProgressDialog();
			activity.stopLoad();
			CClubListResult result = (CClubListResult) arg0;
			activity.showResult(result);
			super.onSuccess(arg0);
		}
	}

}
