/*
 * Reports the soft keyboard opening and closing by watching this layout's own height. The first
 * size, width changes and any resize while no listener is set are skipped without updating
 * mKeyboardShown. A later resize is compared with a fifth of the display height to decide whether
 * to report -3 or -2.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 描述：能感知软键盘弹出/收起的根布局：窗口按键盘调整大小时，高度变小为弹出（-3），变回为收起（-2）
 */
public class InputMethodLayout extends RelativeLayout {

	/** 软键盘弹出 */
	private static final int KEYBOARD_STATE_SHOW = -3;
	/** 软键盘收起 */
	private static final int KEYBOARD_STATE_HIDE = -2;

	private onKeyboardsChangeListener mListener;
	/**
	 * Remembers the last reported state so each direction is reported only once, even when several
	 * resizes follow in a row.
	 */
	private boolean mKeyboardShown;

	public InputMethodLayout(Context context) {
		super(context);
	}

	public InputMethodLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InputMethodLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnkeyboarddStateListener(onKeyboardsChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 第一次布局（oldh 为 0）和宽度变化（转屏）不算键盘；高度少了屏幕的五分之一以上才算弹出
		if (oldh == 0 || w != oldw || mListener == null) {
			return;
		}
		// Example: on a 1920-pixel-tall display the threshold is 384, so a drop from 1700 to 1000
		// (700 pixels) reports shown, while a drop of 300 reports nothing.
		int threshold = getResources().getDisplayMetrics().heightPixels / 5;
		if (!mKeyboardShown && oldh - h > threshold) {
			mKeyboardShown = true;
			mListener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW);
		} else if (mKeyboardShown && h - oldh > threshold) {
			mKeyboardShown = false;
			mListener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE);
		}
	}

	/** 软键盘状态变化的监听，state 为 -3（弹出）或 -2（收起） */
	public interface onKeyboardsChangeListener {
		void onKeyBoardStateChange(int state);
	}
}
