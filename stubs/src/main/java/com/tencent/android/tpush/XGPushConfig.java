/*
 * Stand-in for Tencent's XG push SDK (stubs/): registers this install under a token of its own
 * (kept in the app's preferences); nothing from outside is ever pushed to it.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

	/** This device's push token, made on first use. */
	public static String getToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
		String token = preferences.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("token", token).apply();
		}
		return token;
	}
}
