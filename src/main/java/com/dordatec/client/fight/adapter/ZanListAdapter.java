/*
 * Binds a list of CPlayInteractVO entries to rows that each show the entry's icon, with a red
 * heart visible only on the first row. One adapter serves two host screens: each constructor
 * stores its host and sets num, and getView and the click handler branch on num to pick which
 * host's imageLoader and class to use. Data arrives only through setresult, which replaces the
 * list and redraws. Tapping an icon opens PersonSelfInfoActivity with the entry's user id as the
 * "uId" extra.
 */
package com.dordatec.client.fight.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.fight.PersonSelfInfoActivity;

import java.util.List;

import calrebex.vo.base.play.CPlayInteractVO;

public class ZanListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private FlightDetailsActivity activity;
	private NewCompetitionDetailsActivity competitionDetailsActivity;
	private List<CPlayInteractVO> result;
	/**
	 * 0 when built with FlightDetailsActivity, 1 with NewCompetitionDetailsActivity; only the
	 * matching host field is set.
	 */
	private int num;

	/**
	 * 约战和赛事共用adapter，num为0表示约战，为1表示赛事，用于区分
	 */
	public ZanListAdapter(FlightDetailsActivity fD) {
		this.activity = fD;
		this.num = 0;
		inflater = LayoutInflater.from(activity);
	}
	
	public ZanListAdapter(NewCompetitionDetailsActivity fD) {
		this.competitionDetailsActivity = fD;
		this.num = 1;
		inflater = LayoutInflater.from(competitionDetailsActivity);
	}

	@Override
	public int getCount() {
		// A null list, as before the first setresult call, gives an empty list instead of an
		// exception.
		return result == null ? 0 : result.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; rows are bound from result by position inside getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up once per new row and cached in a ViewHolder tag; recycled rows reuse
		// that tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.zan_list_item, null);
			viewHolder.zan_center_iamge = (CircleImageView) convertView
					.findViewById(R.id.zan_center_iamge);
			viewHolder.red_heart = (ImageView) convertView
					.findViewById(R.id.red_heart);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because a recycled row may still show the heart from
		// position 0.
		if (position == 0) {
			viewHolder.red_heart.setVisibility(View.VISIBLE);
		} else {
			viewHolder.red_heart.setVisibility(View.GONE);
		}

		// A new listener is set on every bind so a recycled row opens the entry at its current
		// position.
		viewHolder.zan_center_iamge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentTo = new Intent();
				if (num == 0) {
					intentTo.setClass(activity, PersonSelfInfoActivity.class);
					intentTo.putExtra("uId", result.get(position).getUserId());
					v.getContext().startActivity(intentTo);
				}else if (num == 1) {
					intentTo.setClass(competitionDetailsActivity, PersonSelfInfoActivity.class);
					intentTo.putExtra("uId", result.get(position).getUserId());
					v.getContext().startActivity(intentTo);
				}
				
			}
		});
		if (num ==0) {
			// The URL is AppData.URL_FILE_ADDRESS followed directly by the icon path, with no
			// separator added.
			activity.imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS + result.get(position).getIconPath(),
					viewHolder.zan_center_iamge);
		}else if (num ==1) {
			competitionDetailsActivity.imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS + result.get(position).getIconPath(),
					viewHolder.zan_center_iamge);
		}
		
		return convertView;
	}

	/**
	 * Stores the given list and calls notifyDataSetChanged so every visible row is rebound.
	 */
	public void setresult(List<CPlayInteractVO> praiseList) {
		this.result = praiseList;
		this.notifyDataSetChanged();
	}

	private class ViewHolder {
		private CircleImageView zan_center_iamge;
		private ImageView red_heart;
	}

}
