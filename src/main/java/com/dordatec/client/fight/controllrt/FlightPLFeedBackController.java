/*
 * Drives the comment screen for both challenge (play) comments and venue-booking (match) comments.
 * For each kind it loads the comments about the user, posts a reply and deletes a comment. Each
 * public method posts its CPlayInteractParam through ActionController with one request class and a
 * new inner listener. Every listener shows a progress dialog on start and, on success, removes it
 * before updating FlightPingLunActivity. The play and match paths use different request classes
 * but share activity callbacks: both loads end in showAboutMePL, both posts in showFeedBack, and
 * both deletes in the same toast.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FlightPingLunActivity;
import com.dordatec.client.manager.SDS_ADD_MACTH_INTERACT;
import com.dordatec.client.manager.SDS_DEL_MACTH_INTERACT;
import com.dordatec.client.manager.SDS_MATCH_COMMENT_ABOUTME;
import com.dordatec.client.manager.SDS_PLAY_ABOUTME_PL;
import com.dordatec.client.manager.SDS_PLAY_ADD_INTERACT;
import com.dordatec.client.manager.SDS_PLAY_DELETE_INTERACT;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.fight.CAboutMePLResult;
import calrebex.vo.base.play.CPlayInteractParam;

/**
 * 约战 == 评论反馈业务
 * */
public class FlightPLFeedBackController {
    
	/**
	 * Read by every inner listener. Its type is FlightPingLunActivity so the listeners can reach
	 * showAboutMePL and showFeedBack.
	 */
	private FlightPingLunActivity activity;
    
    public FlightPLFeedBackController(FlightPingLunActivity flightPingLunActivity) {
        activity = flightPingLunActivity;
    }
	
	/**
	 * 约战评论的反馈
	 * */
	public void FeedBack(CPlayInteractParam param) {
		// Posts the same request class as the add-interact calls in FlightDetailsController, but
		// here the reply only triggers showFeedBack with no data.
		ActionController.postDate(activity, SDS_PLAY_ADD_INTERACT.class,
				param, new FeedBackListener(activity));
	}
	/**
	 * 获取约战评论界面的数据
	 * */
	public void getMePL(CPlayInteractParam param){
	    // The reply must be a CAboutMePLResult, which AboutMePLListener casts before calling
	    // showAboutMePL.
	    ActionController.postDate(activity, SDS_PLAY_ABOUTME_PL.class, param, new AboutMePLListener(activity));
	}
	/**
	 * 请求删除评论数据
	 * */
	public void deletePLData(CPlayInteractParam param){
		// Play counterpart of deleteMatchPLData. Both end in the same fixed toast, so the screen
		// gets no reply data to update its list.
		ActionController.postDate(activity, SDS_PLAY_DELETE_INTERACT.class, param, new AddFriendListener(activity));
	}
	
	
	/**
	 * 获取关于我订场评论的数据
	 * */
	public void getMatchAboutMePL(CPlayInteractParam param){
	    // Match counterpart of getMePL. Its listener casts to the same CAboutMePLResult, so both
	    // requests must answer with that type for the shared showAboutMePL.
	    ActionController.postDate(activity, SDS_MATCH_COMMENT_ABOUTME.class, param, new MatchAboutMePLListener(activity));
	}
	/**
	 * 评论的发布
	 * */
	public void feedMatchBack(CPlayInteractParam param){
	    // Match counterpart of FeedBack. Its listener also calls the argument-free showFeedBack.
	    ActionController.postDate(activity, SDS_ADD_MACTH_INTERACT.class, param, new FeedMatchBackListener(activity));
	}
	/**
	 * 删除评论
	 * */
	public void deleteMatchPLData(CPlayInteractParam param){
		ActionController.postDate(activity, SDS_DEL_MACTH_INTERACT.class, param, new DelMatchPLListener(activity));
	}
	/***
	 * 约战评论反馈结果
	 * */
	private class FeedBackListener extends
			BaseResultListener {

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
            // Nothing from the reply reaches the activity, because showFeedBack takes no argument.
            activity.showFeedBack();
            super.onSuccess(result);
        }
    }
	/**
	 * 
	 * 获取约战评论界面的数据
	 * **/
	private class AboutMePLListener extends BaseResultListener{

        public AboutMePLListener(CalreBexBaseActivity baseFragment)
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
            // Throws ClassCastException if the reply is not a CAboutMePLResult. A null reply
            // reaches showAboutMePL as null.
            activity.showAboutMePL((CAboutMePLResult)result);
            super.onSuccess(result);
        }
    }
	
	
	/***
	 * 删除评论信息
	 * */
	private class AddFriendListener extends
			BaseResultListener {

        public AddFriendListener(CalreBexBaseActivity baseFragment)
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
            activity.showToast("删除评论成功！");
            // The cast throws ClassCastException if the reply is not a CBaseResult. The toast
            // itself uses no reply data.
            super.onSuccess((CBaseResult)result);
        }
    }
	/**
	 * 
	 * 获取订场评论界面的数据
	 * **/
	private class MatchAboutMePLListener extends BaseResultListener{

        public MatchAboutMePLListener(CalreBexBaseActivity baseFragment)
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
            // Handled exactly like AboutMePLListener, so this call does not tell the activity
            // whether play or match comments arrived.
            activity.showAboutMePL((CAboutMePLResult)result);
            super.onSuccess(result);
        }
    }
	/**订场评论反馈
     * */
    private class FeedMatchBackListener extends BaseResultListener{

        public FeedMatchBackListener(CalreBexBaseActivity baseFragment)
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
            // Same callback as FeedBackListener, so the screen handles play and match posts alike.
            activity.showFeedBack();
            super.onSuccess(result);
        }
    }
	/**
	 * 订场 ， 删除评论
	 * */
	private class DelMatchPLListener extends
	BaseResultListener {
	
	public DelMatchPLListener(CalreBexBaseActivity baseFragment)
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
        activity.showToast("删除评论成功！");
        // Identical to the play delete listener. Only the request class posted in
        // deleteMatchPLData differs.
        super.onSuccess((CBaseResult)result);
    }
	}
}
