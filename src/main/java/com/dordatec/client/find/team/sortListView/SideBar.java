/*
 * Subclass of the fight package's SideBar that only forwards the three view constructors, so this
 * package gets the same letter index bar under its own name.
 */
package com.dordatec.client.find.team.sortListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 右侧字母索引条，与约战城市选择的同名类相同（回调接口 OnTouchingLetterChangedListener 继承自它）。
 */
public class SideBar extends com.dordatec.client.fight.sortListView.SideBar {

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
