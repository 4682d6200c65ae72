/*
 * Backs the invite-friends screen with three requests: loading the friend list, sending an
 * invitation notice as a push message, and recording an invitation on the server. Each public
 * method posts its parameter through ActionController with a new inner listener that calls back
 * into InviteFriendsActivity. The list load and the invitation show a progress dialog until
 * success; the push request shows none and only reports a toast. SendMeFri and inviteFriend are
 * not chained here, so the activity decides whether and in which order to call them.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.InviteFriendsActivity;
import com.dordatec.client.manager.SDS_PERSONAL_GET_FRIEND_LIST;
import com.dordatec.client.manager.SDS_PERSONL_INVITEFRIEND;
import com.dordatec.client.manager.SDS_XG_PUSH_MSG;

import calrebex.vo.base.fight.CInviteFriendParam;
import calrebex.vo.base.personal.CPFriendListResult;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.xgpush.CXgmsgParam;

/**
 * 约战 == 邀请好友业务
 * */
public class InviteFriendsControlelr {
    
	private InviteFriendsActivity activity;
    
    public InviteFriendsControlelr(InviteFriendsActivity inviteFriendsActivity) {
        activity = inviteFriendsActivity;
    }
	
	/**
	 * 请求 邀请好友数据
	 * */
	public void getDate(CPersonalParam param) {
		// FriendList's listener casts the reply to CPFriendListResult for showResult, so this
		// request must answer with that type.
		ActionController.postDate(activity, SDS_PERSONAL_GET_FRIEND_LIST.class,
				param, new InviteFriendListner(activity));
	}
    
    
	/***
	 * 通过信鸽发送邀请通知
	 * */
	public void SendMeFri(CXgmsgParam param){
	    // Posts a CXgmsgParam rather than an invite parameter. Success here only means the push
	    // request returned, and nothing is recorded through inviteFriend.
	    ActionController.postDate(activity, SDS_XG_PUSH_MSG.class, param, new XGListener(activity));
	}
	
	
	/***
	 * 邀请好友加入
	 * */
	public void inviteFriend(CInviteFriendParam param){
	    // On success the screen gets showInviteFriend with no data.
	    ActionController.postDate(activity, SDS_PERSONL_INVITEFRIEND.class, param, new inviteFriendsListner(activity));
	}
	
	
	/***
	 * 请求好友列表数据
	 * */
	private class InviteFriendListner extends
			BaseResultListener {

        public InviteFriendListner(CalreBexBaseActivity baseFragment)
        {
            super(baseFragment);
        }
        @Override
        public void onStart()
        {
            activity.showProgressDialog(false);
            super.onStart();
        }
        
        @Override
        public void onSuccess(Object result)
        {
        	activity.removeProgressDialog();
        	// A reply of another type throws ClassCastException here, before showResult runs.
        	CPFriendListResult cFriendlistResult=(CPFriendListResult) result;
            activity.showResult(cFriendlistResult);
            super.onSuccess(result);
        }
    }
	
	
	/**
	 * 通过信鸽发送通知
	 * */
	private class XGListener extends BaseResultListener{

        public XGListener(CalreBexBaseActivity baseFragment)
        {
            super(baseFragment);
        }
        
        @Override
        public void onStart()
        {
            // Unlike the other two listeners in this class, this one shows no progress dialog.
            super.onStart();
        }
        
        @Override
        public void onSuccess(Object result)
        {
            // The message is fixed text; nothing from the reply is read.
            activity.showToast("你的邀请函对方已经收到");
            super.onSuccess(result);
        }
    }
	
	/***
	 * 邀请好友加入
	 * */
	private class inviteFriendsListner extends
			BaseResultListener {

        public inviteFriendsListner(CalreBexBaseActivity baseFragment)
        {
            super(baseFragment);
        }
        @Override
        public void onStart()
        {
            activity.showProgressDialog(false);
            super.onStart();
        }
        
        @Override
        public void onSuccess(Object result)
        {
        	activity.removeProgressDialog();
        	// showInviteFriend receives no reply data; the reply goes only to super.onSuccess.
        	activity.showInviteFriend();
            super.onSuccess(result);
        }
    }
	
	
	
	
}
