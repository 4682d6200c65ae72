/*
 * Flies a given view across the window on a transparent FrameLayout laid over the decor view. Each
 * setAnim call builds a new AnimationSet into the public field set and starts it at once, so a
 * caller that wants the end callback attaches its listener to set after setAnim returns. The
 * overlay removes itself once the set reports that it has no more frames.
 */
package com.dordatec.client.fight.anim;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 描述：点赞动画：一个小图标从点赞按钮的位置飞到点赞头像列表的开头，边飞边缩小。
 * 动画对象 set 公开，页面可以设置它的监听（动画放完时把自己的头像加进列表）。
 */
public class ZanClickAnim {

	/**
	 * In milliseconds; setDuration on the set passes it down to all three child animations.
	 */
	private static final long DURATION = 800;

	/** 正在播放的动画，setAnim 之后才有 */
	public AnimationSet set;

	private final Activity activity;
	/** 图标飞向的视图 */
	private final View endView;

	public ZanClickAnim(Activity activity, View endView) {
		this.activity = activity;
		this.endView = endView;
	}

	/**
	 * 把 v 放到窗口坐标 startLocation（x, y）处，播放飞向 endView 左上角的动画；
	 * 放动画用的透明层在动画放完后从窗口上拿掉。
	 */
	public void setAnim(View v, int[] startLocation) {
		// The overlay goes on the decor view so the icon can move anywhere in the window, above
		// the page's own layouts.
		final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
		final FrameLayout animLayout = new FrameLayout(activity);
		rootView.addView(animLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = startLocation[0];
		lp.topMargin = startLocation[1];
		animLayout.addView(v, lp);

		int[] endLocation = new int[2];
		endView.getLocationInWindow(endLocation);
		// The offsets are relative to the start point. For example, start (100, 800) and end (40,
		// 200) give endX -60 and endY -600.
		int endX = endLocation[0] - startLocation[0];
		int endY = endLocation[1] - startLocation[1];

		// 横向匀速、纵向加速，走一条弧线
		TranslateAnimation translateX = new TranslateAnimation(0, endX, 0, 0);
		translateX.setInterpolator(new LinearInterpolator());
		TranslateAnimation translateY = new TranslateAnimation(0, 0, 0, endY);
		translateY.setInterpolator(new AccelerateInterpolator());
		// With no pivot given, the icon shrinks toward its top-left corner, the same corner that
		// travels to endView.
		ScaleAnimation scale = new ScaleAnimation(1f, 0.5f, 1f, 0.5f);

		// false means the children do not share an interpolator, so the linear X and accelerating
		// Y below each keep their own, which gives the curve.
		set = new AnimationSet(false) {
			@Override
			public boolean getTransformation(long currentTime, Transformation outTransformation) {
				boolean more = super.getTransformation(currentTime, outTransformation);
				if (!more) {
					// 放完了（监听已收到结束）：下一轮把动画层拿掉
					rootView.post(new Runnable() {
						@Override
						public void run() {
							rootView.removeView(animLayout);
						}
					});
				}
				return more;
			}
		};
		set.setFillAfter(false);
		set.addAnimation(scale);
		set.addAnimation(translateY);
		set.addAnimation(translateX);
		set.setDuration(DURATION);
		v.startAnimation(set);
	}
}
