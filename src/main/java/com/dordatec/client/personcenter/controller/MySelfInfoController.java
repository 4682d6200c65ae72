/*
 * Drives MySelfInfoMainActivity with three requests: fetching the person's data, submitting edits
 * and fetching a message count. Each public method pairs one manager request class with its own
 * inner listener and passes both, with the activity and parameters, to ActionController.postDate.
 * Each listener's onSuccess casts the object to the expected result type, hands it to a matching
 * show method on the activity, and then calls the base onSuccess. The fetch and edit listeners
 * also show a progress dialog in onStart and remove it in onSuccess, while the count listener
 * leaves the dialog alone.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_GET_ORDER_MANAGER_MSG_NUM;
import com.dordatec.client.manager.SDS_PERSONAL_EDIT_DATA;
import com.dordatec.client.manager.SDS_PERSONAL_GET_DATA;
import com.dordatec.client.personcenter.MySelfInfoMainActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CMsgCountResult;
import calrebex.vo.base.personal.CPersonalDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;

public class MySelfInfoController {
	private MySelfInfoMainActivity activity;
	
	public MySelfInfoController(MySelfInfoMainActivity activity) {
		this.activity=activity;
	}
	
	public void getData(CPersonalParam params){
		ActionController.postDate(activity, SDS_PERSONAL_GET_DATA.class, params, new GetPersonaListener(activity));
	}
	
	public void sendDate(CPersonalDBParam params){
		ActionController.postDate(activity, SDS_PERSONAL_EDIT_DATA.class, params, new EditMessageListener(activity));
	}
	
	public void msgCountDate(CPersonalParam params){
		ActionController.postDate(activity, SDS_GET_ORDER_MANAGER_MSG_NUM.class, params, new MessageCountListener(activity));
	}
	
	/**
	 * Leaves the progress dialog to the other listeners, and its onStart only defers to the base
	 * class.
	 */
	private class MessageCountListener extends BaseResultListener{
		public MessageCountListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			CMsgCountResult result=(CMsgCountResult)obj;
			activity.showMsgCountResult(result);
			super.onSuccess(obj);
		}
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
			// The dialog is removed before the cast, so the one shown in onStart is gone even if
			// the cast below throws.
			activity.removeProgressDialog();
			CPersonalResult result=(CPersonalResult)obj;
			System.out.println("......................"+result.toString());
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
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			activity.removeProgressDialog();
			CBaseResult result=(CBaseResult)obj;
			activity.showEditResult(result);
			super.onSuccess(obj);
		}
	}

}
