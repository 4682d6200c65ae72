/*
 * Fetches a person's data and submits edits for MyMessageActivity. getDate and sendDate each pass
 * the activity, a request class, the parameters and a new inner listener to
 * ActionController.postDate. The fetch listener shows a progress dialog in onStart and removes it
 * in onSuccess. The edit listener only forwards its result to showEditResult.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_PERSONAL_EDIT_DATA;
import com.dordatec.client.manager.SDS_PERSONAL_GET_DATA;
import com.dordatec.client.personcenter.MyMessageActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CPersonalDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;

public class MyMessageController {
	/**
	 * Both inner listeners are non-static, so they read this field directly rather than going
	 * through the base listener.
	 */
	private MyMessageActivity activity;
	
	public MyMessageController(MyMessageActivity activity) {
		this.activity=activity;
	}
	
	public void getDate(CPersonalParam params){
		ActionController.postDate(activity, SDS_PERSONAL_GET_DATA.class, params, new GetPersonaListener(activity));
	}
	
	public void sendDate(CPersonalDBParam params){
		ActionController.postDate(activity, SDS_PERSONAL_EDIT_DATA.class, params, new EditMessageListener(activity));
	}
	
	private class GetPersonaListener extends BaseResultListener{
		public GetPersonaListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			activity.removeProgressDialog();
			// The cast expects a CPersonalResult. Any other type throws ClassCastException, while
			// a null object passes through to showResult as null.
			CPersonalResult result=(CPersonalResult)obj;
			activity.showResult(result);
			super.onSuccess(obj);
		}
	}
	
	private class EditMessageListener extends BaseResultListener{
		public EditMessageListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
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
