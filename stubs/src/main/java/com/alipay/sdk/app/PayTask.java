/*
 * Stand-in for the Alipay payment SDK (stubs/): there is no Alipay here, so no payment is made and
 * every order stays unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Answers resultStatus 6002 (payment not made): nothing is paid. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={6002};memo={支付宝不可用，订单未支付};result={}";
	}
}
