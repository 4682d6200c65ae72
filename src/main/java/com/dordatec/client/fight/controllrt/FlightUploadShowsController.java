/*
 * Uploads several show photos from the write-comment screen with a CPlayInsertPhotosShowParam. On
 * success it shows a toast and passes the returned photo list to
 * FlightWritePingLunActivity.showPhoto. Unlike FlightUploadShowController, it shows no progress
 * dialog.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.manager.SDS_INSERT_PLAY_SHOWS;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.play.CPlayInsertPhotosShowParam;
import calrebex.vo.base.play.CPlayShowPhotoResult;

/**
 * 约战  订场上传照片controll
 * */
public class FlightUploadShowsController{
    
	private FlightWritePingLunActivity activity;
    
    public FlightUploadShowsController(FlightWritePingLunActivity writePingLunActivity) {
        activity = writePingLunActivity;
    }
	
	/**
	 * 上传照片
	 * */
	public void getDate(CPlayInsertPhotosShowParam param) {
		ActionController.postDate(activity, SDS_INSERT_PLAY_SHOWS.class,
				param, new ShowPhoto(activity));
	}
	
	/***
	 * 上传照片返回数据，显示照片列表
	 * */
	private class ShowPhoto extends
			BaseResultListener {

        public ShowPhoto(CalreBexBaseActivity baseFragment)
        {
            super(baseFragment);
        }
        @Override
        public void onStart()
        {
            // Adds nothing to the base start handling, since no progress dialog is shown here.
            super.onStart();
        }
        
        @Override
        public void onSuccess(Object result)
        {
            activity.showToast("上传晒图成功！");
            // The reply is cast twice, to CPlayShowPhotoResult here and to CBaseResult below, so
            // it must fit both types or a ClassCastException is thrown.
            activity.showPhoto(((CPlayShowPhotoResult)result).getPlayShowList());
            super.onSuccess((CBaseResult)result);
        }
    }
}
