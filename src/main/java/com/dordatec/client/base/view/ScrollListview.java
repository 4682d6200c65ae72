/*
 * Subclasses ScroListView without overriding anything and passes all three constructors through,
 * so it measures exactly as ScroListView does.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述：放在 ScrollView 里、高度撑开到所有行的列表（评论列表用），即 ScroListView
 */
public class ScrollListview extends ScroListView {

	public ScrollListview(Context context) {
		super(context);
	}

	public ScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
