/*
 * Deletes a comment from the match-detail screen and, on success, clears the progress dialog and
 * shows a confirmation toast. getDate posts the CPlayInteractParam through ActionController with
 * the inner AddFriendListener. That listener reads the outer activity field in both of its
 * callbacks.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.manager.SDS_PLAY_DELETE_INTERACT;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.play.CPlayInteractParam;

/**
 * 约战 == 比赛详情删除评论业务
 * */
public class FlightDetailsDeletePLController{
    
	private FlightDetailsActivity activity;
    
    public FlightDetailsDeletePLController(FlightDetailsActivity flightDetailsActivity) {
        activity = flightDetailsActivity;
    }
	
	/**
	 * 请求删除评论数据
	 * */
	public void getDate(CPlayInteractParam param) {
		// The request class matches the one deleteZan uses in FlightDetailsController, but here
		// the parameter is a CPlayInteractParam.
		ActionController.postDate(activity, SDS_PLAY_DELETE_INTERACT.class,
				param, new AddFriendListener(activity));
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
            // The toast text is fixed, so nothing from the reply is shown. The cast throws
            // ClassCastException if the reply is not a CBaseResult.
            super.onSuccess((CBaseResult)result);
        }
    }
}
