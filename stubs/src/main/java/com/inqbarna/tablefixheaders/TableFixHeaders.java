/*
 * Stand-in for the TableFixHeaders library's table view (stubs/; no registry serves the library).
 * It lays out the adapter's cells in a grid of the adapter's widths and heights, keeps the header
 * row and header column in place while the cells scroll under them by dragging, and leaves taps
 * to the cells' own listeners.
 */
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class TableFixHeaders extends ViewGroup {

	/** One cell's view and place; in drawing order: body, header column, header row, corner. */
	private static class Cell {
		final View view;
		final int row;
		final int column;

		Cell(View view, int row, int column) {
			this.view = view;
			this.row = row;
			this.column = column;
		}
	}

	private final List<Cell> cells = new ArrayList<Cell>();
	/** Left edge of each column and top edge of each row, index + 1 (the header first), in pixels. */
	private int[] lefts = {0};
	private int[] tops = {0};
	private int scrollLeft;
	private int scrollTop;
	private float lastX;
	private float lastY;
	private boolean dragging;
	private final int touchSlop;

	public TableFixHeaders(Context context) {
		this(context, null);
	}

	public TableFixHeaders(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Builds every cell of the adapter, scrolled back to the top left. */
	public void setAdapter(BaseTableAdapter adapter) {
		removeAllViews();
		cells.clear();
		scrollLeft = 0;
		scrollTop = 0;
		int rows = adapter.getRowCount();
		int columns = adapter.getColumnCount();
		lefts = new int[columns + 2];
		for (int column = -1; column < columns; column++) {
			lefts[column + 2] = lefts[column + 1] + adapter.getWidth(column);
		}
		tops = new int[rows + 2];
		for (int row = -1; row < rows; row++) {
			tops[row + 2] = tops[row + 1] + adapter.getHeight(row);
		}
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				add(adapter, row, column);
			}
		}
		for (int row = 0; row < rows; row++) {
			add(adapter, row, -1);
		}
		for (int column = 0; column < columns; column++) {
			add(adapter, -1, column);
		}
		add(adapter, -1, -1);
		requestLayout();
		invalidate();
	}

	private void add(BaseTableAdapter adapter, int row, int column) {
		View view = adapter.getView(row, column, null, this);
		cells.add(new Cell(view, row, column));
		addView(view);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (Cell cell : cells) {
			cell.view.measure(
					MeasureSpec.makeMeasureSpec(lefts[cell.column + 2] - lefts[cell.column + 1], MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(tops[cell.row + 2] - tops[cell.row + 1], MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(resolveSize(lefts[lefts.length - 1], widthMeasureSpec),
				resolveSize(tops[tops.length - 1], heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		scrollCells(0, 0);
	}

	/** Places the cells; the header row and column move with the cells along their own axis only. */
	private void placeCells() {
		for (Cell cell : cells) {
			int left = lefts[cell.column + 1] - (cell.column == -1 ? 0 : scrollLeft);
			int top = tops[cell.row + 1] - (cell.row == -1 ? 0 : scrollTop);
			cell.view.layout(left, top, left + cell.view.getMeasuredWidth(), top + cell.view.getMeasuredHeight());
		}
	}

	/** Scrolls the cells by (x, y) pixels, within the table. */
	private void scrollCells(int x, int y) {
		scrollLeft = Math.max(0, Math.min(scrollLeft + x, lefts[lefts.length - 1] - getWidth()));
		scrollTop = Math.max(0, Math.min(scrollTop + y, tops[tops.length - 1] - getHeight()));
		placeCells();
		invalidate();
	}

	/** Cells are clipped to the area right of the header column and below the header row. */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		long drawingTime = getDrawingTime();
		for (Cell cell : cells) {
			canvas.save();
			canvas.clipRect(cell.column == -1 ? 0 : lefts[1], cell.row == -1 ? 0 : tops[1], getWidth(), getHeight());
			drawChild(canvas, cell.view, drawingTime);
			canvas.restore();
		}
	}

	/** A drag scrolls the table; a tap stays with the cell under it. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
				dragging = true;
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollCells(Math.round(lastX - event.getX()), Math.round(lastY - event.getY()));
			lastX = event.getX();
			lastY = event.getY();
			break;
		default:
			dragging = false;
			break;
		}
		return true;
	}
}
