/*
 * Fetches chat group data for two screens. getDate posts a ChatGroupParam under
 * SDS_GET_MACTH_GROUP_PATH and returns the ChatGroupResult to ChatGroupActivity, while
 * getUsersInfo posts a ChatGroupUsersParam under SDS_GET_MACTH_GROUP_USERS. The constructor that
 * ran decides the host, because only one of activity and myFriendsActivity is set and the
 * listeners branch on activity being null. User results go to a static showUserResult on
 * ChatGroupAdapter or ChataHistoryAdapter rather than to the activity.
 */
package com.dordatec.client.chat.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.chat.ChatGroupActivity;
import com.dordatec.client.chat.adapter.ChatGroupAdapter;
import com.dordatec.client.chat.adapter.ChataHistoryAdapter;
import com.dordatec.client.manager.SDS_GET_MACTH_GROUP_PATH;
import com.dordatec.client.manager.SDS_GET_MACTH_GROUP_USERS;
import com.dordatec.client.personcenter.MyFriendsActivity;

import calrebex.vo.base.chat.CFriendsChatVO;
import calrebex.vo.base.chat.ChatGroupParam;
import calrebex.vo.base.chat.ChatGroupResult;
import calrebex.vo.base.chat.ChatGroupUserResult;
import calrebex.vo.base.chat.ChatGroupUsersParam;

public class ChatGroupController {
	private ChatGroupActivity activity;
	private MyFriendsActivity myFriendsActivity;
	/**
	 * num and vo keep the arguments of the latest getUsersInfo call so getUsersInfoListener can
	 * read them when the result arrives; a later call replaces them.
	 */
	private int num;
	private CFriendsChatVO vo;
	

	public ChatGroupController(ChatGroupActivity chatGroupActivity) {
		this.activity = chatGroupActivity;
	}
	
	public ChatGroupController(MyFriendsActivity myFriendsActivity) {
		this.myFriendsActivity = myFriendsActivity;
	}

	public void getDate(ChatGroupParam param) {
		ActionController.postDate(activity, SDS_GET_MACTH_GROUP_PATH.class,
				param, new GetPersonaListener(activity));
	}
	
	/**
	 * num is read only on the ChatGroupActivity path and vo only on the MyFriendsActivity path.
	 */
	public void getUsersInfo(ChatGroupUsersParam param,int num,CFriendsChatVO vo){
		this.num=num;
		this.vo=vo;
		// activity is null when this controller was created for MyFriendsActivity
		if(activity==null){
			ActionController.postDate(myFriendsActivity, SDS_GET_MACTH_GROUP_USERS.class,
					param, new getUsersInfoListener(myFriendsActivity));
		}else{
			ActionController.postDate(activity, SDS_GET_MACTH_GROUP_USERS.class,
					param, new getUsersInfoListener(activity));
		}
		
	}

	private class GetPersonaListener extends BaseResultListener {

		public GetPersonaListener(CalreBexBaseActivity baseFragment) {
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
			activity.showResult((ChatGroupResult) result);
			super.onSuccess(result);
		}
	}

	private class getUsersInfoListener extends BaseResultListener {

		public getUsersInfoListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			if(activity==null){
				myFriendsActivity.showProgressDialog(false);
			}else{
				activity.showProgressDialog(false);
			}
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The same null test as in getUsersInfo picks which dialog to close and which adapter
			// to update. For example, a controller built from MyFriendsActivity sends the
			// ChatGroupUserResult and the stored vo to ChataHistoryAdapter.
			if(activity==null){
				myFriendsActivity.removeProgressDialog();
				ChataHistoryAdapter.showUserResult((ChatGroupUserResult) result,vo);
			}else{
			activity.removeProgressDialog();
			ChatGroupAdapter.showUserResult((ChatGroupUserResult) result,num);
			}
			super.onSuccess(result);
		}
	}
}
