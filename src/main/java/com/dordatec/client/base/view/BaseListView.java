/*
 * Pulling writes straight into layout parameters: the header's height and the footer content's
 * bottom margin both grow from 0, scaled by OFFSET_RADIO. On release, onTouchEvent decides whether
 * to fire onRefresh or onLoadMore, and one shared Scroller animates the height or margin back
 * through computeScroll. mPullRefreshing and mPullLoading hold off further callbacks until
 * stopRefresh or stopLoadMore, and the hint texts follow three states shared by header and footer.
 */
package com.dordatec.client.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 描述：可下拉刷新、上拉加载更多的列表。在顶部下拉超过头部高度后松开回调 onRefresh，在底部上拉
 * 超过 50px 后松开（或点底部的“查看更多”）回调 onLoadMore；数据回来后调用方 stopRefresh / stopLoadMore。
 * 列表自己的头部占第 0 行，所以调用方的行位置从 1 开始。
 */
public class BaseListView extends ListView {

	/** 下拉/上拉的距离按手指移动距离的 1/1.8 算，拉起来有阻力 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 底部上拉超过这个距离（px）松开才加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	private static final int SCROLL_DURATION = 400;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	private IXListViewListener mListener;
	/**
	 * -1 means no move is being tracked. onTouchEvent seeds it from the first event it sees and
	 * resets it on release or cancel.
	 */
	private float mLastY = -1;
	/**
	 * Shared by header and footer, so starting one bounce replaces the other; mScrollHeader tells
	 * computeScroll which value the current animation drives.
	 */
	private final Scroller mScroller;
	/** 回弹的是头部还是底部 */
	private boolean mScrollHeader;

	/** 头部：高度随下拉变化的容器，内容贴底显示 */
	private final LinearLayout mHeaderView;
	private final LinearLayout mHeaderContent;
	private final ProgressBar mHeaderProgress;
	private final TextView mHeaderHint;
	/** 头部内容的完整高度，下拉超过它松开才刷新 */
	private final int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	/**
	 * True from the release that fires onRefresh until stopRefresh. While it is set, the header
	 * rests at full height and its text stays on loading.
	 */
	private boolean mPullRefreshing;

	/** 底部：内容的下边距随上拉变化 */
	private final LinearLayout mFooterView;
	private final LinearLayout mFooterContent;
	private final ProgressBar mFooterProgress;
	private final TextView mFooterHint;
	/**
	 * Off by default, so the footer stays hidden until setPullLoadEnable(true).
	 */
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public BaseListView(Context context) {
		this(context, null);
	}

	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		float density = getResources().getDisplayMetrics().density;
		// 60dp rounded to pixels: density 2 gives 120, and density 1.5 gives 90.5, which truncates
		// to 90.
		mHeaderHeight = (int) (60 * density + 0.5f);

		mHeaderView = new LinearLayout(context);
		// Bottom gravity keeps the content's lower edge attached while the header grows from
		// height 0, so the lower part of the hint shows first.
		mHeaderView.setGravity(Gravity.BOTTOM);
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint = new TextView(context);
		mHeaderHint.setPadding((int) (8 * density), 0, 0, 0);
		mHeaderContent.addView(mHeaderProgress);
		mHeaderContent.addView(mHeaderHint);
		mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
		addHeaderView(mHeaderView, null, false);
		setHeaderState(STATE_NORMAL);

