/*
 * Lists Baidu map search results (PoiInfo) by name and address, and hands the tapped result back
 * to the owning MapSSActivity through setBackMap. Rows are recycled through a ViewHolder cached in
 * each view's tag.
 */
package com.dordatec.client.fight.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dordatec.client.R;
import com.dordatec.client.fight.MapSSActivity;

import java.util.List;

public class MapAdapter extends BaseAdapter {

	private List<PoiInfo> result;
	private LayoutInflater inflater;

	private MapSSActivity activity;

	public MapAdapter(MapSSActivity mapSSActivity,
			List<PoiInfo> poiResult) {

		activity = mapSSActivity;
		inflater = LayoutInflater.from(activity);
		result = poiResult;
	}

	@Override
	public int getCount() {

		// A null result list gives an empty list rather than an exception.
		return result == null ? 0 : result.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data, so the POI reaches the activity only through the
		// row click listener below.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.map_list_item, null);
			viewHolder.venues_name = (TextView) convertView
					.findViewById(R.id.venues_name);
			viewHolder.venues_location = (TextView) convertView
					.findViewById(R.id.venues_location);
			viewHolder.map_list_item = (LinearLayout) convertView
					.findViewById(R.id.map_list_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The name and address are read directly as public fields of PoiInfo.
		viewHolder.venues_name.setText(result.get(position).name);
		viewHolder.venues_location.setText(result.get(position).address);

		// Each bind replaces the listener so that the captured position matches the POI now shown
		// in this recycled row. The whole item layout is the click target.
		viewHolder.map_list_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setBackMap(result.get(position));
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private LinearLayout map_list_item;
		private TextView venues_location;
		private TextView venues_name;
	}

}
