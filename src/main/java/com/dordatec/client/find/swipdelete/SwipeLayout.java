/*
 * Slides the last child left over the one before it to uncover a menu. mOffset is the only
 * position state: setOffset clamps it to 0..menu width and places the surface, while settle either
 * jumps or runs a ValueAnimator toward 0 or the menu width. updateState reports a change to
 * listeners only when the open state flips. onInterceptTouchEvent lets children receive taps until
 * a horizontal drag starts; onTouchEvent then moves the surface and settles on release.
 */
package com.dordatec.client.find.swipdelete;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：左滑露出菜单的行布局（滑动删除）。最后一个子视图是表面（行内容），它前面的子视图是菜单，
 * 贴在右边、宽度按自身内容。向左拖表面超过菜单宽度一半松开就打开，否则合上；打开/合上时通知监听。
 */
public class SwipeLayout extends FrameLayout {

	private static final long SETTLE_DURATION = 200;

	/**
	 * Listeners are called in the order they were added.
	 */
	private final List<SwipeListener> mListeners = new ArrayList<SwipeListener>();
	private final int mTouchSlop;
	private boolean mSwipeEnabled = true;
	/** 表面向左移动的距离（0 ~ 菜单宽度） */
	private int mOffset;
	/**
	 * Changes only in updateState, so it is the last state reported to listeners.
	 */
	private boolean mOpen;
	private boolean mDragging;
	private float mDownX;
	private float mDownY;
	/**
	 * Drags move relative to this value, so a row that was open at down keeps its position under
	 * the finger.
	 */
	private int mDownOffset;
	/**
	 * Non-null only while a settle animation runs; onLayout and resumeSettle rely on that.
	 */
	private ValueAnimator mAnimator;
	/** 最近一次要移到的状态（true 打开，false 合上） */
	private boolean mSettleOpen;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** 滑动打开/合上的监听 */
	public interface SwipeListener {
		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	public void addSwipeListener(SwipeListener listener) {
		mListeners.add(listener);
	}

	/** 关掉时行不能滑动，已打开的立刻合上 */
	public void setSwipeEnabled(boolean enabled) {
		mSwipeEnabled = enabled;
		// A row that is open or half open jumps closed, and listeners get onClose if it counted as
		// open.
		if (!enabled && mOffset != 0) {
			close(false);
		}
	}

	public boolean isOpen() {
		return mOpen;
	}

	/** 平滑合上 */
	public void close() {
		close(true);
	}

	public void close(boolean smooth) {
		settle(false, smooth);
	}

	public void open(boolean smooth) {
		settle(true, smooth);
	}

	private View getSurface() {
		// With one child there is no menu, and the touch handlers do nothing of their own.
		return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
	}

	private View getMenu() {
		return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
	}

	private int getMenuWidth() {
		View menu = getMenu();
		// Before measurement the width is 0, so setOffset clamps every offset to 0.
		return menu == null ? 0 : menu.getMeasuredWidth();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View menu = getMenu();
		if (menu != null) {
			int width = getWidth();
			// The menu keeps the vertical place that FrameLayout gave it and is pinned to the
			// right edge.
			menu.layout(width - menu.getMeasuredWidth(), menu.getTop(), width, menu.getBottom());
		}
		// While an animation or a drag runs, that owns mOffset, and layout must not reset it.
		if (mAnimator == null && !mDragging) {
			// 还没量好尺寸时就设成打开的行，在这里摆到打开的位置
			mOffset = mOpen ? getMenuWidth() : 0;
		}
		placeSurface();
	}

	private void setOffset(int offset) {
		// With a menu 200 wide, 250 becomes 200 and -30 becomes 0.
		mOffset = Math.max(0, Math.min(getMenuWidth(), offset));
		placeSurface();
	}

