/*
 * Stand-in for the TableFixHeaders library's adapter (stubs/; no registry serves the library).
 * Row -1 is the header row and column -1 the header column; the cells run from 0.
 */
package com.inqbarna.tablefixheaders.adapters;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTableAdapter {

	/** Rows below the header row. */
	public abstract int getRowCount();

	/** Columns right of the header column. */
	public abstract int getColumnCount();

	/** The view of one cell; row or column -1 for the headers. */
	public abstract View getView(int row, int column, View convertView, ViewGroup parent);

	/** Width in pixels of a column (-1: the header column). */
	public abstract int getWidth(int column);

	/** Height in pixels of a row (-1: the header row). */
	public abstract int getHeight(int row);

	public abstract int getItemViewType(int row, int column);

	public abstract int getViewTypeCount();
}
