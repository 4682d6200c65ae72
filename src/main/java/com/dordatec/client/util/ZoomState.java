/*
 * Holds the zoom factor and pan centre of an image as an Observable. Setters mark the state
 * changed only when a value really differs, so notifyObservers after an unchanged gesture wakes no
 * observers.
 */
package com.dordatec.client.util;

import java.util.Observable;

/**
 * 描述：图片缩放状态：缩放倍数和平移中心（0~1，0.5 为居中），改动后 notifyObservers 通知观察的视图
 */
public class ZoomState extends Observable {

	private float mZoom = 1f;
	private float mPanX = 0.5f;
	private float mPanY = 0.5f;

	public float getZoom() {
		return mZoom;
	}

	public float getPanX() {
		return mPanX;
	}

	public float getPanY() {
		return mPanY;
	}

	/**
	 * Exact float comparison: any difference, however small, marks the state changed.
	 */
	public void setZoom(float zoom) {
		if (zoom != mZoom) {
			mZoom = zoom;
			setChanged();
		}
	}

	public void setPanX(float panX) {
		if (panX != mPanX) {
			mPanX = panX;
			setChanged();
		}
	}

	public void setPanY(float panY) {
		if (panY != mPanY) {
			mPanY = panY;
			setChanged();
		}
	}
}