	private void placeSurface() {
		View surface = getSurface();
		if (surface != null && getMenu() != null) {
			// With padding 0 and offset 120, the surface's left edge is -120, uncovering 120 px of
			// menu.
			int left = getPaddingLeft() - mOffset;
			surface.layout(left, surface.getTop(), left + surface.getMeasuredWidth(),
					surface.getBottom());
		}
	}

	/** 移到打开（菜单宽度）或合上（0）的位置，状态变了时通知监听 */
	private void settle(final boolean open, boolean smooth) {
		if (mAnimator != null) {
			// cancel also triggers onAnimationEnd, which is why the old listener checks its
			// cancelled flag before touching state.
			mAnimator.cancel();
			mAnimator = null;
		}
		// Remembered so that resumeSettle can finish this move after a tap interrupts it.
		mSettleOpen = open;
		int target = open ? getMenuWidth() : 0;
		// A jump still calls updateState, so the open state is reported even when no movement is
		// needed.
		if (!smooth || mOffset == target) {
			setOffset(target);
			updateState(open);
			return;
		}
		mAnimator = ValueAnimator.ofInt(mOffset, target);
		mAnimator.setDuration(SETTLE_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			private boolean mCancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				mCancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// A cancelled animation must not report its target or clear an animator that
				// replaced it.
				if (!mCancelled) {
					mAnimator = null;
					updateState(open);
				}
			}
		});
		mAnimator.start();
	}

	/** 按下时停掉的动画没被拖动接手时，继续移到原来要去的位置 */
	private void resumeSettle() {
		// If an open animation is stopped at 80 of 200 by a tap, release restarts settle(true)
		// from 80.
		if (mAnimator == null && mOffset != (mSettleOpen ? getMenuWidth() : 0)) {
			settle(mSettleOpen, true);
		}
	}

	private void updateState(boolean open) {
		if (open == mOpen) {
			return;
		}
		mOpen = open;
		// The list is copied, so a listener that adds another listener during the callback does
		// not break the loop.
		for (SwipeListener listener : new ArrayList<SwipeListener>(mListeners)) {
			if (open) {
				listener.onOpen(this);
			} else {
				listener.onClose(this);
			}
		}
	}

	/** 横向移动超过触摸阈值且比纵向大时开始拖动，外层列表不再拦截 */
	private boolean checkDrag(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		// With slop 16, dx -30 and dy 10 starts a drag; dx -10 does not. Either direction counts,
		// and a rightward drag on a closed row just stays clamped at 0.
		if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
			mDragging = true;
			// From here on the parent list cannot take the gesture to scroll.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return mDragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mSwipeEnabled || getMenu() == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDownOffset = mOffset;
			mDragging = false;
			// Stopping here leaves the surface where it is, so the finger can catch it mid-way.
			if (mAnimator != null) {
				mAnimator.cancel();
				mAnimator = null;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			// Returning true steals the rest of the gesture from the child; the framework then
			// sends the child a cancel.
			return checkDrag(ev);
		default:
			int action = ev.getActionMasked();
			// A tap without a drag lets any move that was stopped at down run to its end.
			if (!mDragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
				resumeSettle();
			}
			mDragging = false;
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSwipeEnabled || getMenu() == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDownOffset = mOffset;
			mDragging = false;
			// Down reaches this point only when no child took it. Returning true keeps the rest of
			// the gesture here.
			super.onTouchEvent(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (checkDrag(ev)) {
				// From offset 0, moving the finger 90 px left gives dx -90 and offset 90.
				setOffset(mDownOffset - (int) (ev.getX() - mDownX));
				return true;
			}
			return super.onTouchEvent(ev);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				mDragging = false;
				// The comparison is strict integer: with a menu 200 wide, 101 opens and 100
				// closes.
				if (mOffset > getMenuWidth() / 2) {
					open(true);
				} else {
					close(true);
				}
				// super gets a cancel instead of the up, so a drag never ends as a click on this
				// view.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			resumeSettle();
			return super.onTouchEvent(ev);
		default:
			return super.onTouchEvent(ev);
		}
	}
}
