/*
 * Fetches region data with SDS_GET_CITY_SHOW and routes the reply to one of three display methods
 * on FightCitySearchActivity, chosen by the level type fixed at construction. Only type 1 shows
 * and removes a progress dialog, and only type 1 expects a CPlayCItyMapResult; types 2 and 3 cast
 * to CRegionListResult. A type outside 1 to 3 calls no display method and skips super.onSuccess.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FightCitySearchActivity;
import com.dordatec.client.manager.SDS_GET_CITY_SHOW;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CRegionListResult;
import calrebex.vo.base.play.CPlayCItyMapResult;

/**
 * 获取约战城市数据
 * 
 */
public class FightCitySearchController {
	private FightCitySearchActivity activity;
	/**
	 * Fixed for the life of the instance, so each level of lookup needs its own controller.
	 */
	private int type;

	/**
	 * 
	 * @param activity
	 *            params type=1 省级概1级 type=2 市级 概2级 type=3县级 对应后台类型
	 */
	public FightCitySearchController(FightCitySearchActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	public void getDate(CBaseParam params) {
		ActionController.postDate(activity,
				SDS_GET_CITY_SHOW.class, params,
				new LocationListener(activity));
	}

	private class LocationListener extends BaseResultListener {

		public LocationListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);

		}

		@Override
		public void onStart() {
			// Types 2 and 3 load without a dialog, which is why their success branches do not
			// remove one.
			if (type == 1) {
				activity.showProgressDialog(false);
			}
			super.onStart();
		}

		@Override
		public void onSuccess(Object objResult) {
			if (type == 1) {
				activity.removeProgressDialog();
				// A reply of another class here throws ClassCastException before showResult runs.
				CPlayCItyMapResult result = (CPlayCItyMapResult) objResult;
				activity.showResult(result);
				super.onSuccess(objResult);
			}
			if (type == 2) {
				CRegionListResult result = (CRegionListResult) objResult;
				activity.showCityResult(result);
				super.onSuccess(objResult);
			}
			if (type == 3) {
				CRegionListResult result = (CRegionListResult) objResult;
				activity.showXianResult(result);
				super.onSuccess(objResult);
			}
		}
	}
}
