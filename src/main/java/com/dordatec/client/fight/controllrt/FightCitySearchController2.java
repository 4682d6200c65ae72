/*
 * Fetches regions with SDS_COMMON_GET_REGIONS for LocationDialogActivity and dispatches on the
 * level type given at construction, in the same way as FightCitySearchController. Every level
 * casts the reply to CRegionListResult and passes it to showResult, showCityResult or
 * showXianResult for type 1, 2 or 3. Only type 1 shows and removes a progress dialog; any other
 * type value calls no display method and skips super.onSuccess.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_COMMON_GET_REGIONS;
import com.dordatec.client.personcenter.LocationDialogActivity;

import calrebex.vo.base.common.CRegionListResult;
import calrebex.vo.base.common.CRegionParam;

public class FightCitySearchController2 {
	private LocationDialogActivity activity;
	/**
	 * Fixed per instance; the same value picks the dialog behaviour in onStart and the display
	 * method in onSuccess.
	 */
	private int type;

	/**
	 * 获取地区数据
	 * 
	 * @param activity
	 *            params type=1 省级概1级 type=2 市级 概2级 type=3县级 对应后台类型
	 */
	public FightCitySearchController2(LocationDialogActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	public void getDate(CRegionParam params) {
		ActionController.postDate(activity,
				SDS_COMMON_GET_REGIONS.class, params,
				new LocationListener(activity));
	}

	private class LocationListener extends BaseResultListener {

		public LocationListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);

		}

		@Override
		public void onStart() {
			if (type == 1) {
				activity.showProgressDialog(false);
			}
			super.onStart();
		}

		@Override
		public void onSuccess(Object objResult) {
			// The branches are separate ifs, but type cannot change between them, so at most one
			// runs.
			if (type == 1) {
				activity.removeProgressDialog();
				CRegionListResult result = (CRegionListResult) objResult;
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
