/*
 * Fetches region lists for LocationDialogActivity. The type given at construction decides which
 * list level a controller handles. Every level uses the same SDS_COMMON_GET_REGIONS request, and
 * only the listener's handling differs by type.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_COMMON_GET_REGIONS;
import com.dordatec.client.personcenter.LocationDialogActivity;

import calrebex.vo.base.common.CRegionListResult;
import calrebex.vo.base.common.CRegionParam;

public class LocationMessageController {

	private LocationDialogActivity activity;
	/**
	 * Chooses the callback. Type 1 shows a progress dialog and feeds showResult, 2 feeds
	 * showCityResult and 3 feeds showXianResult. Any other value runs none of the onSuccess
	 * branches.
	 */
	private int type;

	public LocationMessageController(LocationDialogActivity act, int type) {
		this.activity = act;
		this.type = type;

	}

	public void getDate(CRegionParam param) {
		ActionController.postDate(activity, SDS_COMMON_GET_REGIONS.class,
				param, new LocationListener(this.activity));
	}

	private class LocationListener extends BaseResultListener {

		public LocationListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// Only type 1 blocks the screen with a dialog, which matches onSuccess removing it
			// only for type 1; types 2 and 3 load without one.
			if (type == 1) {
				activity.showProgressDialog(false);
			}
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			if (type == 1) {
				activity.removeProgressDialog();
				CRegionListResult cRegionListResult = (CRegionListResult) result;
				activity.showResult(cRegionListResult);
				super.onSuccess(result);
			}
			if (type == 2) {
				CRegionListResult cRegionListResult = (CRegionListResult) result;
				activity.showCityResult(cRegionListResult);
				super.onSuccess(result);
			}
			if (type == 3) {
				CRegionListResult cRegionListResult = (CRegionListResult) result;
				activity.showXianResult(cRegionListResult);
				super.onSuccess(result);
			}
		}

	}
}
