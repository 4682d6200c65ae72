/*
 * Binds a list of coach value objects to list rows, one row per element, and reuses recycled row
 * views through a holder stored as each view's tag. Each row shows the coach's picture, which the
 * hosting activity's image loader fetches from AppData.URL_FILE_ADDRESS plus the coach's path. It
 * also shows the name, sport, address, type label, level badge, gender and fee. Tapping a row
 * opens CoachDetailsActivity with the coach's id under the "coachId" extra. The list passed to the
 * constructor is held by reference, so getView always reads its current contents.
 */
package com.dordatec.client.coach.adapter;

import android.annotation.SuppressLint;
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
import com.dordatec.client.coach.CoachDetailsActivity;
import com.dordatec.client.coach.CoachMainActivity;

import java.util.List;

import calrebex.vo.base.coach.CCoachVO;

public class CoachMainAdapter extends BaseAdapter {

	private CoachMainActivity activity;

	private LayoutInflater inflater;

	/**
	 * Backing data read directly by position in getView; a null list yields zero rows through
	 * getCount.
	 */
	private List<CCoachVO> result;

	public CoachMainAdapter(CoachMainActivity activity, List<CCoachVO> result) {
		super();
		this.activity = activity;
		this.result = result;
		// Created once from the activity and reused for every row that has to be inflated in
		// getView.
		inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		return null == result ? 0 : result.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through the adapter; getView and the click listener index result
		// themselves.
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
		// A null convertView means no recycled row is available, so a row is inflated and its
		// child views are looked up once into a holder; recycled rows take that holder back from
		// their tag and skip findViewById.
		if (null == convertView) {
			// Inflated with a null parent, which is why the InflateParams lint warning is
			// suppressed above.
			convertView = inflater.inflate(R.layout.coach_main_listview_item,
					null);

			viewHolder = new ViewHolder();
			viewHolder.item = (RelativeLayout) convertView
					.findViewById(R.id.coach_listview_item);
			viewHolder.coachImage = (ImageView) convertView
					.findViewById(R.id.coach_image);
			viewHolder.coachName = (TextView) convertView
					.findViewById(R.id.coach_name);
			viewHolder.coachsport = (TextView) convertView
					.findViewById(R.id.coach_sport_type);
			viewHolder.coachlocation = (TextView) convertView
					.findViewById(R.id.coach_location);
			viewHolder.coachpay = (TextView) convertView
					.findViewById(R.id.coach_teach_money);
			viewHolder.coach_sex = (TextView) convertView
					.findViewById(R.id.coach_sex);
			viewHolder.coach_style = (TextView) convertView
					.findViewById(R.id.coach_style);
			viewHolder.coachbrad = (ImageView) convertView
					.findViewById(R.id.coach_medal);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The full image address is the shared file prefix followed by the coach's relative path,
		// displayed with the activity's user-image options.
		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + result.get(position).getPath(),
				viewHolder.coachImage, activity.getUserImageOptions());
		viewHolder.coachName.setText(result.get(position).getCoachName());
		viewHolder.coachsport.setText("("
				+ result.get(position).getSportsTypeMeaning() + ")");
		// The location text is written only when a region is set. Otherwise the location text is
		// cleared.
		if (result.get(position).getRegion() != null) {
			viewHolder.coachlocation.setText(result.get(position).getAddress());
		} else {
			viewHolder.coachlocation.setText("");
		}
		// Type code JLPL_0001 gets the bracketed label and JLPL_0002 the plain one; for any other
		// code this view's text is left as it was.
		if (result.get(position).getType().equals("JLPL_0001")) {
			viewHolder.coach_style.setText("(教练)");
		} else if (result.get(position).getType().equals("JLPL_0002")) {
			viewHolder.coach_style.setText("陪练");
		}
		// Reset to visible first because a recycled row may have had its badge hidden by the else
		// branch below.
		viewHolder.coachbrad.setVisibility(View.VISIBLE);
		if (result.get(position).getLevel().equals("JLDJ_0001")) {
			viewHolder.coachbrad.setImageResource(R.drawable.cool_brand);
		} else if (result.get(position).getLevel().equals("JLDJ_0002")) {
			viewHolder.coachbrad.setImageResource(R.drawable.ying_brand);
		} else {
			viewHolder.coachbrad.setVisibility(View.GONE);
		}
		// A null gender hides the view, so the row's layout collapses that slot instead of showing
		// empty text.
		if (result.get(position).getGenderMeaning() != null) {
			viewHolder.coach_sex.setVisibility(View.VISIBLE);
			viewHolder.coach_sex.setText(result.get(position)
					.getGenderMeaning());
		} else {
			viewHolder.coach_sex.setVisibility(View.GONE);
		}
		viewHolder.coachpay.setText(result.get(position).getFee());

		viewHolder.item.setTag(result.get(position));
		// The listener is replaced on every bind so that it captures this call's position; this is
		// why position is declared final.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, CoachDetailsActivity.class);
				intent.putExtra("coachId", result.get(position).getId());
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Caches a row's child views so that rebinding a recycled row only sets values.
	 */
	private class ViewHolder {

		private RelativeLayout item;

		private ImageView coachImage;

		private TextView coachName;

		private TextView coachsport;

		private TextView coachlocation;

		private TextView coachpay;

		private ImageView coachbrad;

		private TextView coach_style;

		private TextView coach_sex;
	}

}
