/*
 * Shows an array of drawable resource IDs as color swatches, one image per entry.
 */
package com.dordatec.client.fight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatec.client.R;

public class LaunchColorsAdapter extends BaseAdapter {

	private LayoutInflater lif;
	private int[] colors;
	
	public LaunchColorsAdapter(Context context,int[] colors) {
		lif = LayoutInflater.from(context);
		this.colors=colors;
	}
	
	@Override
	public int getCount() {
		// The caller must pass a non-null array, since a null one throws here.
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The ID returned is the drawable resource ID itself, while getItem gives back only the
		// position.
		return colors[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, and convertView is not reused.
		View view = lif.inflate(R.layout.clothes_colors_item, null);
		ImageView img = (ImageView) view.findViewById(R.id.launch_colors);
		img.setImageResource(colors[position]);
		return view;
	}

}
