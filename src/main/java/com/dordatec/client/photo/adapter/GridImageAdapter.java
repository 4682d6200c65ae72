/*
 * Grid adapter that shows local image files as 100x100 thumbnails, with camera_default shown until
 * each one is decoded by ImageManager2. It keeps the caller's list itself rather than a copy, so
 * the caller refills that list and calls notifyDataSetChanged.
 */
package com.dordatec.client.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatec.client.R;
import com.dordatec.client.photo.util.ImageManager2;

import java.util.List;

/**
 * 本地图片网格：按路径显示缩略图。
 */
public class GridImageAdapter extends BaseAdapter {

	private Context context;
	private List<String> paths;
	private LayoutInflater inflater;

	public GridImageAdapter(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled cells keep their inflated layout and only get a new image. ImageManager2's
			// tag check stops a late decode from landing on a cell that now shows another path.
			convertView = inflater.inflate(R.layout.choose_griditem, null);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.choose_griditem_img);
		ImageManager2.from(context).displayImage(img, paths.get(position),
				R.drawable.camera_default, 100, 100);
		return convertView;
	}
}
