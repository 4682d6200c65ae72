/*
 * Posts a ChatGroupParam under SDS_INSERT_COMMON_GROUP_SHOW for ChatSettingActivity.
 * GetPersonaListener shows a progress dialog at start and, on success, closes it and calls the
 * activity's argument-free showResult.
 */
package com.dordatec.client.chat.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.chat.ChatSettingActivity;
import com.dordatec.client.manager.SDS_INSERT_COMMON_GROUP_SHOW;

import calrebex.vo.base.chat.ChatGroupParam;

public class ChatGroupSetController {
	private ChatSettingActivity activity;

	public ChatGroupSetController(ChatSettingActivity chatSettingActivity) {
		this.activity = chatSettingActivity;
	}

	public void getDate(ChatGroupParam param) {
		ActionController.postDate(activity,
				SDS_INSERT_COMMON_GROUP_SHOW.class, param,
				new GetPersonaListener(activity));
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

		/**
		 * The result object is not read here; only the fact of success reaches the activity, and
		 * the superclass still receives the result.
		 */
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.showResult();
			super.onSuccess(result);
		}
	}

}
