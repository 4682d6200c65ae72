/*
 * Calls View.postOnAnimation, an API 16 method, to run an action on the next animation frame.
 */
package com.dordatec.client.chat.view;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
	public static void postOnAnimation(View v, Runnable action) {
		v.postOnAnimation(action);
	}
}
