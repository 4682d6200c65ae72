/*
 * Binds a list of club records into rows of the club list screen and opens the club details screen
 * when a row is tapped. getView reuses recycled rows through a holder stored as the view tag. It
 * loads each club image with the activity's image loader and options, and builds a location line
 * from province and city.
 */
package com.dordatec.client.club.adapter;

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
import com.dordatec.client.club.ClubDetailsActivity;
import com.dordatec.client.club.ClubMainActivity;

import java.util.List;

import calrebex.vo.base.club.CClubVO;

public class ClubMainAdapter extends BaseAdapter {
	private ClubMainActivity activity;
	private List<CClubVO> result;
	private LayoutInflater inflater;

	public ClubMainAdapter(ClubMainActivity clubMainActivity,
			List<CClubVO> result) {
		this.activity = clubMainActivity;
		this.result = result;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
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

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means no recycled row exists, so the layout is inflated once and its
		// child views are cached in a holder; recycled rows reuse that holder and skip the
		// lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.club_list_item, null);
			viewHolder.club_name = (TextView) convertView
					.findViewById(R.id.club_name);
			viewHolder.club_simple_contact = (TextView) convertView
					.findViewById(R.id.club_simple_contact);
			viewHolder.club_activity_location = (TextView) convertView
					.findViewById(R.id.club_activity_location);
			viewHolder.club_image = (ImageView) convertView
					.findViewById(R.id.club_image);
			viewHolder.club_listview_item = (RelativeLayout) convertView
					.findViewById(R.id.club_listview_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + result.get(position).getPath(),
				viewHolder.club_image, activity.getUserImageOptions());
		viewHolder.club_name.setText(result.get(position).getName());
		viewHolder.club_simple_contact
				.setText(result.get(position).getContact());
		// The text is cleared first because a recycled row would otherwise keep the location of
		// the club it showed before.
		viewHolder.club_activity_location.setText("");
		if (result.get(position).getProvinceMeaning() != null) {
			viewHolder.club_activity_location.setText("活动地点："+result.get(position).getProvinceMeaning());
		}
		// The city is added only when it is present and differs from the province. For example,
		// province X with city X gives the label followed by X once, and a null province with city
		// Y gives the label followed by Y.
		if (result.get(position).getCityMeaning() != null
				&& !result.get(position).getCityMeaning().equals(result.get(position).getProvinceMeaning())) {
			viewHolder.club_activity_location.setText("活动地点："
					+ (result.get(position).getProvinceMeaning() != null ? result.get(position).getProvinceMeaning() : "")
					+ result.get(position).getCityMeaning());
		}
		// The listener is set on every call so it captures this call's position; that position's
		// club id is passed as the clubId extra.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(activity,
						ClubDetailsActivity.class);
				intent.putExtra("clubId", result.get(position).getId());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView club_image;
		private TextView club_name;
		private TextView club_simple_contact;
		private TextView club_activity_location;
		private RelativeLayout club_listview_item;
	}
}
