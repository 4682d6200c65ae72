/*
 * Wraps Toast.makeText and only resets gravity to the centre with zero offsets, keeping text and
 * duration as passed.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 描述：屏幕中间显示的提示
 */
public class MyToast {

	/** 和 Toast.makeText 一样，显示位置在屏幕中间；调用方再 show() */
	public static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
}
