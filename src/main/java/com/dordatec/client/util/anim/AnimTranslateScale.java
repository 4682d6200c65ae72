/*
 * Holds only a callback interface that tells the caller when an animation has ended.
 */
package com.dordatec.client.util.anim;

import android.view.animation.Animation;

/**
 * 描述：平移加缩放动画的回调类型；页面只用到它的 Callback（动画放完时通知）
 */
public class AnimTranslateScale {

	/** 动画结束的回调 */
	public interface Callback {
		void onAnimationEnd(Animation animation);
	}
}
