/*
 * Turns touches on a view into changes of a shared ZoomState: one finger pans it and two fingers
 * pinch the zoom, which is clamped to 1 to 8. Between events the listener keeps the last finger
 * position and the last finger spacing. Each move is applied as a change against those, and the
 * remembered values are then updated. After every move it calls notifyObservers so observing views
 * can redraw.
 */
package com.dordatec.client.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 描述：把在视图上的触摸变成 ZoomState 的改动：单指拖动平移，双指张开/捏合缩放（1~8 倍）
 */
public class SimpleZoomListener implements View.OnTouchListener {

	private final ZoomState mState;
	private float mX;
	private float mY;
	/**
	 * Distance between the first two fingers at the previous pinch step; the zoom is scaled by how
	 * much this distance changes.
	 */
	private float mSpacing;

	public SimpleZoomListener(ZoomState state) {
		mState = state;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mX = event.getX();
			mY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mSpacing = spacing(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 剩下的那根手指接着拖动
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			mX = event.getX(rest);
			mY = event.getY(rest);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float spacing = spacing(event);
				// Skips the step while no positive spacing is known, so a zero spacing never
				// divides. Example: at zoom 2, spacing growing from 100 to 150 px gives 3; at zoom
				// 6, spacing going from 200 to 400 gives 12, which is clamped to 8.
				if (mSpacing > 0) {
					float zoom = mState.getZoom() * spacing / mSpacing;
					mState.setZoom(Math.max(1f, Math.min(8f, zoom)));
				}
				mSpacing = spacing;
			} else if (v.getWidth() > 0 && v.getHeight() > 0) {
				// 平移量按视图尺寸和当前倍数换算成 0~1 的比例，拖动方向与内容移动方向相同
				float zoom = mState.getZoom();
				// Example: in a 1000 px wide view at zoom 2, dragging 100 px to the right lowers
				// panX by 100 / 2000 = 0.05.
				mState.setPanX(mState.getPanX() - (event.getX() - mX) / (v.getWidth() * zoom));
				mState.setPanY(mState.getPanY() - (event.getY() - mY) / (v.getHeight() * zoom));
				mX = event.getX();
				mY = event.getY();
			}
			mState.notifyObservers();
			break;
		default:
			break;
		}
		// Consumes every event so that the later move and pointer events keep arriving here.
		return true;
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
