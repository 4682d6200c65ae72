/*
 * Binds GroundActivity's venue list to rows showing image, name, address, fee type and reservation
 * text. Rows are recycled, with their views cached in a ViewHolder stored in the row's tag. Rows
 * whose fee type is exactly "免费" get a different text color. Tapping a row opens
 * GroundDetailsActivity with the venue id.
 */
package com.dordatec.client.venues.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.venues.GroundActivity;
import com.dordatec.client.venues.GroundDetailsActivity;

import java.util.List;

import calrebex.vo.base.venues.CVenuesVO;

/**
 * 球场列表
 */
public class GroundListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int vebuesPosition;
	private GroundActivity activity;
	/** 球场的ID */
	private int cvenuesId;
	private List<CVenuesVO> result;

	/**
	 * Keeps the given list by reference, so getCount and getView always read the caller's current
	 * list.
	 */
	public GroundListAdapter(GroundActivity context,
			List<CVenuesVO> venueslist

	) {
		this.inflater = LayoutInflater.from(context);
		this.activity = context;
		this.result = venueslist;
	}

	@Override
	public int getCount() {
		// A null list throws here.
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		vebuesPosition = position;
		ViewHolder viewHolder;
		// Inflates and looks up views only for a new row; a recycled row gets its holder back from
		// the tag.
		if (convertView == null) {
			/** 实例化ViewHolder */
			viewHolder = new ViewHolder();
			/** 加载布局 */
			convertView = inflater.inflate(R.layout.venues_listview_item, null);
			/** 初始化控件 */
			viewHolder.ground_image = (ImageView) convertView
					.findViewById(R.id.ground_image);
			viewHolder.ground_listview_item = (RelativeLayout) convertView
					.findViewById(R.id.ground_listview_item);
			viewHolder.activityname = (TextView) convertView
					.findViewById(R.id.activity_name);
			viewHolder.activitylocation = (TextView) convertView
					.findViewById(R.id.activity_location);
			viewHolder.activitytype = (TextView) convertView
					.findViewById(R.id.activity_type);
			viewHolder.activitydescription = (TextView) convertView
					.findViewById(R.id.activity_description);
			viewHolder.activity_distance = (TextView) convertView
					.findViewById(R.id.activity_distance);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		/** 加载球场图片 */
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS
				+ result.get(position).getPath(), viewHolder.ground_image,
				activity.getCompetitionOptions());
		viewHolder.activityname.setText(result.get(position).getVenuesName());
		viewHolder.activitylocation.setText(result.get(position).getAddress());
		viewHolder.activitytype.setText(result.get(position).getFeeType());
		viewHolder.activitydescription.setText(result.get(position)
				.getReservation());
		// A null fee type throws here, and the color is set in both branches so a recycled row
		// never keeps the previous row's color.
		if (result.get(position).getFeeType().equals("免费")) {
			viewHolder.activitytype.setTextColor(activity.getResources()
					.getColor(R.color.cd51125));
		} else {
			viewHolder.activitytype.setTextColor(activity.getResources()
					.getColor(R.color.c464646));
		}
		cvenuesId = result.get(position).getId();
		viewHolder.ground_listview_item.setTag(result.get(position));
		// A new listener is attached on each bind. It reads result.get(position) at click time, so
		// it uses whatever the list holds at that index then.
		viewHolder.ground_listview_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						GroundDetailsActivity.class);
				// With a null id the intent carries no "vebuesid" extra.
				if (result.get(position).getId() != null) {
					intent.putExtra("vebuesid", result.get(position).getId());
				}

				v.getContext().startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's views so that binding does not repeat findViewById.
	 */
	private class ViewHolder {
		ImageView ground_image;
		/** 球场标题栏整体背景的id */
		RelativeLayout ground_listview_item;
		TextView activityname;
		TextView activitylocation;
		TextView activitytype;
		TextView activitydescription;
		TextView activity_distance;
	}
}
