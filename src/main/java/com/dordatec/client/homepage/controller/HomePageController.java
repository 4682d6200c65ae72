/*
 * Sends the two home page requests through ActionController.postDate. Each call names the request
 * class and attaches a listener that hands the result back to the activity. The picture request
 * shows a progress dialog when it starts, removes it on success and passes the result to
 * showResult. The version request shows no dialog and passes its result to showVersionResult.
 */
package com.dordatec.client.homepage.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.manager.SDS_COMMON_GET_APP_VERSION;
import com.dordatec.client.manager.SDS_COMMON_GET_INDEX_PICS;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CAppVersionResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.index.CIndexPicListResult;

public class HomePageController {

	private HomePageActivity activity;

	public HomePageController(HomePageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 发送请求，获取首页图片和视屏信息
	 * 
	 * @param cPageParamBaseVO
	 *            发送请求参数
	 * */
	public void getDate(CBaseParam cPageParamBaseVO) {
		// The response arrives in GroundListener.onSuccess, which expects a CIndexPicListResult.
		ActionController.postDate(activity, SDS_COMMON_GET_INDEX_PICS.class,
				cPageParamBaseVO, new GroundListener(activity));
	}
	/**
	 * Posts the app version request; VersionListener handles the reply.
	 */
	public void getVersionDate(CDdinfoParam cdinfoParam){
		ActionController.postDate(activity, SDS_COMMON_GET_APP_VERSION.class,
				cdinfoParam, new VersionListener(activity));
		
	}
	/**
	 * 首页图片视屏信息监听器
	 * */
	@SuppressWarnings("hiding")
	private class GroundListener extends BaseResultListener {

		public GroundListener(CalreBexBaseActivity homePageActivity) {
			super(homePageActivity);
		}

		@Override
		public void onStart() {
			super.onStart();
			activity.showProgressDialog(true);
		}

		@Override
		public void onSuccess(Object data) {
			super.onSuccess(data);
			activity.removeProgressDialog();
			// The cast relies on this listener being attached only to the index picture request.
			CIndexPicListResult pictureresult = (CIndexPicListResult) data;
			activity.showResult(pictureresult);
		}

	}
	private class VersionListener extends BaseResultListener{

		public VersionListener(CalreBexBaseActivity homePageActivity) {
			super(homePageActivity);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object data) {
			// Here the activity is given the result before the base listener's onSuccess runs.
			// GroundListener calls super first.
			CAppVersionResult cAppVersionResult = (CAppVersionResult)data;
			activity.showVersionResult(cAppVersionResult);
			super.onSuccess(data);
		}
	}
}
