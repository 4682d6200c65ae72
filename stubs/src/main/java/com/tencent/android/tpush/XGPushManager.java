/*
 * Stand-in for Tencent's XG push SDK (stubs/): no notification is ever delivered, so none can have
 * been clicked when a screen starts.
 */
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {

	/** The push notification that opened this screen: none. */
	public static XGPushClickedResult onActivityStarted(Activity activity) {
		return null;
	}

	public static void onActivityStoped(Activity activity) {
	}
}
