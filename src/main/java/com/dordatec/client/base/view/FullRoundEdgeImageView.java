/*
 * Clips its drawing to the view's full rectangle with rounded corners. The path is rebuilt on each
 * size change, and onDraw restores the canvas after the image so the clip reaches nothing else.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述：四个角都是圆角的图片（场馆、战队、群组的图片），圆角半径 6dip
 */
public class FullRoundEdgeImageView extends ImageView {

	private final Path mClip = new Path();

	public FullRoundEdgeImageView(Context context) {
		super(context);
	}

	public FullRoundEdgeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullRoundEdgeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Radius is 6dp in pixels, for example 18 at density 3.
		float radius = 6 * getResources().getDisplayMetrics().density;
		mClip.reset();
		mClip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.save();
		canvas.clipPath(mClip);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
