/*
 * A ScrollView that decides in onInterceptTouchEvent whether to take a gesture. It records the
 * down point, and on each move it declines while the drag is shorter than the touch slop
 * vertically or more horizontal than vertical. Otherwise the normal ScrollView logic decides.
 */
package com.dordatec.client.find.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 描述：筛选页、详情页外层的滚动视图：只在纵向拖动明显时才拦截触摸，横向的拖动和点击留给里面的
 * 网格、横向列表
 */
public class BaseScrollView extends ScrollView {

	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;

	public BaseScrollView(Context context) {
		this(context, null);
	}

	public BaseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			float dy = Math.abs(ev.getY() - mDownY);
			// With slop 16, dx 30 and dy 20 is declined as sideways; dx 5 and dy 40 goes to super,
			// which may start scrolling.
			if (dy < mTouchSlop || dx > dy) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
