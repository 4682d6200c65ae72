/*
 * Stand-in for the EaseMob IM SDK (stubs/): the SDK's logger, writing to Android's log.
 */
package com.easemob.util;

import android.util.Log;

public class EMLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
