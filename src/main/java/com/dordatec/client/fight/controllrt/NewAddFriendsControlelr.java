/*
 * Loads nearby friends and sends add-friend requests for PersonSelfInfoActivity through
 * ActionController.postDate. getDate stores its first flag in a field that the list listener reads
 * in onStart, so the progress dialog appears only when that flag is true. The add listener always
 * shows the dialog, passes the raw result to showResult and toasts success.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.manager.SDS_FRIEND_ADD_FRIEND;
import com.dordatec.client.manager.SDS_FRIEND_GET_NEAR_FRIEND_LIST;

import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.friend.CFriendListResult;
import calrebex.vo.base.friend.CFriendParam;

public class NewAddFriendsControlelr {

	private PersonSelfInfoActivity activity;
	/**
	 * This boxed flag is read by AddFriendsListener.onStart. Unboxing it there needs a non-null
	 * value, so getDate must be passed a non-null first.
	 */
	private Boolean isfirst;
	public NewAddFriendsControlelr(PersonSelfInfoActivity personSelfInfoActivity) {
		activity = personSelfInfoActivity;
	}

	public void getDate(CFriendParam params,Boolean first) {
		isfirst=first;
		ActionController.postDate(activity,
				SDS_FRIEND_GET_NEAR_FRIEND_LIST.class, params,
				new AddFriendsListener(activity));
	}
	public void getADDMessage(CFriendDBParam param) {
		ActionController.postDate(activity, SDS_FRIEND_ADD_FRIEND.class, param,
				new AddBackListener(activity));
	}

	private class AddBackListener extends BaseResultListener {

		public AddBackListener(CalreBexBaseActivity baseFragment) {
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
			activity.showResult(result);
			activity.showToast("添加好友成功");
			super.onSuccess(result);
		}
	}

	private class AddFriendsListener extends BaseResultListener {

		public AddFriendsListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			if (isfirst) {
				activity.showProgressDialog(false);
			}
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The dialog is removed here even when onStart did not show it, which happens when
			// isfirst was false.
			activity.removeProgressDialog();
			CFriendListResult result1=(CFriendListResult)result;
			super.onSuccess(result);
		}
	}
}
