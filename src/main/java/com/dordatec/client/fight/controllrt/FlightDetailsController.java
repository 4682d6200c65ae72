/*
 * Turns actions on the match-detail screen into server requests and routes each reply back to that
 * screen. Each public method hands ActionController.postDate four things: the activity, a request
 * class, the caller's parameter object and a new listener. The listener is an inner class that
 * shows a progress dialog in onStart. In onSuccess it removes the dialog, calls one
 * FlightDetailsActivity method, and then passes the reply to BaseResultListener. The only shared
 * state is the activity given to the constructor, which every listener reads through the outer
 * instance. ZanClick, LeaveWord and FeedBack post the same request class and differ only in the
 * listener they attach.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.manager.SDS_FRIEND_ADD_FRIEND;
import com.dordatec.client.manager.SDS_PLAY_ADD_INTERACT;
import com.dordatec.client.manager.SDS_PLAY_ADD_REPLY;
import com.dordatec.client.manager.SDS_PLAY_CANCEL_REPLAY;
import com.dordatec.client.manager.SDS_PLAY_DELETE_INTERACT;
import com.dordatec.client.manager.SDS_PLAY_GET_APPLY_DETAIL;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.play.CPlayApplyResult;
import calrebex.vo.base.play.CPlayInteractParam;
import calrebex.vo.base.play.CPlayInteractResult;
import calrebex.vo.base.play.CPlayParam;
import calrebex.vo.base.play.CPlayReplyParam;

/**
 * 约战 == 比赛详情业务
 * */
public class FlightDetailsController {
    
	/**
	 * Set once by the constructor. The inner listeners reach screen methods such as showResult
	 * through this field, not through the CalreBexBaseActivity their own constructors receive.
	 */
	private FlightDetailsActivity activity;
    
    public FlightDetailsController(FlightDetailsActivity flightDetailsActivity) {
        activity = flightDetailsActivity;
    }
    
	/**
	 * 请求比赛详情数据
	 * */
	public void getDate(CPlayParam param) {
		// FlightDetailsListener casts the reply to CPlayApplyResult, so this request must answer
		// with that type or a ClassCastException is thrown.
		ActionController.postDate(activity, SDS_PLAY_GET_APPLY_DETAIL.class,
				param, new FlightDetailsListener(activity));
	}
	
	/**加好友
	 * */
	public void AddFriendsBack(CFriendDBParam param){
	    // On success only showAddFriendsBack is called; the reply object itself is not read by
	    // this controller.
	    ActionController.postDate(activity, SDS_FRIEND_ADD_FRIEND.class, param, new AddFriendsListener(activity));
	}
	
	/**接受挑战
	 * */
    public void getAcceptChallege(CPlayReplyParam param) {
        // The reply is passed only to the base listener; the activity's showChallegeResult is
        // called with no argument.
        ActionController.postDate(activity, SDS_PLAY_ADD_REPLY.class,
                param, new AcceptChallegeListener(activity));
    }
    /**
     * 取消挑战*/
    public void deleteReplayData(CPlayReplyParam param){
        // Takes the same CPlayReplyParam type as getAcceptChallege but posts a different request
        // class. The listener casts the reply to CBaseResult for showDelte.
        ActionController.postDate(activity, SDS_PLAY_CANCEL_REPLAY.class, param, new DeleteChallegeListener(activity));
    }
    /**点赞接口
     * */
    public void ZanClick(CPlayInteractParam param){
        // This request class is shared with LeaveWord and FeedBack, so the server can tell these
        // three calls apart only by the contents of param. The attached listener alone decides
        // which activity method handles the reply.
        ActionController.postDate(activity, SDS_PLAY_ADD_INTERACT.class, param, new ZanClickListener(activity));
    }
    /** 留言接口
      * */
    public void LeaveWord(CPlayInteractParam param){
        ActionController.postDate(activity, SDS_PLAY_ADD_INTERACT.class, param, new LeaveWordsListener(activity));
    }
    
