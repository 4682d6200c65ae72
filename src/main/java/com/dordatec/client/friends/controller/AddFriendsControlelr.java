/*
 * Controller that sends the nearby-friends list request and the add-friend request through
 * ActionController.postDate on behalf of AddFriendsActivity. Each request gets its own
 * BaseResultListener subclass, which shows or removes the activity's progress dialog and hands
 * results back to the activity. The isfirst field is shared state: getDate writes it, and the list
 * listener reads it later in onStart.
 */
package com.dordatec.client.friends.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.friends.AddFriendsActivity;
import com.dordatec.client.manager.SDS_FRIEND_ADD_FRIEND;
import com.dordatec.client.manager.SDS_FRIEND_GET_NEAR_FRIEND_LIST;

import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.friend.CFriendListResult;
import calrebex.vo.base.friend.CFriendParam;

public class AddFriendsControlelr {
	private AddFriendsActivity activity;
	/**
	 * Holds the flag from the latest getDate call and is read when the list request starts. A
	 * later call overwrites it before an earlier listener reads it.
	 */
	private Boolean isfirst;

	public AddFriendsControlelr(AddFriendsActivity addFriendsActivity) {
		this.activity = addFriendsActivity;
	}

	/**
	 * Passing first as true shows the progress dialog when the request starts. Passing false
	 * starts the request without it.
	 */
	public void getDate(CFriendParam params, Boolean first) {
		isfirst = first;
		ActionController.postDate(activity,
				SDS_FRIEND_GET_NEAR_FRIEND_LIST.class, params,
				new AddFriendsListener(activity));
	}

	public void getADDMessage(CFriendDBParam param) {
		ActionController.postDate(activity, SDS_FRIEND_ADD_FRIEND.class,
				param, new AddBackListener(activity));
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
			// The dialog is removed before the success toast. The add result itself is not passed
			// to the activity.
			activity.removeProgressDialog();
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
			if (isfirst)
				activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			// The activity's loading state ends before the list is shown.
			activity.stopLoad();
			// The cast expects this request to yield a CFriendListResult; any other type throws
			// ClassCastException.
			CFriendListResult cFriendListResult = (CFriendListResult) result;
			activity.showResult(cFriendListResult);
			super.onSuccess(result);
		}

	}
}
