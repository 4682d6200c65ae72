/*
 * Posts a CPlayReplyParam with SDS_UPDATE_PLAY_APPLY for FilghtUploadResultActivity and reports
 * the outcome there. The listener shows a progress dialog on start; on success it removes the
 * dialog, shows a success toast and calls showSwitchActivity before handing the result to the base
 * listener.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FilghtUploadResultActivity;
import com.dordatec.client.manager.SDS_UPDATE_PLAY_APPLY;

import calrebex.vo.base.play.CPlayReplyParam;

/**
 * 约战结果
 * 
 */
public class FilghtUpdateResultController {
	private FilghtUploadResultActivity activity;

	public FilghtUpdateResultController(FilghtUploadResultActivity activity) {
		this.activity = activity;
	}

	public void getDate(CPlayReplyParam param) {
		// The listener receives the same activity as its base, which it also uses for the dialog
		// and toast.
		ActionController.postDate(activity, SDS_UPDATE_PLAY_APPLY.class, param, new AddFriendListener(activity));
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
			activity.showToast("赛果上传成功");
			activity.showSwitchActivity();
			super.onSuccess(objResult);
		}
	}
}
