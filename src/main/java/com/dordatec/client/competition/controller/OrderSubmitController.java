/*
 * Both submit paths end in the same activity call. Each public method posts its action with a
 * listener that calls showProgressDialog(false) on start and, on success, gives showPay a
 * COrderResult. The package path passes the reply as it arrives. The sign-up path builds a new
 * COrderResult holding only the copied tn, so its other fields stay as the no-argument constructor
 * leaves them.
 */
package com.dordatec.client.competition.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.competition.ActivityOrderSubmit;
import com.dordatec.client.manager.SDS_MATCH_GET_MATCH_TOSIGN_INFO;
import com.dordatec.client.manager.SDS_VENUES_PAY_VENUES_PACKAGE;

import calrebex.vo.base.order.COrderMatchSignUpResult;
import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderResult;

/**
 * Submits either a match sign-up order or a venue package order. The tn of either reply goes to
 * showPay.
 */
public class OrderSubmitController {

	private ActivityOrderSubmit activity;

	public OrderSubmitController(ActivityOrderSubmit activityOrderSubmit) {
		activity = activityOrderSubmit;
	}

	/**
	 * This is the same request as MacthTeamSignController.matchSignUp, whose reply is a
	 * COrderMatchSignUpResult.
	 */
	public void MatchSignUp(COrderParam corderParam) {
		ActionController.postDate(activity, SDS_MATCH_GET_MATCH_TOSIGN_INFO.class,
				corderParam, new CSubmitMathListener(activity));
	}

	/**
	 * Posts SDS_VENUES_PAY_VENUES_PACKAGE; its reply is already a COrderResult and needs no
	 * conversion.
	 */
	public void getPackageDate(COrderParam orderParam) {
		ActionController.postDate(activity, SDS_VENUES_PAY_VENUES_PACKAGE.class,
				orderParam, new CPackageSubmitListener(activity));
	}

	private class CSubmitMathListener extends BaseResultListener {

		public CSubmitMathListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The sign-up answers a COrderMatchSignUpResult; showPay needs only its tn.
			COrderResult cOrderResult = new COrderResult();
			// The cast throws ClassCastException if the action answers with any type other than
			// COrderMatchSignUpResult.
			cOrderResult.setTn(((COrderMatchSignUpResult) result).getTn());
			activity.showPay(cOrderResult);
			// super.onSuccess gets the original reply, not the COrderResult built for showPay.
			super.onSuccess(result);
		}
	}

	private class CPackageSubmitListener extends BaseResultListener {

		public CPackageSubmitListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {

			COrderResult cOrderResult = (COrderResult) result;
			activity.showPay(cOrderResult);
			super.onSuccess(result);
		}
	}
}
