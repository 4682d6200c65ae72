/*
 * Requests personal data with a CPersonalParam under SDS_PERSONAL_GET_DATA. On success it stores
 * the CPersonalResult's personal record in the static field MessageAdapter.friendVO instead of
 * passing it to ChatMainActivity.
 */
package com.dordatec.client.chat.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.chat.adapter.MessageAdapter;
import com.dordatec.client.manager.SDS_PERSONAL_GET_DATA;

import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;

public class ChatMainController {
	private ChatMainActivity activity;

	public ChatMainController(ChatMainActivity chatMainActivity) {
		this.activity = chatMainActivity;
	}

	public void getDate(CPersonalParam param) {
		ActionController.postDate(activity, SDS_PERSONAL_GET_DATA.class,
				param, new GetPersonaListener(activity));
	}

	/**
	 * No progress dialog is shown; onStart only defers to BaseResultListener.
	 */
	private class GetPersonaListener extends BaseResultListener {

		public GetPersonaListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			CPersonalResult cPersonalResult =(CPersonalResult)result;
			// friendVO is static, so the value is shared across all MessageAdapter code and a
			// later response replaces it.
			MessageAdapter.friendVO=cPersonalResult.getPersonal();
			super.onSuccess(result);
		}
	}

}
