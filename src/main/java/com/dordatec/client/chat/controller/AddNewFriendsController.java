/*
 * Sends a friend lookup request through ActionController.postDate, with a CAddNewFriendsParam and
 * SDS_GET_fRIENDS_BY_USERNAME as the request class, and passes the CAddNewFriendsResult back to
 * the AddNewFriendsActivity that created the controller.
 */
package com.dordatec.client.chat.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.chat.AddNewFriendsActivity;
import com.dordatec.client.manager.SDS_GET_fRIENDS_BY_USERNAME;

import calrebex.vo.base.chat.CAddNewFriendsParam;
import calrebex.vo.base.chat.CAddNewFriendsResult;

public class AddNewFriendsController {
	private AddNewFriendsActivity activity;

	public AddNewFriendsController(AddNewFriendsActivity addNewFriendsActivity) {
		this.activity = addNewFriendsActivity;
	}

	public void getDate(CAddNewFriendsParam param) {
		ActionController.postDate(activity,
				SDS_GET_fRIENDS_BY_USERNAME.class, param,
				new GetPersonaListener(activity));
	}

	/**
	 * onStart shows a progress dialog. On success it removes the dialog, casts the result to
	 * CAddNewFriendsResult and hands it to activity.showResult. Each hook then defers to
	 * BaseResultListener.
	 */
	private class GetPersonaListener extends BaseResultListener {

		public GetPersonaListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.showResult((CAddNewFriendsResult) result);
			super.onSuccess(result);
		}
	}

}
