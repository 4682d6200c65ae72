/*
 * Serves MyFriendsActivity with four requests: the friend list, a group chat room lookup, sending
 * an XG push private message, and a count of new-friend messages. Each request is posted through
 * ActionController with its own listener. The two getDate overloads are chosen by parameter type:
 * CPersonalParam loads the friend list and ChatGroupParam looks up the group room. The list, room
 * and count listeners wrap their request in a progress dialog, while the message send only shows a
 * toast.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_GET_MACTH_GROUP_PATH;
import com.dordatec.client.manager.SDS_GET_ORDER_MANAGER_MSG_NUM;
import com.dordatec.client.manager.SDS_PERSONAL_GET_FRIEND_LIST;
import com.dordatec.client.manager.SDS_XG_PUSH_MSG;
import com.dordatec.client.personcenter.MyFriendsActivity;

import calrebex.vo.base.chat.ChatGroupParam;
import calrebex.vo.base.chat.ChatGroupResult;
import calrebex.vo.base.personal.CMsgCountResult;
import calrebex.vo.base.personal.CPFriendListResult;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.xgpush.CXgmsgParam;

public class MyFriendsController {

	private MyFriendsActivity myFriendsActivity;

	public MyFriendsController(MyFriendsActivity myFriendsActivity) {
		this.myFriendsActivity = myFriendsActivity;
	}

	/**
	 * 获取好友列表
	 */
	public void getDate(CPersonalParam param) {
		ActionController.postDate(myFriendsActivity,
				SDS_PERSONAL_GET_FRIEND_LIST.class, param,
				new MyFriendListener(this.myFriendsActivity));
	}

	/**
	 * 获取群聊房间号
	 */
	public void getDate(ChatGroupParam param) {
		ActionController.postDate(myFriendsActivity,
				SDS_GET_MACTH_GROUP_PATH.class, param,
				new GetPersonaListener(this.myFriendsActivity));
	}

	/**
	 * 发送信鸽私信
	 * */
	public void sendXGMessage(CXgmsgParam param) {
		ActionController.postDate(myFriendsActivity, SDS_XG_PUSH_MSG.class,
				param, new XGListener(this.myFriendsActivity));
	}

	/**
	 * 获取新朋友的数量
	 * */
	public void GetNewFriendsNum(CPersonalParam param) {
		// The new-friend count is read through the order-manager message-count request, and the
		// resulting CMsgCountResult goes to showResultNum.
		ActionController.postDate(myFriendsActivity,
				SDS_GET_ORDER_MANAGER_MSG_NUM.class, param,
				new GetNewFriendsNumListener(this.myFriendsActivity));

	}

	private class GetNewFriendsNumListener extends BaseResultListener {

		public GetNewFriendsNumListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// Here and in MyFriendListener, the base start and success handling runs before the
			// dialog is opened or closed, the reverse of the order in GetPersonaListener below.
			super.onStart();
			myFriendsActivity.showProgressDialog(false);
		}

		@Override
		public void onSuccess(Object result) {
			super.onSuccess(result);
			myFriendsActivity.removeProgressDialog();
			CMsgCountResult cMsgResult = (CMsgCountResult) result;
			myFriendsActivity.showResultNum(cMsgResult);
		}
	}

	/**
	 * This GetPersonaListener handles the group room response, casting it to ChatGroupResult; it
	 * is separate from the class of the same name in MsgCenterController.
	 */
	private class GetPersonaListener extends BaseResultListener {

		public GetPersonaListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			myFriendsActivity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			myFriendsActivity.removeProgressDialog();
			ChatGroupResult cGroupResult = (ChatGroupResult) result;
			myFriendsActivity.showGroupResult(cGroupResult);
			super.onSuccess(result);
		}

	}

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
			// The toast appears for every success callback, without the result being inspected.
			myFriendsActivity.showToast("发送私信成功");
			super.onSuccess(result);
		}
	}

	private class MyFriendListener extends BaseResultListener {

		public MyFriendListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
			myFriendsActivity.showProgressDialog(false);
		}

		@Override
		public void onSuccess(Object result) {
			super.onSuccess(result);
			myFriendsActivity.removeProgressDialog();
			CPFriendListResult cFriendlistResult = (CPFriendListResult) result;
			myFriendsActivity.showResult(cFriendlistResult);
		}
	}
}
