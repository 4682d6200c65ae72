/*
 * Loads a match's information through SDS_GET_MACTH_INFO for CompetitionDetailsDaoHangActivity.
 * getDate posts the CMatchParam with a listener that shows a progress dialog on start. On success
 * the listener removes the dialog, casts the reply to CMacthHtmlResult and hands it to showResult
 * before the base listener's own success handling.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.CompetitionDetailsDaoHangActivity;
import com.dordatec.client.manager.SDS_GET_MACTH_INFO;

import calrebex.vo.base.match.CMacthHtmlResult;
import calrebex.vo.base.match.CMatchParam;

public class CompetitionDaoHangController {

	private CompetitionDetailsDaoHangActivity activity;
	public CompetitionDaoHangController(CompetitionDetailsDaoHangActivity activity) {
		this.activity = activity;
	}
	
	public void getDate(CMatchParam param){
		ActionController.postDate(activity, SDS_GET_MACTH_INFO.class, param, new LocationListener(activity));
	}

	private class LocationListener extends BaseResultListener {

		public LocationListener(CalreBexBaseActivity baseFragment) {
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
			// If the action answers with any other type, this cast throws ClassCastException after
			// the dialog has already been removed.
			CMacthHtmlResult cPlayInfoResult = (CMacthHtmlResult) result;
			activity.showResult(cPlayInfoResult);
			super.onSuccess(result);
		}
	}
}
