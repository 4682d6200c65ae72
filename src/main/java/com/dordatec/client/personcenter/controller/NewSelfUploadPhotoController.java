/*
 * Sends edits of a person's data for NewSelfInfomation through two entry points. Both post the
 * same SDS_PERSONAL_EDIT_DATA request and differ only in their listener. DBPersonMessage ends in
 * the no-argument showResult, while sendDate ends in showEditResult with the CBaseResult. Both
 * listeners show a progress dialog in onStart before deferring to the base class.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_PERSONAL_EDIT_DATA;
import com.dordatec.client.personcenter.NewSelfInfomation;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CPersonalDBParam;

public class NewSelfUploadPhotoController {
	private NewSelfInfomation activity;
	
	public NewSelfUploadPhotoController(NewSelfInfomation activity) {
		this.activity=activity;
	}
	
	/**
	 * Use this instead of sendDate when the activity should refresh through showResult rather than
	 * receive the edit result.
	 */
	public void DBPersonMessage(CPersonalDBParam params){
		ActionController.postDate(activity, SDS_PERSONAL_EDIT_DATA.class, params, new SendPicListener(activity));
	}
	
	public void sendDate(CPersonalDBParam params){
		ActionController.postDate(activity, SDS_PERSONAL_EDIT_DATA.class, params, new EditMessageListener(activity));
	}
	
	private class SendPicListener extends BaseResultListener{
		public SendPicListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			// The cast still runs, so an object that is not a CBaseResult throws here even though
			// showResult takes no argument.
			CBaseResult result=(CBaseResult)obj;
			activity.showResult();
			super.onSuccess(obj);
		}
	}
	
	private class EditMessageListener extends BaseResultListener{
		public EditMessageListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			CBaseResult result=(CBaseResult)obj;
			activity.showEditResult(result);
			super.onSuccess(obj);
		}
	}

}
