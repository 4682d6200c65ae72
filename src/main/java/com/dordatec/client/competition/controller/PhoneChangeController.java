/*
 * Handles binding a phone number for PhoneBangChange through three separate requests:
 * SDS_COMMON_GET_CODE for a verification code, SDS_PASSPORT_VALIDATEACCOUNT for a check, and
 * SDS_PASSPORT_BIND_MOBILENO for the binding. Each method posts its action with its own listener,
 * and none of them shows a progress dialog. Only the check and bind listeners add behaviour: the
 * check passes its CBaseResult to showPhoneCheck, and the bind calls PhoneChangeSu. The controller
 * keeps no state, so the order of the calls is left to the activity.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.PhoneBangChange;
import com.dordatec.client.manager.SDS_COMMON_GET_CODE;
import com.dordatec.client.manager.SDS_PASSPORT_BIND_MOBILENO;
import com.dordatec.client.manager.SDS_PASSPORT_VALIDATEACCOUNT;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.common.CCodeParam;

public class PhoneChangeController {
	private PhoneBangChange activity;

	public PhoneChangeController(PhoneBangChange phoneBangChange) {
		activity = phoneBangChange;
	}

	/**
	 * GetCodeListener overrides nothing, so the code request gets only BaseResultListener's
	 * default handling and no activity method is called back.
	 */
	public void getDate(CCodeParam cCodeParam) {
		ActionController.postDate(activity, SDS_COMMON_GET_CODE.class,
				cCodeParam, new GetCodeListener(activity));
	}

	public void CheckPhone(CPassportParam cPassportParam) {
		ActionController.postDate(activity, SDS_PASSPORT_VALIDATEACCOUNT.class,
				cPassportParam, new PhoneOnlyListener(activity));
	}

	public void textcodeDate(CPassportParam cPassportParam) {
		ActionController.postDate(activity, SDS_PASSPORT_BIND_MOBILENO.class,
				cPassportParam, new PhoneChangeListener(activity));
	}

	private class PhoneChangeListener extends BaseResultListener {

		public PhoneChangeListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// PhoneChangeSu takes no argument, so only super.onSuccess sees the reply.
			activity.PhoneChangeSu();
			super.onSuccess(result);
		}
	}

	private class GetCodeListener extends BaseResultListener {

		public GetCodeListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
	}

	private class PhoneOnlyListener extends BaseResultListener {

		public PhoneOnlyListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			CBaseResult cBaseResult = (CBaseResult) result;
			activity.showPhoneCheck(cBaseResult);
			super.onSuccess(result);
		}
	}
}
