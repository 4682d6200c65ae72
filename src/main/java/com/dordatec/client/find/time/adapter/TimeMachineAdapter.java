/*
 * Supplies the rows of a timeline list built from CTimeListVO entries, with a TimeMachineActivity
 * as host. When isSelf is true, getCount, getItem and getView all treat row 0 as an extra header
 * row with no data behind it, so entry i sits at row i+1. getView reuses one inflated layout per
 * row through a ViewHolder. It first resets every toggled view to a default, then switches on the
 * entry type to show text, one photo, a photo grid handled by TimeMaimItemGVAdapter, or an
 * icon-and-caption block. Taps open other activities with values from the entry, and setTimeResult
 * swaps the list and redraws.
 */
package com.dordatec.client.find.time.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.fight.ShowPhotoActivity;
import com.dordatec.client.find.pop.SelectPicPopupWindow;
import com.dordatec.client.find.time.TimeCommentPublicAcitivy;
import com.dordatec.client.find.time.TimeDetailsActivity;
import com.dordatec.client.find.time.TimeMachineActivity;
import com.dordatec.client.photo.ImageList;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.find.time.CTimeListVO;

/**
 * 时光机
 *
 */
public class TimeMachineAdapter extends BaseAdapter {

	/**
	 * Backing list, read by index in getView and again in click listeners when they fire, so a
	 * listener sees whatever list is current at tap time.
	 */
	private List<CTimeListVO> timeResult;
	/**
	 * Serves as the Context for every intent and supplies imageLoader and getCompetitionOptions
	 * for every image load.
	 */
	private TimeMachineActivity activity;
	private PhotoAdapter photoAdapter;
	protected SelectPicPopupWindow menuWindow;
	/**
	 * Decides whether row 0 is the header row; it is set only in the constructor.
	 */
	private boolean isSelf;

	/**
	 * Replaces the list by reference, with no copy, and makes attached views rebind.
	 */
	public void setTimeResult(List<CTimeListVO> timeResult) {
		this.timeResult = timeResult;
		this.notifyDataSetChanged();
	}

	public TimeMachineAdapter(TimeMachineActivity context, ArrayList<CTimeListVO> data, boolean isSelf) {
		super();
		activity = context;
		timeResult = data;
		this.isSelf = isSelf;
	}

	@Override
	public int getCount() {
		// Example: 5 entries give 6 rows when isSelf is true and 5 rows otherwise; an empty list
		// still yields the single header row on the own timeline.
		return isSelf ? timeResult.size() + 1 : timeResult.size();
	}

