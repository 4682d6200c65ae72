/*
 * Fills a popup list with either the fixed counts "2" to "20" (when tag is 4) or the sysName of
 * each CDdinfoVO in result. Tapping a row dismisses the pop and writes the chosen text into the
 * TextView given to the constructor. In any mode other than 4, the tap also hands the chosen item
 * and the mode back to EnrollActivity.setPopSelect.
 */
package com.dordatec.client.competition.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.EnrollActivity;
import com.dordatec.client.competition.pop.SelectionPop;

import java.util.List;

import calrebex.vo.base.common.CDdinfoVO;

/**
 * 赛事的popupwindow的注册显示的人数
 */
public class SelectPopAdapter extends BaseAdapter {
	private SelectionPop pop;
	private TextView select_text;
	private TextView select_choose_item;
	// 创建一个LayoutInflater
	private LayoutInflater nInflater;
	// 赛事下面的pop的显示listc
	private String[] personAccoun = { "2", "3", "4", "5", "6", "7", "8", "9",
			"10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20" };

	private EnrollActivity activity;
	private List<CDdinfoVO> result;
	private int typeStyle;

	/**
	 * 构造方法
	 * 
	 * @param pop
	 * @param text
	 */
	public SelectPopAdapter(SelectionPop pop, TextView text,
			EnrollActivity activity, List<CDdinfoVO> result, int tag) {
		this.select_text = text;
		this.pop = pop;
		this.activity = activity;
		this.result = result;
		this.typeStyle = tag;
		nInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// Mode 4 never reads result, so result may be null there; in other modes a null list gives
		// an empty popup.
		if (typeStyle == 4)
			return personAccoun.length;
		return result == null ? 0 : result.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 完事用户注册信息列表
	 * 
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// Each call inflates a new row and ignores convertView, so no row is reused.
		view = nInflater.inflate(R.layout.select_pop_list_item, null);
		// This field is overwritten on every getView call and ends up pointing at the last row
		// built; the click listener relies on the captured position rather than this field.
		select_choose_item = (TextView) view
				.findViewById(R.id.select_choose_item);
		// 赛事下面的选择项
		if (typeStyle == 4) {
			select_choose_item.setText(personAccoun[position]);
		} else {
			select_choose_item.setText(result.get(position).getSysName());
		}

		select_choose_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				// Only lists backed by result report the choice to the activity; the fixed count
				// list just updates the text.
				if (typeStyle == 4) {
					select_text.setText(personAccoun[position]);
				} else {
					select_text.setText(result.get(position).getSysName());
					activity.setPopSelect(result.get(position), typeStyle);
				}
			}
		});
		return view;
	}
}
