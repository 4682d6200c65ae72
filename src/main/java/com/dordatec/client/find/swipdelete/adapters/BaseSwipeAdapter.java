/*
 * Base adapter for list rows that contain a SwipeLayout. ItemManager maps each SwipeLayout to a
 * PositionListener that holds the position the layout currently shows. Opening a row records its
 * position and layout and closes any other registered layout that is open. Binding a row sets the
 * listener's position and opens or closes the layout without animation to match mOpenPosition.
 * Subclasses must call initialize or updateConvertView from getView and supply the layout id
 * through getSwipeLayoutResourceId.
 */
package com.dordatec.client.find.swipdelete.adapters;

import android.view.View;
import android.widget.BaseAdapter;

import com.dordatec.client.find.swipdelete.SimpleSwipeListener;
import com.dordatec.client.find.swipdelete.SwipeLayout;
import com.dordatec.client.find.swipdelete.intef.SwipeAdapterInterface;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 描述：行里有 SwipeLayout 的列表适配器基类。子类在 getView 里对新建的行调用
 * mItemManger.initialize，对复用的行调用 mItemManger.updateConvertView；同一时间只有一行打开，
 * 复用的行显示它新位置的状态（打开的行被复用给别的位置时合上）。
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {

	/**
	 * Shared by every row of this adapter; the open state is keyed by list position, not by view,
	 * so it carries over as rows are recycled.
	 */
	protected final ItemManager mItemManger = new ItemManager();

	/** 记录哪一行打开着，并让行视图复用时显示它所在位置的状态 */
	public class ItemManager {

		/** 打开着的位置，没有时为 -1 */
		private int mOpenPosition = -1;
		/** 打开着的那一行的 SwipeLayout */
		private SwipeLayout mOpenLayout;
		/** 每个 SwipeLayout 当前代表的位置 */
		private final Map<SwipeLayout, PositionListener> mListeners = new WeakHashMap<SwipeLayout, PositionListener>();

		/** 新建的行：挂上监听并记下它的位置 */
		public void initialize(View convertView, int position) {
			// Rows with no SwipeLayout under the id for this position are ignored.
			SwipeLayout layout = findSwipeLayout(convertView, position);
			if (layout == null) {
				return;
			}
			PositionListener listener = new PositionListener(position);
			// The WeakHashMap key lets a discarded row view be collected without being
			// unregistered.
			mListeners.put(layout, listener);
			layout.addSwipeListener(listener);
			restore(layout, position);
		}

		/** 复用的行：改成新位置，并显示新位置的打开状态 */
		public void updateConvertView(View convertView, int position) {
			SwipeLayout layout = findSwipeLayout(convertView, position);
			if (layout == null) {
				return;
			}
			PositionListener listener = mListeners.get(layout);
			// A convert view that initialize never saw is set up as a new row instead.
			if (listener == null) {
				initialize(convertView, position);
				return;
			}
			// Retargets the same listener, so its later onOpen reports the new position.
			listener.position = position;
			restore(layout, position);
		}

		private SwipeLayout findSwipeLayout(View convertView, int position) {
			return (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
		}

		/**
		 * Every bind forces the state from mOpenPosition, so a recycled row never keeps another
		 * position's open state.
		 */
		private void restore(SwipeLayout layout, int position) {
			if (position == mOpenPosition) {
				layout.open(false);
			} else {
				layout.close(false);
			}
		}

		private class PositionListener extends SimpleSwipeListener {
			int position;

			PositionListener(int position) {
				this.position = position;
			}

			@Override
			public void onOpen(SwipeLayout layout) {
				// Records which row is open; later binds of that position open it again.
				mOpenPosition = position;
				mOpenLayout = layout;
				// 打开一行时合上其他打开着的行
				for (SwipeLayout other : mListeners.keySet()) {
					// Only layouts registered by initialize are checked, and the layout just
					// opened is skipped.
					if (other != layout && other.isOpen()) {
						other.close();
					}
				}
			}

			@Override
			public void onClose(SwipeLayout layout) {
				// 打开的那一行合上了（包括复用给别的位置时被合上）
				if (layout == mOpenLayout) {
					// Only the tracked layout clears the state, so closing some other row leaves
					// the open row recorded.
					mOpenPosition = -1;
					mOpenLayout = null;
				}
			}
		}
	}
}
