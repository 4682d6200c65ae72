/*
 * Requests the match list for CompetitionMainActivity through SDS_MATCH_GET_MATCHES_LIST. getDate
 * stores the first-load flag in isfirst, and the listener's onStart reads it to choose the
 * argument to showProgressDialog. On success the listener removes both the dialog and the list's
 * progress indicator, then passes the CMatchListResult to showResult.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.CompetitionMainActivity;
import com.dordatec.client.manager.SDS_MATCH_GET_MATCHES_LIST;

import calrebex.vo.base.match.CMatchListResult;
import calrebex.vo.base.match.CMatchParam;

public class ComptitionController {

	private CompetitionMainActivity activity;
	/**
	 * Shared between getDate and CMatchListener and read when onStart runs, so with overlapping
	 * requests onStart sees the value stored by the latest getDate call.
	 */
	private Boolean isfirst;
	
	public ComptitionController(CompetitionMainActivity competitionMainActivity) {
		activity = competitionMainActivity;
	}
	
	public void getDate(CMatchParam param,Boolean first){
		isfirst = first;
		ActionController.postDate(activity, SDS_MATCH_GET_MATCHES_LIST.class, param, new CMatchListener(activity));
	}

	private class CMatchListener extends BaseResultListener {

		public CMatchListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// A first load passes false to showProgressDialog; any later load passes true.
			if(isfirst){
				activity.showProgressDialog(false);
			}else{
				activity.showProgressDialog(true);
			}
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.removelistPregress();
			CMatchListResult cMatchListResult = (CMatchListResult) result;
			activity.showResult(cMatchListResult);
			super.onSuccess(result);
		}
	}
	
	
}
