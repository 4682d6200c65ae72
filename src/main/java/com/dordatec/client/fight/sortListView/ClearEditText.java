/*
 * An EditText whose right compound drawable serves as a clear button. Text changes and focus
 * changes both decide whether the icon is attached, and onTouchEvent clears the text when a tap is
 * released over it. The other three compound drawables are kept as they are.
 */
package com.dordatec.client.fight.sortListView;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dordatec.client.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示删除图标，点击图标清空内容。
 */
public class ClearEditText extends EditText {

	private Drawable mClearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// a right drawable from the layout wins over the default icon
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.search_clear);
		}
		// Bounds are required because setCompoundDrawables uses the drawable's own bounds, unlike
		// the WithIntrinsicBounds variant; without them the icon would draw at zero size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setClearIconVisible(hasFocus() && s.length() > 0);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && getText().length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// a tap that ends on the icon clears the text
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit zone lies between the start of the total right padding and the inner padding
			// edge. With width 600, total right padding 80 and padding 20, x must fall in (520,
			// 580).
			boolean onIcon = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (onIcon) {
				setText("");
			}
		}
		// The event is still passed on, so focus, cursor and selection handling keep working after
		// a clear.
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
	}
}
