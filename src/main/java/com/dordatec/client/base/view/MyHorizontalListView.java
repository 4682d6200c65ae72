/*
 * Adds nothing to HorizontalListView; it only passes its two constructors through, so every
 * behaviour is the parent's.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述：详情页里（点赞头像、战队成员、群成员）用的横向列表，即 HorizontalListView：
 * 放在 ScrollView 里时高度按行高，横向拖动时外层不拦截
 */
public class MyHorizontalListView extends HorizontalListView {

	public MyHorizontalListView(Context context) {
		super(context);
	}

	public MyHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
