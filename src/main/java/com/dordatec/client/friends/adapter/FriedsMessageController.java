/*
 * Sends the two server requests FriendMessageActivity needs through ActionController.postDate and
 * routes each success back to that activity: the profile fetch (SDS_PERSONAL_GET_DATA) ends in
 * showResult, the friend add (SDS_FRIEND_ADD_FRIEND) in a toast and showAddBack. Both listeners
 * show a progress dialog on start and remove it in onSuccess before calling into the activity.
 */
package com.dordatec.client.friends.adapter;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.friends.FriendMessageActivity;
import com.dordatec.client.manager.SDS_FRIEND_ADD_FRIEND;
import com.dordatec.client.manager.SDS_PERSONAL_GET_DATA;

import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;

public class FriedsMessageController {

	private FriendMessageActivity activity;
	
	public FriedsMessageController(FriendMessageActivity activity) {
		this.activity = activity;
	}
	
	public void getDate(CPersonalParam param) {
		ActionController.postDate(activity, SDS_PERSONAL_GET_DATA.class, param,
				new GetPersonaListener(activity));
	}
	
	public void getADDFriend(CFriendDBParam param) {
		ActionController.postDate(activity, SDS_FRIEND_ADD_FRIEND.class, param,
				new AddBackListener(activity));
	}
	
	private class GetPersonaListener extends BaseResultListener {

		public GetPersonaListener(CalreBexBaseActivity fragment) {
			super(fragment);
		}
		
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			// The cast requires the profile request to answer with a CPersonalResult.
			CPersonalResult personalResult = (CPersonalResult) result;
			activity.showResult(personalResult);
			super.onSuccess(result);
		}
	}
	
	private class AddBackListener extends BaseResultListener {

		public AddBackListener(CalreBexBaseActivity fragment) {
			super(fragment);
		}
		
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			// The toast comes before showAddBack, so it shows even if the chat-invitation calls
			// there throw.
			activity.showToast("添加好友成功");
			activity.showAddBack();
			super.onSuccess(result);
		}
	}
}
