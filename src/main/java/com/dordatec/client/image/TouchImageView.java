/*
 * ImageView drawn through one Matrix that it owns. fitImage sets the matrix so the drawable fits
 * and is centred, and zoom and drag apply postScale and postTranslate on top of that. mScale
 * tracks zoom relative to the fitted state. Every zoom or drag ends in fixTranslation, which
 * centres axes smaller than the view and pulls larger axes back to the edges. Pinch, drag and
 * double tap come from a ScaleGestureDetector and a GestureDetector that receive every touch
 * event.
 */
package com.dordatec.client.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 描述：可缩放的大图：图片先完整居中显示，双指缩放（1~4 倍）、放大后单指拖动、双击在放大 2 倍和
 * 复原之间切换。放大后拖到边缘时把拖动交还给外层（如 ViewPager 翻页）。
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	/**
	 * Holds the full drawable-to-view transform; fitImage resets it with setScale, which erases
	 * any earlier zoom.
	 */
	private Matrix mMatrix;
	/** 相对完整显示时的放大倍数 */
	private float mScale = 1f;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mMatrix = new Matrix();
		// The MATRIX scale type makes the view draw with the matrix given to setImageMatrix
		// instead of its own fitting.
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
						return true;
					}
				});
		mGestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// Returning true on down lets the detector go on to report scrolls and
						// double taps.
						return true;
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
						// Drags only when zoomed in and not mid-pinch, so a pinch does not also
						// pan the image.
						if (mScale > 1f && !mScaleDetector.isInProgress()) {
							float before = translateX();
							// The distances are the old position minus the new one, hence the
							// negation.
							mMatrix.postTranslate(-distanceX, -distanceY);
							fixTranslation();
							// 横向已经拖不动（到边缘）时让外层接手
							getParent().requestDisallowInterceptTouchEvent(
									Math.abs(translateX() - before) >= 1f);
						}
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// Any zoom above 1 returns to fit; at 1 the image doubles around the
						// tapped point.
						if (mScale > 1f) {
							fitImage();
						} else {
							zoom(DOUBLE_TAP_SCALE, e.getX(), e.getY());
						}
						return true;
					}
				});
		// Usually returns early here because the view has no size yet; onSizeChanged fits the
		// image later.
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// 父类构造时也会调到这里，那时还没有初始化
		if (mMatrix != null) {
			fitImage();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (mMatrix != null) {
			fitImage();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Refits on every size change, so a rotation or relayout discards the current zoom.
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claims the touch stream at once when zoomed in, before onScroll decides whether to give
		// it back at an edge.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mScale > 1f) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		// Consuming every event keeps the later events of the gesture coming to this view.
		return true;
	}

	/** 完整居中显示整张图，倍数回到 1 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		if (drawable == null || width == 0 || height == 0 || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		// Uses the smaller ratio so the whole image fits; for example, a 200x100 image in a
		// 400x400 view gets scale 2 and a vertical offset of (400-200)/2 = 100.
		float scale = Math.min((float) width / dw, (float) height / dh);
		mMatrix.setScale(scale, scale);
		mMatrix.postTranslate((width - dw * scale) / 2f, (height - dh * scale) / 2f);
		mScale = 1f;
		setImageMatrix(mMatrix);
	}

	/** 以 (focusX, focusY) 为中心缩放，倍数限制在 1~4 */
	private void zoom(float factor, float focusX, float focusY) {
		// Clamps the target scale first and then recomputes the factor actually applied; for
		// example, at mScale 3 a pinch factor of 2 targets 6, clamps to 4 and applies 4/3.
		float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
		factor = scale / mScale;
		mScale = scale;
		mMatrix.postScale(factor, factor, focusX, focusY);
		fixTranslation();
	}

	private float translateX() {
		// Reads the horizontal offset so onScroll can tell whether fixTranslation let the image
		// move.
		float[] values = new float[9];
		mMatrix.getValues(values);
		return values[Matrix.MTRANS_X];
	}

	/** 图片比视图小的方向居中，比视图大的方向不留空边 */
	private void fixTranslation() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		// Maps the drawable bounds through the matrix to find where the image lies in view pixels.
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		mMatrix.mapRect(rect);
		float dx = 0;
		float dy = 0;
		int width = getWidth();
		int height = getHeight();
		if (rect.width() <= width) {
			// For example, a 300px-wide image at left 20 in a 400px view moves by 50 - 20 = 30, so
			// it sits at left 50.
			dx = (width - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			// When the image is wider than the view, a gap is closed at the left or the right
			// edge, never both.
			dx = -rect.left;
		} else if (rect.right < width) {
			dx = width - rect.right;
		}
		if (rect.height() <= height) {
			dy = (height - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < height) {
			dy = height - rect.bottom;
		}
		mMatrix.postTranslate(dx, dy);
		setImageMatrix(mMatrix);
	}
}
