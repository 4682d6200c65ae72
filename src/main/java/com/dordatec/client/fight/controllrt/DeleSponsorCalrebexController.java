/*
 * Sends a delete request with SDS_DELETE_PLAY_APPLYS through ActionController.postDate and handles
 * the reply on its host FlightDetailsActivity. The listener shows a progress dialog when the
 * request starts; on success it removes the dialog, shows a success toast, sets
 * FightMainActivity.isRefresh and closes FlightDetailsActivity through the application instance.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.manager.SDS_DELETE_PLAY_APPLYS;

import calrebex.vo.base.play.CPlayApplyParam;

/**
 * 删除约战
 * 
 */
public class DeleSponsorCalrebexController {
	private FlightDetailsActivity activity;

	public DeleSponsorCalrebexController(FlightDetailsActivity activity) {
		this.activity = activity;
	}

	public void getDelData(CPlayApplyParam params) {
		ActionController.postDate(activity,
				SDS_DELETE_PLAY_APPLYS.class, params,
				new DeletePlayListener(activity));
	}

	private class DeletePlayListener extends
			BaseResultListener {

		public DeletePlayListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);

		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object objResult) {
			activity.removeProgressDialog();
			activity.showToast("删除成功");
			// Static flag owned by FightMainActivity, set before this screen is finished.
			FightMainActivity.isRefresh = true;
			CalreBexApplication.getInstance().finishActivity(FlightDetailsActivity.class);
			super.onSuccess(objResult);
		}
	}
}
