/*
 * Feeds a grid of photo cells from a list of CYzFileVO, one cell per file, for one of three host
 * activities picked by constructor overload. The constructor fixes num, which chooses both the
 * cell layout at inflation and the holder field used at binding, so the two steps always agree.
 * Each cell loads its image through the host's imageLoader from AppData.URL_FILE_ADDRESS plus the
 * file path, and a tap opens ShowPhotoActivity with the full list.
 */
package com.dordatec.client.find.time.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.fight.ShowPhotoActivity;
import com.dordatec.client.find.time.TimeDetailsActivity;
import com.dordatec.client.find.time.TimeMachineActivity;
import com.dordatec.client.find.time.TimeMainActivity;

import java.io.Serializable;
import java.util.List;

import calrebex.vo.base.common.CYzFileVO;

/**
 * 时光机
 *
 */
public class TimeMaimItemGVAdapter extends BaseAdapter {

	/**
	 * Kept by reference; getCount and getView read its current contents.
	 */
	private List<CYzFileVO> data;
	private LayoutInflater lif;
	/**
	 * Typed as the shared base activity so that all three hosts supply imageLoader,
	 * getCompetitionOptions and startActivity.
	 */
	private CalreBexBaseActivity activity;
	// 1: main list, 2: details, 3: own time machine
	private int num;

	public TimeMaimItemGVAdapter(List<CYzFileVO> data,
			TimeMainActivity context) {
		super();
		this.data = data;
		lif = LayoutInflater.from(context);
		activity = context;
		this.num = 1;
	}

	public TimeMaimItemGVAdapter(List<CYzFileVO> data,
			TimeDetailsActivity timeDetails) {
		this.data = data;
		lif = LayoutInflater.from(timeDetails);
		activity = timeDetails;
		this.num = 2;
	}

	public TimeMaimItemGVAdapter(List<CYzFileVO> data,
			TimeMachineActivity timeMachine) {
		this.data = data;
		lif = LayoutInflater.from(timeMachine);
		activity = timeMachine;
		this.num = 3;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		Viewhandler hd;
		if (v == null) {
			hd = new Viewhandler();
			// Only num 3 uses the own-timeline cell layout, while 1 and 2 share the main-list
			// layout; each holder fills just one of its two image fields.
			if (num == 3) {
				v = lif.inflate(R.layout.time_self_item_gv_item, null);
				hd.time_self_gv_item_img = (ImageView) v
						.findViewById(R.id.time_self_gv_item_img);
			} else {
				v = lif.inflate(R.layout.time_main_item_gv_item, null);
				hd.time_main_item_gv_item_img = (ImageView) v
						.findViewById(R.id.time_main_item_gv_item_img);
			}
			v.setTag(hd);
		} else {
			hd = (Viewhandler) v.getTag();
		}
		// Both branches load the same URL and differ only in the target view.
		if (num == 3) {
			activity.imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS + data.get(position).getPath(), hd.time_self_gv_item_img,
					activity.getCompetitionOptions());
		} else {
			activity.imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS + data.get(position).getPath(), hd.time_main_item_gv_item_img,
					activity.getCompetitionOptions());
		}
		// The listener is reattached on every bind and sends the whole list rather than the tapped
		// file, so the position is not passed on.
		if (num == 3) {
			hd.time_self_gv_item_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(activity, ShowPhotoActivity.class)
							.putExtra("Show", (Serializable) data);
					activity.startActivity(intent);
				}
			});
		} else {
			hd.time_main_item_gv_item_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent in = new Intent(activity, ShowPhotoActivity.class)
							.putExtra("Show", (Serializable) data);
					activity.startActivity(in);
				}
			});
		}
		return v;
	}
	
	/**
	 * One image field per cell layout; the field for the layout not inflated stays null.
	 */
	class Viewhandler {
		private ImageView time_self_gv_item_img;
		private ImageView time_main_item_gv_item_img;
	}
}
