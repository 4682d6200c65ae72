/*
 * Lists CPlayCityVO cities with a letter header on the first row of each group. The constructor
 * sorts the given list in place with PinyinComparator; updateListView swaps in another list
 * without sorting it. getView asks getPositionForSection whether its row is the first one for its
 * letter.
 */
package com.dordatec.client.fight.sortListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatec.client.R;

import java.util.Collections;
import java.util.List;

import calrebex.vo.base.play.CPlayCityVO;

/**
 * 城市列表：按首字母排序，每组第一行显示字母标题。
 */
public class SortAdapter extends BaseAdapter {

	private List<CPlayCityVO> list;
	private LayoutInflater inflater;

	/** 列表按首字母排序（就地排序传入的集合） */
	public SortAdapter(Context context, List<CPlayCityVO> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		// Collections.sort is stable and changes the caller's list too, so the caller sees the
		// same order.
		Collections.sort(this.list, new PinyinComparator());
	}

	/** 换成过滤后的集合并刷新 */
	public void updateListView(List<CPlayCityVO> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fight_search_item, null);
			holder = new ViewHolder();
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CPlayCityVO vo = list.get(position);
		// 该组第一个城市显示字母标题
		if (position == getPositionForSection(vo.getSortLetters().charAt(0))) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(vo.getSortLetters());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		holder.title.setText(vo.getRegionName());
		return convertView;
	}

	/**
	 * 首字母第一次出现的位置，没有该字母的城市时为-1。
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			// The upper-cased first character is compared with the section code; 'C' arrives as
			// 67, for example. A group with no city returns -1.
			if (sortStr.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	private static class ViewHolder {
		TextView catalog;
		TextView title;
	}
}
