/*
 * Static helpers that read device and app details from a Context: the Settings.Secure ANDROID_ID,
 * the package version name and package name, and the current display metrics.
 */
package com.dordatec.client.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.dordatec.client.model.BaseDisplayMetrics;

/**
 * 描述：设备和应用信息
 */
public class AppUtil {

	/** 设备的唯一标识 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 应用版本名 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, an empty string is returned instead of throwing.
			return "";
		}
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static BaseDisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		BaseDisplayMetrics dm = new BaseDisplayMetrics();
		dm.widthPixels = metrics.widthPixels;
		dm.heightPixels = metrics.heightPixels;
		// The display fields get the same pixel values as widthPixels and heightPixels, all read
		// from the current resources' metrics.
		dm.displayWidth = metrics.widthPixels;
		dm.displayHeight = metrics.heightPixels;
		dm.density = metrics.density;
		dm.scaledDensity = metrics.scaledDensity;
		return dm;
	}
}
