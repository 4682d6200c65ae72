/*
 * Fetches a person's data for PersonCenterMain and submits edits to it. getDate shows the result
 * on the activity, with a progress dialog shown before and removed after. DBPersonMessage posts
 * the edit without a dialog. Its listener keeps the submitted parameters so that, on success, it
 * can copy the sent icon path into the shared StaticConstant.cPersonalResult rather than calling
 * back into the activity.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_PERSONAL_EDIT_DATA;
import com.dordatec.client.manager.SDS_PERSONAL_GET_DATA;
import com.dordatec.client.personcenter.PersonCenterMain;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CPersonalDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;

public class PersonCenterController {
	private PersonCenterMain activity;
	
	public PersonCenterController(PersonCenterMain activity) {
		this.activity=activity;
	}
	
	public void getDate(CPersonalParam params){
		ActionController.postDate(activity, SDS_PERSONAL_GET_DATA.class, params, new GetPersonaListener(activity));
	}
	
	public void DBPersonMessage(CPersonalDBParam params){
		ActionController.postDate(activity, SDS_PERSONAL_EDIT_DATA.class, params, new EditMessageListener(activity, params));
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
			CPersonalResult result=(CPersonalResult)obj;
			activity.showResult(result);
			super.onSuccess(obj);
		}
	}
	
	private class EditMessageListener extends BaseResultListener{
		/**
		 * Kept from the request so that onSuccess can read the icon path that was sent, since the
		 * returned CBaseResult is cast but not read for it.
		 */
		private CPersonalDBParam params;
		public EditMessageListener(CalreBexBaseActivity baseFragment, CPersonalDBParam params) {
			super(baseFragment);
			this.params = params;
		}
		@Override
		public void onStart() {
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			CBaseResult result=(CBaseResult)obj;
			// 缓存的个人资料换上新头像，我的页面显示的就是它
			if (StaticConstant.cPersonalResult != null) {
				StaticConstant.cPersonalResult.getPersonal().setIconPath(params.getIconPath());
			}
			super.onSuccess(obj);
		}
	}

}
