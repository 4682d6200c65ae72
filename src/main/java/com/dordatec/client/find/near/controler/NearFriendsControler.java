/*
 * Sends the nearby-friend list request and the add-friend request through
 * ActionController.postDate, and routes each response back into NearFriendsActivity through its
 * own listener. getDate stores its isfirst argument in a field before posting, and the list
 * listener reads that field in onStart, so the most recent getDate call decides whether a progress
 * dialog is shown. Each listener closes the dialog and updates the activity before handing the
 * result on to BaseResultListener.
 */
package com.dordatec.client.find.near.controler;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.near.NearFriendsActivity;
import com.dordatec.client.manager.SDS_FRIEND_ADD_FRIEND;
import com.dordatec.client.manager.SDS_FRIEND_GET_NEAR_FRIEND_LIST;

import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.friend.CFriendListResult;
import calrebex.vo.base.friend.CFriendParam;

public class NearFriendsControler {
	private NearFriendsActivity activity;
	/**
	 * Shared by all list requests from this controller and overwritten on each getDate call, so a
	 * request still in flight sees the newer value.
	 */
	private Boolean isfirst;

	public NearFriendsControler(NearFriendsActivity nearFriendsActivity) {
		this.activity = nearFriendsActivity;
	}

	public void getDate(final CFriendParam params, Boolean isfirst) {
		this.isfirst = isfirst;
		ActionController.postDate(activity,
				SDS_FRIEND_GET_NEAR_FRIEND_LIST.class, params,
				new AddFriendsListener(activity));
	}

	public void getADDMessage(final CFriendDBParam param) {
		ActionController.postDate(activity, SDS_FRIEND_ADD_FRIEND.class, param,
				new AddBackListener(activity));
	}

	private class AddFriendsListener extends BaseResultListener {
		public AddFriendsListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// A load with isfirst false, such as a pull-to-refresh, runs without the blocking
			// dialog.
			if (isfirst) {
				activity.showProgressDialog(false);
			}
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.stopLoad();
			// The cast assumes the list request always answers with a CFriendListResult; any other
			// type throws ClassCastException here.
			CFriendListResult cFriendListResult = (CFriendListResult) result;
			activity.showResult(cFriendListResult);
			super.onSuccess(result);
		}
	}

	private class AddBackListener extends BaseResultListener {

		public AddBackListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// Unlike the list listener, the add-friend listener always shows the dialog.
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.showToast("添加好友成功");
			super.onSuccess(result);
		}
	}
}