		mFooterView = new LinearLayout(context);
		mFooterContent = new LinearLayout(context);
		mFooterContent.setGravity(Gravity.CENTER);
		int pad = (int) (12 * density);
		mFooterContent.setPadding(0, pad, 0, pad);
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint = new TextView(context);
		mFooterHint.setPadding((int) (8 * density), 0, 0, 0);
		mFooterContent.addView(mFooterProgress);
		mFooterContent.addView(mFooterHint);
		mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mFooterContent.setVisibility(View.GONE);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
		setFooterState(STATE_NORMAL);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** 是否可以下拉刷新；关掉时头部不显示 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/** 是否可以上拉加载更多；打开时底部显示“查看更多” */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
			mFooterContent.setVisibility(View.VISIBLE);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	/** 刷新结束：头部收回 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			resetHeaderHeight();
		}
	}

	/** 加载更多结束：底部回到“查看更多” */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	private void startLoadMore() {
		// Both tap and pull pass through here, so repeated triggers during a load give only one
		// onLoadMore.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void setHeaderState(int state) {
		mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_READY:
			mHeaderHint.setText("松开刷新数据");
			break;
		case STATE_LOADING:
			mHeaderHint.setText("正在加载...");
			break;
		default:
			mHeaderHint.setText("下拉刷新");
			break;
		}
	}

	private void setFooterState(int state) {
		mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_READY:
			mFooterHint.setText("松开载入更多");
			break;
		case STATE_LOADING:
			mFooterHint.setText("正在加载...");
			break;
		default:
			mFooterHint.setText("查看更多");
			break;
		}
	}

	private int getHeaderVisibleHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
		lp.height = Math.max(0, height);
		mHeaderView.setLayoutParams(lp);
	}

	private int getFooterBottomMargin() {
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		lp.bottomMargin = Math.max(0, margin);
		mFooterContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			setHeaderState(getHeaderVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
		}
		setSelection(0);
	}

	private void updateFooterHeight(float delta) {
		// The hint is chosen from the unclamped margin, then the margin is stored clamped at 0.
		// With PULL_LOAD_MORE_DELTA at 50, a margin of 51 shows the release text.
		int margin = getFooterBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			setFooterState(margin > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
		}
		setFooterBottomMargin(margin);
	}

	/** 头部回弹：刷新中停在完整高度，否则收起 */
	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		// Nothing happens when the header is hidden, or when a refresh is running and the header
		// is not above full height. So during a refresh the header only animates when it has been
		// pulled past full height.
		if (height == 0 || (mPullRefreshing && height <= mHeaderHeight)) {
			if (!mPullRefreshing) {
				setHeaderState(STATE_NORMAL);
			}
			return;
		}
		// Example with mHeaderHeight 120 and height 200: while refreshing, it scrolls from 200 by
		// -80 to 120; otherwise it scrolls by -200 to 0.
		int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
		mScrollHeader = true;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void resetFooterHeight() {
		int margin = getFooterBottomMargin();
		if (margin > 0) {
			mScrollHeader = false;
			mScroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		// Each frame writes the Scroller's current y, used directly as the header height or footer
		// margin, and posts another invalidate until the Scroller finishes.
		if (mScroller.computeScrollOffset()) {
			if (mScrollHeader) {
				setHeaderVisibleHeight(mScroller.getCurrY());
				// When the collapse ends, the hint returns to the pull text unless a refresh
				// started meanwhile.
				if (mScroller.isFinished() && !mPullRefreshing) {
					setHeaderState(STATE_NORMAL);
				}
			} else {
				setFooterBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// deltaY is positive when the finger moves down. Header branch: the list is at its
			// top, and either the header is already out or the finger moves down, so moving up
			// while the header is out shrinks it; a 90px move down grows it by 50px. Footer
			// branch: the last visible row is the footer, since getCount includes header and
			// footer, and either the footer is out or the finger moves up.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部往下拉：拉出头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (getFooterBottomMargin() > 0 || deltaY < 0)) {
				// 在底部往上拉：拉出底部
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Any action other than down and move, including up and cancel, counts as a release.
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
				if (mEnablePullRefresh && !mPullRefreshing
						&& getHeaderVisibleHeight() > mHeaderHeight) {
					// A release with the header above full height starts a refresh, and the header
					// then settles at full height instead of collapsing.
					mPullRefreshing = true;
					setHeaderState(STATE_LOADING);
					if (mListener != null) {
						mListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			if (getFooterBottomMargin() > 0) {
				// Only a real up loads more; a cancel just lets the footer bounce back.
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The ListView still receives every event, so it scrolls as usual alongside the pull
		// handling.
		return super.onTouchEvent(ev);
	}

	/** 下拉刷新和加载更多的回调 */
	public interface IXListViewListener {
		/**
		 * Both are called on the UI thread from touch or click handling. The caller must end each
		 * one with stopRefresh or stopLoadMore, or later triggers of that kind are ignored.
		 */
		void onRefresh();

		void onLoadMore();
	}
}
