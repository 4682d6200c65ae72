/*
 * Reports whether the device has a connected network, asked through the application's
 * ConnectivityManager.
 */
package com.dordatec.client.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dordatec.client.base.CalreBexApplication;

/**
 * 描述：网络连接状态
 */
public class UtilNetStatus {

	/** 当前是否有已连上的网络（用应用的全局上下文查询） */
	public static boolean isHasConnection() {
		ConnectivityManager manager = (ConnectivityManager) CalreBexApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null info and counts as offline, as does a network that is still
		// connecting.
		return info != null && info.isConnected();
	}
}
