/*
 * Stand-in for the Baidu map SDK (stubs/): there is no map engine to start; places and coordinates
 * come from the app's own data.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
