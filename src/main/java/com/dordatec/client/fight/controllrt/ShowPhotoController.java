/*
 * Deletes a shown photo (晒图) for ShowPhotoActivity through ActionController.postDate. The listener
 * shows a progress dialog on start and, on success, removes it and toasts a confirmation.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.ShowPhotoActivity;
import com.dordatec.client.manager.SDS_DELETE_PLAY_SHOW;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.play.CPlayReplyParam;

public class ShowPhotoController {

	private ShowPhotoActivity activity;

	public ShowPhotoController(ShowPhotoActivity showPhotoActivity) {
		activity = showPhotoActivity;
	}

	public void getDate(CPlayReplyParam param) {// 删除晒图接口
		ActionController.postDate(activity, SDS_DELETE_PLAY_SHOW.class, param,
				new AddFriendListener(activity));
	}

	/**
	 * Handles only the response of the photo-delete request.
	 */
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
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.showToast("删除晒图成功！");
			// The result is cast to CBaseResult before it is passed on, so any other result type
			// throws ClassCastException after the toast has already been shown.
			super.onSuccess((CBaseResult) result);
		}
	}
}
