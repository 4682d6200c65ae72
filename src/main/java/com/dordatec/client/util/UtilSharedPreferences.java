/*
 * Wraps the app's private preferences file "calrebex" with typed getters and setters; every setter
 * commits at once.
 */
package com.dordatec.client.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：应用设置的存取（SharedPreferences）
 */
public class UtilSharedPreferences {

	private SharedPreferences preferences;

	private UtilSharedPreferences(Context context) {
		// Using the application context keeps the wrapper from holding the activity it was created
		// from.
		preferences = context.getApplicationContext().getSharedPreferences("calrebex",
				Context.MODE_PRIVATE);
	}

	public static UtilSharedPreferences getInstance(Context context) {
		// Each call builds a new wrapper, but all of them read and write the same file.
		return new UtilSharedPreferences(context);
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void setBoolean(String key, boolean value) {
		// commit writes to disk before returning, on the calling thread.
		preferences.edit().putBoolean(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void setInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	/** 没有保存时返回空字符串 */
	public String getString(String key) {
		// An empty default means a value saved as "" cannot be told apart from a missing one.
		return preferences.getString(key, "");
	}

	public void setString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * Plain alias of setString; the key passed in decides where the value is stored.
	 */
	public void setEditUsername(String key, String value) {
		setString(key, value);
	}

	public void setTouXiangAdd(String key, String value) {
		setString(key, value);
	}

	public void setLoginTime(String key, String value) {
		setString(key, value);
	}
}
