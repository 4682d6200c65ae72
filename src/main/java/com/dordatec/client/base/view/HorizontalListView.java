/*
 * Lays its rows out by hand. Each layout turns the pending scroll, mNextX against mCurrentX, into
 * a shift dx, adds rows on whichever side would open a gap, moves rows that would be fully off
 * screen into mRecycled, and then shifts and places the rest. Touch handling only updates mNextX
 * or starts the Scroller and asks for layout, so all movement happens in onLayout. mMaxX stays
 * unknown until the last row has been added.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 描述：横向滚动的列表：按适配器从左到右排列各行，左右拖动/快速滑动，滑出去的行回收复用；
 * 点一行回调 OnItemClickListener，长按回调 OnItemLongClickListener。高度不是固定值时按第一行的高度。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** 最左边那个子视图在适配器里的位置 */
	private int mFirstPosition;
	/** 最左边子视图的左边在本视图里的横坐标（不大于0） */
	private int mDisplayOffset;
	/** 当前已滚动的距离 */
	private int mCurrentX;
	/** 下一次布局要滚动到的距离 */
	private int mNextX;
	/** 最大滚动距离，排到最后一行之前不知道 */
	private int mMaxX = Integer.MAX_VALUE;
	/**
	 * Set by the adapter observer; the next layout rebuilds every child but keeps the scroll
	 * distance.
	 */
	private boolean mDataChanged;
	/**
	 * One queue serves all rows and the adapter's view types are not consulted, so getView may
	 * receive any earlier row view.
	 */
	private final Queue<View> mRecycled = new LinkedList<View>();
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;

	/**
	 * onChanged keeps the position and rebuilds on the next layout, while onInvalidated jumps back
	 * to the start.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
			requestLayout();
		}
	};

	/**
	 * Posted after a layout while the Scroller runs, so each frame lays out again and reads the
	 * next Scroller position.
	 */
	private final Runnable mRequestLayout = new Runnable() {
		@Override
		public void run() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureListener());
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		reset();
		// Cleared so the new adapter's getView never receives a view made by the old one.
		mRecycled.clear();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// 行没有选中状态
		return null;
	}

	@Override
	public void setSelection(int position) {
		// 行没有选中状态
	}

	/** 回到最左边，去掉所有子视图（放进回收队列） */
	private void reset() {
		for (int i = 0; i < getChildCount(); i++) {
			mRecycled.offer(getChildAt(i));
		}
		removeAllViewsInLayout();
		mFirstPosition = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		mScroller.forceFinished(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		// Applies only when the parent leaves the height open. Row 0 is measured with free width
		// and either its own fixed height or free height. Example: an 80px row with 10px top and
		// bottom padding gives 100, capped at 90 under AT_MOST 90.
		if (mode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
			View child = mAdapter.getView(0, mRecycled.poll(), this);
			LayoutParams params = child.getLayoutParams();
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					params != null && params.height > 0
							? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mRecycled.offer(child);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (mode == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		if (mDataChanged) {
			// 数据变了：子视图全部重建，滚动距离保持
			int x = mCurrentX;
			// After reset, mCurrentX is 0, so dx becomes -x and the fill below creates rows from
			// position 0 up to the visible ones; removeNonVisibleItems then drops those left of
			// the view.
			reset();
			mNextX = x;
			mDataChanged = false;
		}
		if (mScroller.computeScrollOffset()) {
			mNextX = mScroller.getCurrX();
		}
		clampNextX();
		// dx is how far the children move, the negative of the scroll change: scrolling from 100
		// to 130 gives dx -30.
		int dx = mCurrentX - mNextX;
		fillList(dx);
		if (mNextX > mMaxX) {
			// 刚排到最后一行才知道滚过头了
			clampNextX();
			dx = mCurrentX - mNextX;
			fillList(dx);
		}
		removeNonVisibleItems(dx);
		positionItems(dx);
		mCurrentX = mNextX;
		if (!mScroller.isFinished()) {
			post(mRequestLayout);
		}
	}

	private void clampNextX() {
		if (mNextX <= 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX >= mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}
	}

	/** 现有子视图的总宽度 */
	private int childrenWidth() {
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			width += getChildAt(i).getMeasuredWidth();
		}
		return width;
	}

	/** 左右两边空出来的地方补上行（dx 为这次要移动的距离，向右为正） */
	private void fillList(int dx) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Right edge of the current children before this move. Rows are appended while that edge
		// plus dx would leave a gap.
		int rightEdge = mDisplayOffset + childrenWidth();
		int position = mFirstPosition + getChildCount();
		while (rightEdge + dx < width && position < mAdapter.getCount()) {
			View child = obtainChild(position, -1);
			rightEdge += child.getMeasuredWidth();
			if (position == mAdapter.getCount() - 1) {
				// mMaxX is the content width minus the view width. At mCurrentX 0 with three 150px
				// rows in a 300px view, rightEdge reaches 450 and mMaxX becomes 150; content
				// narrower than the view gives 0.
				mMaxX = Math.max(0, mCurrentX + rightEdge - width);
			}
			position++;
		}
		// Rows are prepended at index 0 while the left edge plus dx would lie inside the view, and
		// mDisplayOffset moves left by each new row's width.
		while (mDisplayOffset + dx > 0 && mFirstPosition > 0) {
			mFirstPosition--;
			View child = obtainChild(mFirstPosition, 0);
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	/** 移出左右两边的行拿下来放进回收队列 */
	private void removeNonVisibleItems(int dx) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		View child = getChildAt(0);
		// A row leaves on the left once its right edge after dx is at or left of 0. mFirstPosition
		// and mDisplayOffset follow it, so the next row becomes first.
		while (child != null && mDisplayOffset + child.getMeasuredWidth() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			mRecycled.offer(child);
			removeViewInLayout(child);
			mFirstPosition++;
			child = getChildAt(0);
		}
		int rightEdge = mDisplayOffset + childrenWidth();
		child = getChildAt(getChildCount() - 1);
		// A row leaves on the right once its left edge after dx is at or beyond the inner width.
		while (child != null && rightEdge - child.getMeasuredWidth() + dx >= width) {
			rightEdge -= child.getMeasuredWidth();
			mRecycled.offer(child);
			removeViewInLayout(child);
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		mDisplayOffset += dx;
		int left = getPaddingLeft() + mDisplayOffset;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, top, left + width, top + child.getMeasuredHeight());
			left += width;
		}
	}

	/** 取 position 那一行的视图（优先复用回收的），加到 index 处并测量 */
	private View obtainChild(int position, int index) {
		View child = mAdapter.getView(position, mRecycled.poll(), this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		// index -1 appends and 0 prepends; addViewInLayout adds the row without requesting another
		// layout.
		addViewInLayout(child, index, params, true);
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// A fixed width is measured exactly. Any other width, MATCH_PARENT included, is measured
		// without limit, so the row takes its natural width.
		int widthSpec = params.width > 0
				? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec;
		if (params.height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
		} else if (params.height == LayoutParams.MATCH_PARENT) {
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		}
		child.measure(widthSpec, heightSpec);
		return child;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mScroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				// 横向拖动由列表接手：手势从按下的位置开始算，外层滚动视图不再拦截
				MotionEvent down = MotionEvent.obtain(ev);
				down.setAction(MotionEvent.ACTION_DOWN);
				down.setLocation(mDownX, mDownY);
				mGesture.onTouchEvent(down);
				down.recycle();
				getParent().requestDisallowInterceptTouchEvent(true);
				// Returning true takes the rest of the gesture away from the child under the
				// finger.
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mGesture.onTouchEvent(event);
		return true;
	}

	/** 落在 (x, y) 上的子视图的下标，没有时为 -1 */
	private int childIndexAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
					&& y < child.getBottom()) {
				return i;
			}
		}
		return -1;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			mScroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			getParent().requestDisallowInterceptTouchEvent(true);
			// distanceX is positive when the finger moves left, which scrolls further toward the
			// end of the list.
			mNextX += (int) distanceX;
			requestLayout();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Velocity is negated because the scroll position moves against the finger. While the
			// end is unknown, the upper bound is Integer.MAX_VALUE / 2, and clampNextX stops the
			// fling at the real end once it is found.
			mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0,
					mMaxX == Integer.MAX_VALUE ? Integer.MAX_VALUE / 2 : mMaxX, 0, 0);
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			int index = childIndexAt(e.getX(), e.getY());
			if (index >= 0) {
				// The adapter position is the first visible position plus the child index: first 5
				// and index 2 give 7.
				int position = mFirstPosition + index;
				performItemClick(getChildAt(index), position, mAdapter.getItemId(position));
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			int index = childIndexAt(e.getX(), e.getY());
			OnItemLongClickListener listener = getOnItemLongClickListener();
			if (index >= 0 && listener != null) {
				int position = mFirstPosition + index;
				listener.onItemLongClick(HorizontalListView.this, getChildAt(index), position,
						mAdapter.getItemId(position));
			}
		}
	}
}
