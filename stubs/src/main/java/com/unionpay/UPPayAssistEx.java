/*
 * Stand-in for the UnionPay payment SDK (stubs/): its payment plugin is never there, so no
 * payment starts and every order stays unpaid.
 */
package com.unionpay;

import android.content.Context;
import android.widget.Toast;

public class UPPayAssistEx {

	/** Answers -1 (plugin not installed): nothing is paid. */
	public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
		return -1;
	}

	/** Says that the plugin can't be installed: the order stays unpaid. */
	public static void installUPPayPlugin(Context context) {
		Toast.makeText(context, "银联支付控件不可用，订单未支付", Toast.LENGTH_LONG).show();
	}
}
