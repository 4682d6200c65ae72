/*
 * Submits edits of a person's data for NewSelfInfomation. sendDate hands the parameters,
 * SDS_PERSONAL_EDIT_DATA and an EditMessageListener to ActionController.postDate, and the listener
 * passes the CBaseResult it receives to showEditResult before the base onSuccess runs.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_PERSONAL_EDIT_DATA;
import com.dordatec.client.personcenter.NewSelfInfomation;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CPersonalDBParam;

public class NewMyMessageController {
	private NewSelfInfomation activity;
	
	public NewMyMessageController(NewSelfInfomation activity) {
		this.activity=activity;
	}
	
	
	public void sendDate(CPersonalDBParam params){
		ActionController.postDate(activity, SDS_PERSONAL_EDIT_DATA.class, params, new EditMessageListener(activity));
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
