/*
 * Sends a request to create a challenge (约战) or to edit one through ActionController.postDate,
 * pairing each request with its own listener. Both listeners show a progress dialog when the
 * request starts. On success they remove the dialog, toast a message, finish the LaunchFight
 * screen and set the static FightMainActivity.isRefresh flag, and only then pass the result to the
 * base listener.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.fight.LaunchFight;
import com.dordatec.client.manager.SDS_PLAY_ADD_APPLY;
import com.dordatec.client.manager.SDS_PLAY_UPDATE_PLAYAPPLY;

import calrebex.vo.base.play.CPlayApplyParam;

/**发起约战控制器
 */
public class LaunchFliController {

	/**
	 * The screen that every request is posted from and that both listeners report back to.
	 */
	private LaunchFight activity;
	public LaunchFliController(LaunchFight launchFlight) {
		activity = launchFlight;
	}

	public void getDate(CPlayApplyParam param) {//发起约战
		// Both methods post the same parameter type; only the action class and the listener
		// differ.
		ActionController.postDate(activity, SDS_PLAY_ADD_APPLY.class, param,
				new AddFriendListener(activity));
	}
	public void getUpdate(CPlayApplyParam param) {//修改约战
		ActionController.postDate(activity, SDS_PLAY_UPDATE_PLAYAPPLY.class, param,
				new UpdateLaunchListener(activity));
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
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.showToast("成功发起约战");
			activity.finish();
			// 约战列表回来时重新加载
			FightMainActivity.isRefresh=true;
			// super.onSuccess runs last, after the screen has already been told to finish.
			super.onSuccess(result);
		}
	}
	private class UpdateLaunchListener extends BaseResultListener {

		public UpdateLaunchListener(CalreBexBaseActivity baseFragment) {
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
			activity.showToast("成功修改约战");
			activity.finish();
			// The flag is set after finish() has been called on this screen.
			FightMainActivity.isRefresh=true;
			super.onSuccess(result);
		}
	}
}
