/*
 * Clips its drawing to a circle centred in the view, with the shorter side as diameter: a 100×60
 * view gets radius 30 centred at (50, 30). The path is rebuilt on each size change, and onDraw
 * restores the canvas afterwards so the clip touches only the image.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述：圆形图片（头像、小红点）：内容裁成以视图短边为直径的居中圆
 */
public class CircleImageView extends ImageView {

	private final Path mClip = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mClip.reset();
		mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.save();
		canvas.clipPath(mClip);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
