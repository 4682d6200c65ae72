/*
 * Submits comments from the write-comment screen: a challenge message, a venue-booking message, or
 * a venue order evaluation. Each is posted through ActionController with the caller's
 * CPlayInteractParam. All three end in FlightWritePingLunActivity.showLeaveWord on success, and
 * none of these listeners shows or removes a progress dialog.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.manager.SDS_ADD_MACTH_INTERACT;
import com.dordatec.client.manager.SDS_PLAY_ADD_INTERACT;
import com.dordatec.client.manager.SDS_VENUE_ORDER_EVALUATE;

import calrebex.vo.base.play.CPlayInteractParam;

/**
 * 约战 == 写评论业务
 * */
public class FlightPinglunController {
    
	/**
	 * Read by both inner listeners for their showLeaveWord call.
	 */
	private FlightWritePingLunActivity activity;
    
    public FlightPinglunController(FlightWritePingLunActivity writePingLunActivity) {
        activity = writePingLunActivity;
    }
    
    
    
    /** 留言接口
      * */
    public void LeaveWord(CPlayInteractParam param){
        ActionController.postDate(activity, SDS_PLAY_ADD_INTERACT.class, param, new LeaveWordsListener(activity));
    }
    /** 订场留言接口
      * */
    public void MatchLeaveWord(CPlayInteractParam param){
        // Differs from LeaveWord only in the request class. Both attach LeaveWordsListener, so the
        // screen reacts the same way to either.
        ActionController.postDate(activity, SDS_ADD_MACTH_INTERACT.class, param, new LeaveWordsListener(activity));
    }
    
    /**
     * 点击提交发布评论
     * */
    public void venueComment(CPlayInteractParam param){
        // Uses its own listener class, but that listener calls the same showLeaveWord as
        // LeaveWordsListener.
        ActionController.postDate(activity, SDS_VENUE_ORDER_EVALUATE.class, param, new VenueCommentListener(activity));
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
            // Adds nothing to the base start handling, since this controller shows no progress
            // dialog.
            super.onStart();
        }
        
        @Override
        public void onSuccess(Object result)
        {
            // No reply data is handed to the activity.
            activity.showLeaveWord();
            super.onSuccess(result);
        }
    }
    
    /**
     * 点击 提交评论
     * */
    private class VenueCommentListener extends BaseResultListener{

        public VenueCommentListener(CalreBexBaseActivity baseFragment)
        {
            super(baseFragment);
        }
        
        @Override
        public void onStart()
        {
            super.onStart();
        }
        
        @Override
        public void onSuccess(Object result)
        {
            // Same activity callback as LeaveWordsListener, so the screen handles an evaluation
            // exactly like a message.
            activity.showLeaveWord();
            super.onSuccess(result);
        }
    }
	
	
}
