/*
 * Sends a delete-friend request for FriendMessageActivity. On success, the listener removes the
 * progress dialog, shows a success toast, passes the result to showDeleteResult and then closes
 * the activity.
 */
package com.dordatec.client.friends.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.friends.FriendMessageActivity;
import com.dordatec.client.manager.SDS_DELETE_FRIEND;

import calrebex.vo.base.friend.CFriendDBParam;

public class DelFriendsControlelr {
	private FriendMessageActivity activity;

	public DelFriendsControlelr(FriendMessageActivity friendMessageActivity) {
		this.activity = friendMessageActivity;
	}

	public void getDate(CFriendDBParam params) {
		ActionController.postDate(activity, SDS_DELETE_FRIEND.class, params,
				new AddFriendsListener(activity));
	}

	private class AddFriendsListener extends BaseResultListener {

		public AddFriendsListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.showToast("删除好友成功");
			activity.showDeleteResult(result);
			// finish runs after showDeleteResult, so the activity can use the result before
			// closing. super.onSuccess still runs afterwards.
			activity.finish();
			super.onSuccess(result);
		}

	}
}
