/*
 * Uploads a challenge show photo from the match-detail screen and, on success, refreshes the photo
 * list from the reply. getDate posts the CPlayReplyParam with the inner listener. That listener
 * shows a progress dialog on start. On success it removes the dialog, shows a toast and passes the
 * reply's photo list to showPhoto.
 */
package com.dordatec.client.fight.controllrt;

import android.util.Log;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.manager.SDS_INSERT_PLAY_SHOW;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.play.CPlayReplyParam;
import calrebex.vo.base.play.CPlayShowPhotoResult;

/**
 * 约战 ==  上传照片controll
 * */
public class FlightUploadShowController{
    
	private FlightDetailsActivity activity;
    
    public FlightUploadShowController(FlightDetailsActivity flightDetailsActivity) {
        activity = flightDetailsActivity;
    }
	
	/**
	 * 上传照片
	 * */
	public void getDate(CPlayReplyParam param) {
		ActionController.postDate(activity, SDS_INSERT_PLAY_SHOW.class,
				param, new AddFriendListener(activity));
	}
	
	/***
	 * 上传照片返回数据，显示照片列表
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
            // Logs the reply under the tag "aaa" at info level, using the reply's string form,
            // before the screen is updated.
            Log.i("aaa", "=======result========"+result);
        	activity.removeProgressDialog();
            activity.showToast("上传晒图成功！");
            // Needs the reply to be a non-null CPlayShowPhotoResult. showPhoto receives whatever
            // getPlayShowList returns, including null.
            activity.showPhoto(((CPlayShowPhotoResult)result).getPlayShowList());
            // The reply was already cast to CPlayShowPhotoResult above, so it must also be a
            // CBaseResult or this cast throws.
            super.onSuccess((CBaseResult)result);
        }
    }
}