    /**反馈请求*/
    public void FeedBack(CPlayInteractParam param){
        ActionController.postDate(activity, SDS_PLAY_ADD_INTERACT.class, param, new FeedBackListener(activity));
    }
    /**取消赞
     * */
    public void deleteZan(CPlayReplyParam param){
        // Takes a CPlayReplyParam, not the CPlayInteractParam that ZanClick posts. The caller must
        // build a separate parameter object to undo a like.
        ActionController.postDate(activity, SDS_PLAY_DELETE_INTERACT.class, param, new DeleteZanClickListener(activity));
    }
    /**取消赞
     * */
    private class DeleteZanClickListener extends BaseResultListener{

        /**
         * The activity argument goes only to BaseResultListener; the overriding methods below use
         * the outer activity field.
         */
        public DeleteZanClickListener(CalreBexBaseActivity baseFragment)
        {
            super(baseFragment);
        }
        
        @Override
        public void onStart()
        {
            // Every listener in this class raises the dialog here and removes it only in its
            // onSuccess override, always before it calls the activity.
            activity.showProgressDialog(false);
            super.onStart();
        }
        
        @Override
        public void onSuccess(Object result)
        {
            // The dialog goes first, so the activity's result method runs with no progress dialog
            // showing. super.onSuccess runs last, after the screen has handled the reply.
            activity.removeProgressDialog();
            // Receives no reply data, so the screen must update the like state from what it
            // already holds.
            activity.showDeleteZan();
            super.onSuccess(result);
        }
    }
    
    /**反馈
     * */
    private class FeedBackListener extends BaseResultListener{

        public FeedBackListener(CalreBexBaseActivity baseFragment)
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
            // Throws ClassCastException if the reply is not a CPlayInteractResult. A null reply
            // passes the cast and reaches showFeedBack as null.
            activity.showFeedBack((CPlayInteractResult) result);
            super.onSuccess(result);
        }
    }
    
    /**留言*/
    private class LeaveWordsListener extends BaseResultListener{

        public LeaveWordsListener(CalreBexBaseActivity baseFragment)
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
            // Unlike the like and feedback listeners, this one hands no reply data to the
            // activity.
            activity.showLeaveWord();
            super.onSuccess(result);
        }
    }
    
    /**赞*/
    private class ZanClickListener extends BaseResultListener{

        public ZanClickListener(CalreBexBaseActivity baseFragment)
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
            // Of the three listeners on SDS_PLAY_ADD_INTERACT, this one and FeedBackListener read
            // the reply; here it goes to showZanResult as a CPlayInteractResult.
            activity.showZanResult((CPlayInteractResult) result);
            super.onSuccess(result);
        }
    }
    
    
    
    /**取消我的挑战
     * */
    private class DeleteChallegeListener extends BaseResultListener{

        public DeleteChallegeListener(CalreBexBaseActivity baseFragment)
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
            // The cast is to the general CBaseResult, so any reply of that type or a subtype is
            // accepted.
            activity.showDelte((CBaseResult) result);
            super.onSuccess(result);
        }
    }
    
    
    /**接受挑战
     * */
    private class AcceptChallegeListener extends BaseResultListener{

        public AcceptChallegeListener(CalreBexBaseActivity baseFragment)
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
            // Called with no argument; the reply goes only to super.onSuccess.
            activity.showChallegeResult();
            super.onSuccess(result);
        }
    }
    
    /***
     * 请求详情数据
     * */
	private class FlightDetailsListener extends
			BaseResultListener {

        public FlightDetailsListener(CalreBexBaseActivity baseFragment)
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
        	CPlayApplyResult cPlayApplyResult=(CPlayApplyResult) result;
            activity.showResult(cPlayApplyResult);
            super.onSuccess(result);
        }
    }
	
	/**加好友
	 * */
	private class AddFriendsListener extends BaseResultListener{

        public AddFriendsListener(CalreBexBaseActivity baseFragment)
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
            // Nothing from the reply reaches the activity.
            activity.showAddFriendsBack();
            super.onSuccess(result);
        }
    }
	
	
}