	@Override
	public Object getItem(int position) {
		// The header row returns null; row 3 maps to entry 2 when isSelf is true and to entry 3
		// when it is false.
		return isSelf ? (position == 0 ? null : timeResult.get(position - 1)) : timeResult.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int index, View v, ViewGroup arg2) {
		ViewHolder hd;
		// On the own time machine the first row is the "today" entry, so data rows are shifted by one
		final int position = isSelf ? index - 1 : index;
		// Only fresh rows inflate and look up views; recycled rows take the holder stored in their
		// tag.
		if (v == null) {
			hd = new ViewHolder();
			v = LayoutInflater.from(arg2.getContext()).inflate(R.layout.time_machine_item, null);
			hd.item_time_liuyan = (TextView) v
					.findViewById(R.id.item_time_liuyan);
			hd.item_time_pic_count = (TextView) v
					.findViewById(R.id.item_time_pic_count);
			hd.time_status_pic_layout = (LinearLayout) v
					.findViewById(R.id.time_status_pic_layout);
			hd.time_team_group_layout = (RelativeLayout) v
					.findViewById(R.id.time_team_group_layout);
			hd.team_group_img = (ImageView) v.findViewById(R.id.team_group_img);
			hd.order_status_middle_one = (ImageView) v
					.findViewById(R.id.order_status_middle_one);
			hd.order_status_middle_two = (CircleImageView) v
					.findViewById(R.id.order_status_middle_two);
			hd.month_time = (TextView) v.findViewById(R.id.month_time);
			// Records the layout's original month text size in pixels before any bind changes it,
			// so data rows can undo the header row's size 20 on a recycled view.
			hd.month_size = hd.month_time.getTextSize();
			hd.date_time = (TextView) v.findViewById(R.id.date_time);
			hd.time_introduce_right = (RelativeLayout) v
					.findViewById(R.id.time_introduce_right);
			hd.time_photo_img = (ImageView) v.findViewById(R.id.time_photo_img);
			hd.grid_img_layout = (GridView) v
					.findViewById(R.id.grid_img_layout);
			hd.time_continer = (RelativeLayout) v
					.findViewById(R.id.time_continer);
			hd.team_group_text = (TextView) v
					.findViewById(R.id.team_group_text);
			v.setTag(hd);
		} else {
			hd = (ViewHolder) v.getTag();
		}
		// Resets every view the branches below toggle, because a recycled row may still carry the
		// visibility of another entry type or of the header row.
		hd.time_status_pic_layout.setVisibility(View.GONE);
		hd.time_team_group_layout.setVisibility(View.VISIBLE);
		hd.order_status_middle_one.setVisibility(View.VISIBLE);
		hd.order_status_middle_two.setVisibility(View.GONE);
		hd.time_continer.setVisibility(View.VISIBLE);
		hd.month_time.setVisibility(View.VISIBLE);
		hd.date_time.setVisibility(View.VISIBLE);
		hd.time_introduce_right.setVisibility(View.GONE);
		hd.item_time_liuyan.setVisibility(View.GONE);
		hd.team_group_img.setVisibility(View.VISIBLE);
		hd.time_photo_img.setVisibility(View.GONE);
		hd.grid_img_layout.setVisibility(View.GONE);
		hd.item_time_pic_count.setVisibility(View.GONE);
		// A position of -1 arises only when isSelf is true and index is 0.
		if (position == -1) {
			hd.time_introduce_right.setVisibility(View.VISIBLE);
			hd.time_photo_img.setVisibility(View.VISIBLE);
			hd.time_status_pic_layout.setVisibility(View.VISIBLE);
			hd.time_team_group_layout.setVisibility(View.GONE);
			hd.item_time_liuyan.setVisibility(View.GONE);
			hd.item_time_pic_count.setVisibility(View.GONE);
			hd.order_status_middle_one.setVisibility(View.GONE);
			hd.order_status_middle_two.setVisibility(View.VISIBLE);
			hd.date_time.setVisibility(View.GONE);
			hd.time_photo_img.setImageResource(R.drawable.take_a_photo);
			// The one-argument setTextSize works in scaled pixels, while data rows restore the
			// size in raw pixels.
			hd.month_time.setTextSize(20);
			// Clears any whole-row listener left by a recycled data row, so tapping the header
			// outside the photo opens nothing.
			v.setOnClickListener(null);
			v.setClickable(false);
			hd.month_time.setText("今天");
			hd.time_photo_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(activity, FlightWritePingLunActivity.class);
					intent.putExtra("type", 7);
					activity.startActivity(intent);
				}
			});
		} else {
			// Builds new formatters per bind in the default locale and time zone, treating getTime
			// as milliseconds since the epoch; the month and day go into separate views.
			SimpleDateFormat dayFormat = new SimpleDateFormat("d日");
			hd.date_time.setText(dayFormat.format(new Date(timeResult.get(position).getTime())));
			SimpleDateFormat monthFormat = new SimpleDateFormat("M月");
			// Restores the size captured at inflation, in pixels, undoing the header row's size
			// 20.
			hd.month_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, hd.month_size);
			hd.month_time.setText(monthFormat.format(new Date(timeResult.get(position).getTime())));
			// The type is compared as a string. Type 1 swaps the icon block for the text and photo
			// block, and types other than 1 to 4 get only the reset defaults and the date.
			if (timeResult.get(position).getType().equals("1")) {
				hd.time_status_pic_layout.setVisibility(View.VISIBLE);
				hd.time_team_group_layout.setVisibility(View.GONE);
				hd.order_status_middle_one.setImageResource(R.drawable.self_info);
				// Text is shown only when it is non-null and non-empty; the reset has already
				// hidden it otherwise.
				if (timeResult.get(position).getInfo() != null && !timeResult.get(position).getInfo().equals("")) {
					hd.item_time_liuyan.setVisibility(View.VISIBLE);
					hd.item_time_liuyan.setText(timeResult.get(position)
							.getInfo());
				}
				// Two or more photos go into a grid with a count label, so 3 photos give 共3张.
				// Exactly one photo is shown large in time_photo_img, and an empty or null list
				// shows no photo at all.
				if (timeResult.get(position).getTimeMachineList() != null && timeResult.get(position).getTimeMachineList().size() != 0) {
					if (timeResult.get(position).getTimeMachineList().size() > 1) {
						hd.grid_img_layout.setVisibility(View.VISIBLE);
						// A new grid adapter is built on every bind. It uses the
						// TimeMachineActivity constructor, which selects the own-timeline cell
						// layout.
						TimeMaimItemGVAdapter gvAdapter = new TimeMaimItemGVAdapter(
								timeResult.get(position).getTimeMachineList(), activity);
						hd.grid_img_layout.setAdapter(gvAdapter);
						hd.item_time_pic_count.setVisibility(View.VISIBLE);
						hd.item_time_pic_count.setText("共" + timeResult.get(position).getTimeMachineList().size() + "张");
					} else {
						hd.time_photo_img.setVisibility(View.VISIBLE);
						hd.item_time_pic_count.setVisibility(View.VISIBLE);
						hd.item_time_pic_count.setText("共1张");
						// The image URL is the base address concatenated directly with the file
						// path.
						activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS + timeResult.get(position).getTimeMachineList().get(0).getPath(), hd.time_photo_img, activity.getCompetitionOptions());
						// Keeps a final copy of the index so that the listener reads the entry at
						// tap time.
						final int itemPosition = position;
						hd.time_photo_img.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								// Passes the entry's whole photo list; the cast succeeds only if
								// the runtime list class is Serializable.
								Intent intent = new Intent(activity,
										ShowPhotoActivity.class)
										.putExtra("Show", (Serializable) timeResult
												.get(itemPosition)
												.getTimeMachineList());
								activity.startActivity(intent);
							}
						});
					}
				}
			} else if (timeResult.get(position).getType().equals("2")) {
				// Types 2, 3 and 4 share the icon block: each sets its own marker image, loads the
				// entry's info icon and prefixes the caption with a fixed phrase before the info
				// text.
				hd.order_status_middle_one.setImageResource(R.drawable.self_calrebex);
				activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS + timeResult.get(position).getInfoIcon(), hd.team_group_img, activity.getCompetitionOptions());
				hd.team_group_text.setText("发起了约战-" + timeResult.get(position).getInfo());
			} else if (timeResult.get(position).getType().equals("3")) {
				hd.order_status_middle_one.setImageResource(R.drawable.calrebex_find_group);
				activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS + timeResult.get(position).getInfoIcon(), hd.team_group_img, activity.getCompetitionOptions());
				hd.team_group_text.setText("创建了战队-" + timeResult.get(position).getInfo());
			} else if (timeResult.get(position).getType().equals("4")) {
				hd.order_status_middle_one.setImageResource(R.drawable.self_match);
				activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS + timeResult.get(position).getInfoIcon(), hd.team_group_img, activity.getCompetitionOptions());
				hd.team_group_text.setText("报名了赛事-" + timeResult.get(position).getInfo());
			}
			final int itemPosition = position;
			// Set on every data row, replacing any listener from an earlier bind; it opens the
			// details screen with the entry id.
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent in = new Intent(activity, TimeDetailsActivity.class);
					in.putExtra("timeId", timeResult.get(itemPosition).getId());
					activity.startActivity(in);
				}
			});
		}
		return v;
	}
	
	/**
	 * Routes clicks from menuWindow's buttons by view id and then dismisses menuWindow, so
	 * menuWindow must be non-null before any of these clicks arrive; other ids only dismiss.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.btn_pick_photo:
				intent.setClass(activity, ImageList.class);
				// With SINGLE_TOP, an ImageList already on top of the task is reused instead of
				// stacked again.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				Bundle bundle = new Bundle();
				// The dataList key is sent explicitly as null, so ImageList receives the key with
				// no list behind it.
				bundle.putStringArrayList("dataList", null);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				break;
			case R.id.btn_text:
				intent.setClass(activity,
						TimeCommentPublicAcitivy.class);
				activity.startActivity(intent);
				break;
			default:
				break;
			}
			menuWindow.dismiss();
		}
	};
	
	
	/**
	 * Holds the view lookups for one inflated row and the month text's original pixel size, so a
	 * rebind needs no findViewById calls.
	 */
	private class ViewHolder {
		private TextView item_time_liuyan;
		private TextView item_time_pic_count;
		private LinearLayout time_status_pic_layout;
		private RelativeLayout time_team_group_layout;
		private ImageView team_group_img;
		private ImageView order_status_middle_one;
		private CircleImageView order_status_middle_two;
		private TextView month_time;
		private TextView date_time;
		private RelativeLayout time_introduce_right;
		private ImageView time_photo_img;
		private GridView grid_img_layout;
		private RelativeLayout time_continer;
		private TextView team_group_text;
		private float month_size;
	}
	
	/**
	 * Reports zero rows, so a list bound to it shows no cells; its getView only inflates
	 * time_pic_item and tags the view with an empty holder.
	 */
	class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View v, ViewGroup arg2) {
			ViewHolder2 hd;
			if (v == null) {
				hd = new ViewHolder2();
				v = LayoutInflater.from(arg2.getContext()).inflate(R.layout.time_pic_item, null);
				v.setTag(hd);
			} else {
				hd = (ViewHolder2) v.getTag();
			}
			return v;
		}

		private class ViewHolder2 {
		}
		
	}
}
