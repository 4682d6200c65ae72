/*
 * Subclass of the fight package's ClearEditText that only forwards the three standard view
 * constructors, so this package's layouts can use the same input box under their own name.
 */
package com.dordatec.client.find.team.sortListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框，与约战城市选择的同名类相同。
 */
public class ClearEditText extends com.dordatec.client.fight.sortListView.ClearEditText {

	public ClearEditText(Context context) {
		super(context);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
