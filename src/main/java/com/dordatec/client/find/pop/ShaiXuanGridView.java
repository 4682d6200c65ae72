/*
 * A GridView subclass that adds no behaviour; its three constructors only forward to GridView, so
 * it can be built in code or inflated from XML with or without a default style.
 */
package com.dordatec.client.find.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 筛选
 */
public class ShaiXuanGridView extends GridView {
	public ShaiXuanGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShaiXuanGridView(Context context) {
		super(context);
	}

	public ShaiXuanGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
