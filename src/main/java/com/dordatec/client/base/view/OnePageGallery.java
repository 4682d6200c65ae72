/*
 * Replaces Gallery's momentum scrolling with single-step paging. Any fling, whatever its speed,
 * becomes a left or right key press. The key handler then moves the selection by exactly one item.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 描述：一次只翻一页的 Gallery（首页轮播图）：快速滑动时只移到相邻的一张
 */
@SuppressWarnings("deprecation")
public class OnePageGallery extends Gallery {

	public OnePageGallery(Context context) {
		super(context);
	}

	public OnePageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnePageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 手指向左划（速度为负）翻到下一张，向右划翻到上一张，和方向键一样每次一张
		onKeyDown(velocityX < 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, null);
		return true;
	}

	/** 方向键左右各翻一张，直接选中相邻的一张 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys get step 0 and fall through to Gallery, and so does a move past either end.
		// Example: with 5 items and index 4 selected, a right press gives next 5, which is not
		// below getCount().
		int step = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 0;
		int next = getSelectedItemPosition() + step;
		if (step == 0 || next < 0 || next >= getCount()) {
			return super.onKeyDown(keyCode, event);
		}
		setSelection(next);
		return true;
	}
}
