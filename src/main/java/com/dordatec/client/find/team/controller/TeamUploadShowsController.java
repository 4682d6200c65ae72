/*
 * Uploads team photo posts from FlightWritePingLunActivity and shows the returned picture list.
 * getTeamPicData posts the photo parameters to SDS_UPLOAD_TEAM_PICLIST. The ShowPhoto listener
 * handles the dialog, the toast and the photo display in that order.
 */
package com.dordatec.client.find.team.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.manager.SDS_UPLOAD_TEAM_PICLIST;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.find.team.CTeamPicListResult;
import calrebex.vo.base.play.CPlayInsertPhotosShowParam;

public class TeamUploadShowsController {
	//参数为当前的Activity
	private FlightWritePingLunActivity activity;
	
	public TeamUploadShowsController(FlightWritePingLunActivity launchFlight){
		activity = launchFlight;
	}
	
	public void getTeamPicData(CPlayInsertPhotosShowParam cPlayInsertParam) {
		
		ActionController.postDate(activity, SDS_UPLOAD_TEAM_PICLIST.class, cPlayInsertParam, new ShowPhoto(activity));
		
	}
	
	private class ShowPhoto extends BaseResultListener{

		public ShowPhoto(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// Here the base onStart runs before the dialog is shown, the reverse of the order in
			// the other team controllers.
			super.onStart();
			activity.showProgressDialog(false);
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.showToast("上传晒图成功！");
			// The result must be a CTeamPicListResult, otherwise a ClassCastException is thrown
			// after the success toast has already appeared.
			activity.showTeamPhoto((CTeamPicListResult) result);
			super.onSuccess((CBaseResult) result);
		}
		
	}

}
