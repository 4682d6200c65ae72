/*
 * Serves LaunchGroupChatActivity with two requests sent through ActionController.postDate. getDate
 * loads the friend list with a CPersonalParam under SDS_PERSONAL_GET_FRIEND_LIST and passes the
 * CPFriendListResult to activity.showResult. SendMeFri posts a CXgmsgParam under SDS_XG_PUSH_MSG.
 * The two calls are independent and share only the activity reference.
 */
package com.dordatec.client.chat.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.chat.LaunchGroupChatActivity;
import com.dordatec.client.manager.SDS_PERSONAL_GET_FRIEND_LIST;
import com.dordatec.client.manager.SDS_XG_PUSH_MSG;

import calrebex.vo.base.personal.CPFriendListResult;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.xgpush.CXgmsgParam;

public class InviteChatFriendsControlelr {
	private LaunchGroupChatActivity activity;

	public InviteChatFriendsControlelr(LaunchGroupChatActivity launchGroupChatActivity) {
		this.activity = launchGroupChatActivity;
	}

	public void getDate(CPersonalParam param) {
		ActionController.postDate(activity, SDS_PERSONAL_GET_FRIEND_LIST.class,
				param, new InviteFriendListner(activity));
	}
	
	/**
	 * Sends the invitation message; its response only drives the toast in XGListener.
	 */
	public void SendMeFri(CXgmsgParam param) {
		ActionController.postDate(activity, SDS_XG_PUSH_MSG.class,
				param, new XGListener(activity));
	}

	private class InviteFriendListner extends BaseResultListener {

		public InviteFriendListner(CalreBexBaseActivity baseFragment) {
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
			CPFriendListResult cFriendlistResult=(CPFriendListResult)result;
			activity.showResult(cFriendlistResult);
			super.onSuccess(result);
		}
	}
	/**
	 * Unlike InviteFriendListner, this listener shows no progress dialog and ignores the result
	 * payload; success only raises a fixed toast telling the user the invitation was received.
	 */
	private class XGListener extends BaseResultListener {

		public XGListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.showToast("你的邀请函对方已经收到");
			super.onSuccess(result);
		}
	}
}
