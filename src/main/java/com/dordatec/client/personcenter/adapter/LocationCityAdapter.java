/*
 * Lists CRegionVO regions as tappable rows and gives the last tapped row a distinct text colour. A
 * tap records its position, redraws the list and passes the region to
 * LocationDialogActivity.getXianDate. Rows reuse a ViewHold cached in the view's tag.
 */
package com.dordatec.client.personcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.personcenter.LocationDialogActivity;
import com.dordatec.client.personcenter.pou.LocationPop;

import java.util.List;

import calrebex.vo.base.common.CRegionVO;

public class LocationCityAdapter extends BaseAdapter {

	// position of the selected item
	private int selectedPosition = 2000;

	private LayoutInflater nInflater;

	private List<CRegionVO> result;

	private LocationDialogActivity activity;

	public LocationCityAdapter(LocationPop pop, LocationDialogActivity activity,
			List<CRegionVO> result) {
		this.activity = activity;
		this.result = result;
		this.nInflater = LayoutInflater.from(activity);

	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so getView is never asked for a row.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			convertView = nInflater.inflate(R.layout.location_city_xian_item,null);
			viewHold = new ViewHold();
			viewHold.location = (TextView) convertView.findViewById(R.id.tv_find_searchsubview_hotkey);
			viewHold.location_city_xian_item = (LinearLayout)convertView.findViewById(R.id.location_city_xian_item);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		
		// The background and its alpha of 242 out of 255 are reapplied on every bind, so new and
		// recycled rows always look the same.
		convertView.setBackgroundResource(R.color.ce4e4e4);
		convertView.getBackground().setAlpha(242);

		// selectedPosition starts at 2000, so no row is highlighted before the first tap unless the list has
		// more than 2000 entries.
		if (selectedPosition == position) {
			viewHold.location.setTextColor(activity.getResources().getColor(R.color.c48a1dd));
		} else {
			viewHold.location.setTextColor(activity.getResources().getColor(R.color.c4e4e4e));
		}
		
		viewHold.location.setText(result.get(position).getRegionname());

		// The row tag carries the CRegionVO itself, not its index.
		viewHold.location_city_xian_item.setTag(result.get(position));
		
		viewHold.location_city_xian_item.setOnClickListener(
			new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The position is stored before notifyDataSetChanged, so the redraw gives only
					// this row the selected colour and returns every other row to the normal
					// colour.
					selectedPosition = position;
					notifyDataSetChanged();
					activity.getXianDate(result.get(position));
				}
			});

		return convertView;
	}

	private class ViewHold {
		private TextView location;
		private LinearLayout location_city_xian_item;
	}

}
