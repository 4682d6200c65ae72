/*
 * Loads the list of play applies with SDS_PLAY_GET_APPLY_LIST and the app version with
 * SDS_COMMON_GET_APP_VERSION, both for FightMainActivity. getDate stores its isfirst flag in a
 * field that the list listener reads later in onStart, so the value from the most recent call is
 * the one used. The version request shows no dialog and only passes the result on.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.manager.SDS_COMMON_GET_APP_VERSION;
import com.dordatec.client.manager.SDS_PLAY_GET_APPLY_LIST;

import calrebex.vo.base.common.CAppVersionResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.play.CPlayApplyListResult;
import calrebex.vo.base.play.CPlayParam;

/**
 * 获取发起约战的列表数据接口
 * 
 */
public class FlightController {
	private FightMainActivity activity;
	/**
	 * Must be non-null when getDate is called, since onStart unboxes it in the if test.
	 */
	private Boolean isfirst;

	public FlightController(FightMainActivity activity) {
		this.activity = activity;
	}

	public void getDate(CPlayParam params, Boolean isfirst) {
		this.isfirst = isfirst;
		ActionController.postDate(activity,
				SDS_PLAY_GET_APPLY_LIST.class, params,
				new GetAppltListener(activity));
	}

	public void getVersionDate(CDdinfoParam params) {
		ActionController.postDate(activity,SDS_COMMON_GET_APP_VERSION.class, params,new VersionListener(activity));
	}

	private class GetAppltListener extends BaseResultListener {

		public GetAppltListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// true passes false to showProgressDialog and false passes true; what the argument
			// means is set by the activity.
			if (isfirst) {
				activity.showProgressDialog(false);
			} else {
				activity.showProgressDialog(true);
			}
			super.onStart();
		}

		@Override
		public void onSuccess(Object objResult) {
			activity.removeProgressDialog();
			// Both removal calls run whichever way the request started, before the result is
			// shown.
			activity.removelistPregress();
			CPlayApplyListResult result = (CPlayApplyListResult) objResult;
			activity.showResult(result);
			super.onSuccess(objResult);
		}
	}
	
	
	private class VersionListener extends BaseResultListener {

		public VersionListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object objResult) {
			// No dialog was shown in onStart, so none is removed here.
			CAppVersionResult result = (CAppVersionResult) objResult;
			activity.showVersionResult(result);
			super.onSuccess(objResult);
		}
	}
}
