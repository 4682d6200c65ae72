/*
 * Adapter for the grouped school list. getView shows a header on the first school of each run of
 * equal sort letters. It also binds a click that hands the chosen school back to the calling
 * activity, picked by num, and then finishes that activity. getPositionForSection scans for the
 * first school whose group's pinyin initial matches a section letter, caching each group's initial
 * in a map. Headers and section lookup only line up if the list is already sorted by group.
 */
package com.dordatec.client.find.team.sortListView;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.find.team.CreateTeamActivity;
import com.dordatec.client.find.team.TeamSelectActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.find.team.CSchoolVO;

/**
 * 大学列表：按城市分组，每组第一行显示城市名；点击学校后把它交回来源页面并关闭。
 */
public class SortAdapter extends BaseAdapter {

	private Activity activity;
	private List<CSchoolVO> list;
	private LayoutInflater inflater;
	/** 来源：1 战队筛选（TeamSelectActivity），2 创建战队（CreateTeamActivity） */
	private int num;
	/** 分组名 -> 拼音首字母 */
	private Map<String, Character> initials = new HashMap<String, Character>();

	public SortAdapter(Activity activity, List<CSchoolVO> list, int num) {
		this.activity = activity;
		this.list = list;
		this.num = num;
		this.inflater = LayoutInflater.from(activity);
	}

	/** 换成过滤后的集合并刷新 */
	public void updateListView(List<CSchoolVO> list) {
		// Keeps the passed reference instead of copying it, so later changes to that list show on
		// the next refresh.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
		final CSchoolVO vo = list.get(position);
		// 城市的第一所学校显示城市名
		if (position == 0 || !vo.getSortLetters().equals(list.get(position - 1).getSortLetters())) {
			// A header shows when the group differs from the previous row; for example, groups A,
			// A, B give headers at positions 0 and 2.
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(vo.getSortLetters());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		holder.title.setText(vo.getName());
		// A new listener is set on every bind, so a recycled row reports the school now at this
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 筛选页同时读 UNIVERSITY 和结果里的 cSchoolVO，创建页只读 UNIVERSITY
				if (num == 1) {
					TeamSelectActivity.UNIVERSITY = vo.getName();
					Intent intent = new Intent();
					intent.putExtra("cSchoolVO", vo);
					// Only source 1 sets a result; for num 2 or any other value the activity
					// finishes without result data.
					activity.setResult(1, intent);
				} else if (num == 2) {
					CreateTeamActivity.UNIVERSITY = vo.getName();
				}
				activity.finish();
			}
		});
		return convertView;
	}

	/**
	 * 城市名拼音首字母为该字母的第一所学校的位置，没有时为-1。
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// Compares a char with the int section, so a section is a character code; for example,
			// section 'B' (66) matches a group whose pinyin starts with b, because getInitial
			// upper-cases it.
			if (getInitial(list.get(i).getSortLetters()) == section) {
				return i;
			}
		}
		return -1;
	}

	private char getInitial(String group) {
		Character c = initials.get(group);
		if (c == null) {
			// Computed once per group and then cached, because the scan calls this for every row
			// on each lookup.
			c = CharacterParser.getInstance().getSelling(group).toUpperCase().charAt(0);
			initials.put(group, c);
		}
		return c;
	}

	private static class ViewHolder {
		TextView catalog;
		TextView title;
	}
}
