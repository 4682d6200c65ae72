/*
 * Sends a return-money application through ActionController, using SDS_ORDER_APPLY_RETURN_MONEY as
 * the request class, and routes the callbacks back to the ApplyReturnMoneyActivity that owns this
 * controller. The inner listener shows a progress dialog when the request starts. On success it
 * closes the dialog and hands the CBaseResult to the activity's showResult, then lets the base
 * listener finish.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_ORDER_APPLY_RETURN_MONEY;
import com.dordatec.client.personcenter.ApplyReturnMoneyActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.order.CApplyReturnParam;

public class ApplyReturnMoneyController {

	private ApplyReturnMoneyActivity activity;
	
	public ApplyReturnMoneyController(ApplyReturnMoneyActivity act) {
		this.activity = act;
	}

	/**
	 * Each call builds a fresh listener bound to the same activity, so every request gets its own
	 * callbacks.
	 */
	public void applyReturnMoney(CApplyReturnParam param) {
		ActionController.postDate(activity, SDS_ORDER_APPLY_RETURN_MONEY.class, param,
				new ApplyReturnMoneyListener(this.activity));

	}


	private class ApplyReturnMoneyListener extends BaseResultListener {

		public ApplyReturnMoneyListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// The dialog opens before super.onStart; onSuccess below removes it.
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			CBaseResult cBaseResult = (CBaseResult) result;
			activity.removeProgressDialog();
			activity.showResult(cBaseResult);
			super.onSuccess(result);
		}

	}
}
