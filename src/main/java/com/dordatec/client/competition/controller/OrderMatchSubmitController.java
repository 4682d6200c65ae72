/*
 * Starts payment for a competition application. toPay posts the CPersonalOrderParam to
 * SDS_UNION_TO_PAY with a listener that shows a progress dialog on start. On success the listener
 * casts the reply to COrderResult and hands it to showPayResult before the base listener's own
 * handling.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.apply.CompetitionApplyDetailsActivity;
import com.dordatec.client.manager.SDS_UNION_TO_PAY;

import calrebex.vo.base.order.COrderResult;
import calrebex.vo.base.personal.CPersonalOrderParam;

public class OrderMatchSubmitController {

	private CompetitionApplyDetailsActivity activity;
	public OrderMatchSubmitController(CompetitionApplyDetailsActivity competitionApplyDetailsActivity) {
		activity = competitionApplyDetailsActivity;
	}
	
	public void toPay(CPersonalOrderParam cPersonalOrderParam){
		ActionController.postDate(activity, SDS_UNION_TO_PAY.class, cPersonalOrderParam, new PayListener(activity));
	}
	
	private class PayListener extends BaseResultListener {
		public PayListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object result) {
			// Unlike this package's other listeners that open a dialog, this onSuccess does not
			// call removeProgressDialog, so the dialog from onStart stays up unless showPayResult
			// or the base class removes it.
			COrderResult cOrderResult = (COrderResult) result;
			activity.showPayResult(cOrderResult);
			super.onSuccess(result);
		}
	}

}
