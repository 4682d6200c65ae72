/*
 * Feeds the venue list screen. Each row shows a venue's image, name, joined address, lowest price,
 * star rating, distance and a recommended badge. Tapping a row opens VenueDetailsActivity with
 * that venue's id and rounded distance. setResult swaps in a new list and refreshes the view. Rows
 * are recycled through a ViewHolder kept as the view tag, and images load through the owning
 * activity's imageLoader.
 */
package com.dordatec.client.find.venue.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.FullRoundEdgeImageView;
import com.dordatec.client.find.venue.VenueDetailsActivity;
import com.dordatec.client.find.venue.VenueMainActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.venues.CVenuesVO;

/**
 * 
 * @类名: VenueMainAdapter
 * @功能说明 : 场馆Adapter
 */
public class VenueMainAdapter extends BaseAdapter implements View.OnClickListener {
	private VenueMainActivity activity;
	/**
	 * Replaced as a whole by setResult. It may be null, which getCount treats as an empty list.
	 */
	List<CVenuesVO> result = new ArrayList<CVenuesVO>();

	/**
	 * Rebuilt on every bind from the current row's five star views, so it only refers to the row
	 * bound most recently.
	 */
	private ArrayList<ImageView> imgView;
	private int mode;
	private double count;

	public VenueMainAdapter(VenueMainActivity venueMainActivity) {
		activity = venueMainActivity;
	}

	/**
	 * Replaces the whole list and asks the list view to redraw.
	 */
	public void setResult(List<CVenuesVO> result, int mode) {
		this.result = result;
		notifyDataSetChanged();
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return result == null ? 0 : result.size();
	}

	@Override
	public Object getItem(int position) {
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int num = position;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.venue_listview_item, null);
			viewHolder.view = convertView.findViewById(R.id.view);
			viewHolder.venue_appraise_one = (ImageView) convertView.findViewById(R.id.venue_appraise_one);
			viewHolder.venue_appraise_two = (ImageView) convertView.findViewById(R.id.venue_appraise_two);
			viewHolder.venue_appraise_three = (ImageView) convertView.findViewById(R.id.venue_appraise_three);
			viewHolder.venue_appraise_four = (ImageView) convertView.findViewById(R.id.venue_appraise_four);
			viewHolder.venue_appraise_five = (ImageView) convertView.findViewById(R.id.venue_appraise_five);
			viewHolder.fightmian_item_sport_image = (FullRoundEdgeImageView) convertView.findViewById(R.id.fightmian_item_sport_image);
			viewHolder.fightmian_item_sport_name = (TextView) convertView.findViewById(R.id.fightmian_item_sport_name);
			viewHolder.fightmian_item_sport_location = (TextView) convertView.findViewById(R.id.fightmian_item_sport_location);
			viewHolder.fightmian_item_sport_time = (TextView) convertView.findViewById(R.id.fightmian_item_sport_time);
			viewHolder.venue_distance = (TextView) convertView.findViewById(R.id.venue_distance);
			viewHolder.vuew_lv_item_tujian = (ImageView) convertView.findViewById(R.id.vuew_lv_item_tujian);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The top spacer view shows only above the first row. The else branch is needed because a
		// recycled first row can be reused further down.
		if (position == 0) {
			viewHolder.view.setVisibility(View.VISIBLE);
		} else {
			viewHolder.view.setVisibility(View.GONE);
		}

		// A new listener is set on every bind, so the captured position matches the venue this
		// recycled row now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(activity, VenueDetailsActivity.class);
				in.putExtra("venueId", result.get(num).getId());
				if(result.get(position).getDistance()!=null){
					// The distance is rounded half-up to two places and sent as text, e.g. 3.14159
					// becomes "3.14". With no distance the extra is left out.
					in.putExtra("distance", new BigDecimal(result.get(position).getDistance()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				}
				activity.startActivity(in);
			}
		});

		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS + result.get(position).getPath(), viewHolder.fightmian_item_sport_image,
				activity.getImageloaderImage(R.drawable.venue_default_img));
		viewHolder.fightmian_item_sport_name.setText(result.get(position).getVenuesName());// 场馆名称
		// Joins province, city and area with no separator and skips any null or empty part, so a
		// venue with none of them shows an empty address.
		String address = "";
		if (result.get(position).getProvinceMeaning() != null && !result.get(position).getProvinceMeaning().equals("")) {
			address = result.get(position).getProvinceMeaning();
		}
		if (result.get(position).getCityMeaning() != null && !result.get(position).getCityMeaning().equals("")) {
			address += result.get(position).getCityMeaning();
		}
		if (result.get(position).getAreaMeaning() != null && !result.get(position).getAreaMeaning().equals("")) {
			address += result.get(position).getAreaMeaning();
		}
		viewHolder.fightmian_item_sport_location.setText(address);// 场馆地址
		viewHolder.fightmian_item_sport_time.setText(result.get(position).getBottomPrice() + "元起");// 场馆最低价

		// Greys all five stars, then paints the first "level" of them red, so level must be 0 to
		// 5. A null level leaves all five grey.
		imgView = new ArrayList<ImageView>();
		imgView.add(viewHolder.venue_appraise_one);
		imgView.add(viewHolder.venue_appraise_two);
		imgView.add(viewHolder.venue_appraise_three);
		imgView.add(viewHolder.venue_appraise_four);
		imgView.add(viewHolder.venue_appraise_five);
		for (int i = 0; i < imgView.size(); i++) {
			imgView.get(i).setImageResource(R.drawable.venue_appraise_gey);
		}
		if (result.get(position).getLevel() != null) {
			for (int i = 0; i < result.get(position).getLevel(); i++) {
				imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
			}
		}

		// The text is cleared when there is no distance, so a recycled row does not keep another
		// venue's value. Otherwise it is rounded to two places, e.g. 1.2 shows as "1.20km".
		viewHolder.venue_distance.setVisibility(View.VISIBLE);
		if(result.get(position).getDistance()!=null){
			BigDecimal distance = new BigDecimal(result.get(position).getDistance()).setScale(2, BigDecimal.ROUND_HALF_UP);
			viewHolder.venue_distance.setText(distance + "km");
		}else{
			viewHolder.venue_distance.setText("");
		}
		
		// 是否推荐
		if (result.get(position).getPromote() != null && result.get(position).getPromote().equals("SF_0001")) {
			viewHolder.vuew_lv_item_tujian.setVisibility(View.VISIBLE);
		} else {
			viewHolder.vuew_lv_item_tujian.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Caches the row's views once at inflation. The five appraise images are the star slots that
	 * getView fills in order.
	 */
	private class ViewHolder {

		private TextView fightmian_item_sport_name, fightmian_item_sport_time, venue_distance;
		public TextView fightmian_item_sport_location;
		private ImageView venue_appraise_one, venue_appraise_two, venue_appraise_three, venue_appraise_four, venue_appraise_five;
		private View view;
		// 场馆图片
		private FullRoundEdgeImageView fightmian_item_sport_image;
		private ImageView vuew_lv_item_tujian;
	}
}
