/*
 * Implements both SwipeListener callbacks as no-ops, so a subclass overrides only the one it
 * needs.
 */
package com.dordatec.client.find.swipdelete;

/**
 * 描述：SwipeLayout.SwipeListener 的空实现，只重写需要的回调
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

	@Override
	public void onOpen(SwipeLayout layout) {
	}

	@Override
	public void onClose(SwipeLayout layout) {
	}
}
