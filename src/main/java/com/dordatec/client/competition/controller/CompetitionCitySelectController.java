/*
 * Fetches region data for the city picker through the SDS_GET_CITY_SHOW action and routes the
 * reply by the type fixed at construction. getDate posts the request with a LocationListener. Its
 * onStart shows a progress dialog only for type 1. Its onSuccess casts the reply to a
 * CPlayCItyMapResult for type 1, or to a CRegionListResult for types 2 and 3, and passes it to
 * showResult, showCityResult or showXianResult.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.CompetitionCitySelectActivity;
import com.dordatec.client.manager.SDS_GET_CITY_SHOW;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CRegionListResult;
import calrebex.vo.base.play.CPlayCItyMapResult;

public class CompetitionCitySelectController {

	private CompetitionCitySelectActivity activity;
	/**
	 * Set once in the constructor; it decides both whether a progress dialog appears and how the
	 * reply is cast and displayed.
	 */
	private int type;
	public CompetitionCitySelectController(CompetitionCitySelectActivity competitionCitySelectActivity, int type) {
		activity = competitionCitySelectActivity;
		this.type = type;
	}
	
	public void getDate(CBaseParam param){
		ActionController.postDate(activity, SDS_GET_CITY_SHOW.class, param, new LocationListener(activity));
	}

	private class LocationListener extends BaseResultListener {

		public LocationListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// Types 2 and 3 start without a progress dialog, so their onSuccess branches have none
			// to remove.
			if(type == 1){
				activity.showProgressDialog(false);
			}
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object result) {
			// For a type other than 1, 2 or 3 no branch runs, so the reply is neither shown nor
			// passed to super.onSuccess.
			if(type == 1){
				activity.removeProgressDialog();
				CPlayCItyMapResult cRegionListResult = (CPlayCItyMapResult) result;
				activity.showResult(cRegionListResult);
				super.onSuccess(result);
			}
			if(type == 2){
				CRegionListResult cRegionListResult = (CRegionListResult) result;
				activity.showCityResult(cRegionListResult);
				super.onSuccess(result);
			}
			if(type == 3){
				CRegionListResult cRegionListResult = (CRegionListResult) result;
				activity.showXianResult(cRegionListResult);
				super.onSuccess(result);
			}
			
		}
	}
	

}
