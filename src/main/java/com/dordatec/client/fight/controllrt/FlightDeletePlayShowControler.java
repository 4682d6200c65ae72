/*
 * Posts a CPlayReplyParam with SDS_DELETE_PLAY_SHOW for FlightDetailsActivity. The listener shows
 * a progress dialog when the request starts; on success it removes the dialog, shows a success
 * toast and passes the result, cast to CBaseResult, to the base listener, making no other call on
 * the activity.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.manager.SDS_DELETE_PLAY_SHOW;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.play.CPlayReplyParam;

/**
 * 删除晒图
 * 
 */
public class FlightDeletePlayShowControler {
	private FlightDetailsActivity activity;

	public FlightDeletePlayShowControler(FlightDetailsActivity activity) {
		this.activity = activity;
	}
	
	
	public void getDate(CPlayReplyParam param) {
		ActionController.postDate(activity, SDS_DELETE_PLAY_SHOW.class, param, new AddFriendListener(activity));
	}

	private class AddFriendListener extends BaseResultListener {

		public AddFriendListener(CalreBexBaseActivity baseFragment) {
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
			activity.showToast( "删除晒图成功！");
			// The cast throws ClassCastException if the reply is not a CBaseResult.
			super.onSuccess((CBaseResult) objResult);
		}
	}	
}
