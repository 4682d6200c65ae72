/*
 * Overrides only measurement: the width spec passes through unchanged while the height spec is
 * replaced, so the parent's height limit is ignored.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 描述：放在 ScrollView 里的列表：高度撑开到所有行，自身不滚动，由外层 ScrollView 滚动
 */
public class ScroListView extends ListView {

	public ScroListView(Context context) {
		super(context);
	}

	public ScroListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScroListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度上限取最大值，列表就按全部行的高度测量
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits. AT_MOST lets ListView add up every row's height up to that bound.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
