/*
 * Drives NewFriendsActivity's message list with three requests sent through
 * ActionController.postDate. getData loads a CMsgCenterResult under SDS_GET_ORDER_MESSAGE_LIST,
 * delAllMes posts under SDS_DELETE_ALL_MESSAGE, and delData posts a CPersonalDBParam under
 * SDS_DELETE_PERSONAL_MESSAGE. Each request has its own listener, which shows a progress dialog in
 * onStart and, on success, removes it and calls the matching showResult, showDelAllMesResult or
 * showDelResult on the activity.
 */
package com.dordatec.client.chat.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.chat.NewFriendsActivity;
import com.dordatec.client.manager.SDS_DELETE_ALL_MESSAGE;
import com.dordatec.client.manager.SDS_DELETE_PERSONAL_MESSAGE;
import com.dordatec.client.manager.SDS_GET_ORDER_MESSAGE_LIST;

import calrebex.vo.base.personal.CMsgCenterResult;
import calrebex.vo.base.personal.CPersonalDBParam;
import calrebex.vo.base.personal.CPersonalParam;

public class NewFriendsController {
	private NewFriendsActivity activity;
	/**
	 * Holds the num argument of the latest delData call so delPersonaListener can pass it back
	 * through showDelResult; a later delData call replaces it.
	 */
	private int num;

	public NewFriendsController(NewFriendsActivity newFriendsActivity) {
		this.activity = newFriendsActivity;
	}

	public void getData(CPersonalParam param) {
		ActionController.postDate(activity,
				SDS_GET_ORDER_MESSAGE_LIST.class, param,
				new GetPersonaListener(activity));
	}

	public void delAllMes(CPersonalParam param) {
		ActionController.postDate(activity,
				SDS_DELETE_ALL_MESSAGE.class, param,
				new delAllMesListener(activity));
	}
	
	/**
	 * The num argument is not sent with the request; it only reaches the activity through the num
	 * field, so delData(p, 3) ends with activity.showDelResult(3) on success.
	 */
	public void delData(CPersonalDBParam param,int num) {
		ActionController.postDate(activity,
				SDS_DELETE_PERSONAL_MESSAGE.class, param,
				new delPersonaListener(activity));
		this.num = num;
	}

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
			CMsgCenterResult cMsgCenterResult=(CMsgCenterResult)result;
			activity.showResult(cMsgCenterResult);
			super.onSuccess(result);
		}
	}

	private class delAllMesListener extends BaseResultListener {

		public delAllMesListener(CalreBexBaseActivity baseFragment) {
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
			activity.showDelAllMesResult();
			super.onSuccess(result);
		}
	}
	
	private class delPersonaListener extends BaseResultListener {

		public delPersonaListener(CalreBexBaseActivity baseFragment) {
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
			activity.showDelResult(num);
			super.onSuccess(result);
		}
	}
}
