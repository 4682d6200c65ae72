/*
 * Binds a list of CMatchVO matches to info_list rows for CompetitionMainActivity. setResultList
 * replaces the list and triggers a redraw; until it is called, result is null and getCount returns
 * 0. getView reuses rows through ViewHolder, loads the match picture through the activity's
 * imageLoader and picks a sport icon from the sportsType code. It shows the quick sign-up button
 * only when getTimeInterval says the start date is not past and signUpType holds a single entry.
 * Tapping a row opens NewCompetitionDetailsActivity with the match id, and tapping the sign-up
 * button shows a toast that depends on registrations versus maxUser.
 */
package com.dordatec.client.competition.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dodola.model.DuitangInfo;
import com.example.android.bitmapfun.util.ImageFetcher;
import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.MyToast;
import com.dordatec.client.competition.CompetitionMainActivity;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import calrebex.vo.base.match.CMatchVO;

/**
 * 瀑布流的适配器
 */
public class StaggeredAdapter extends BaseAdapter {
	private ImageFetcher mImageFetcher;
	private CompetitionMainActivity activity;
	private LinkedList<DuitangInfo> mInfos;
	/**
	 * Set only through setResultList, so it is null until the activity supplies data.
	 */
	private List<CMatchVO> result;

	public StaggeredAdapter(CompetitionMainActivity context) {
		activity = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means a new row whose views are looked up once and stored in the tag;
		// a recycled row takes its holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.info_list, null);
			holder = new ViewHolder();
			holder.competion_jituan_image = (ImageView) convertView
					.findViewById(R.id.competion_jituan_image);
			holder.news_pic = (ImageView) convertView
					.findViewById(R.id.news_pic);
			holder.jituan_name = (TextView) convertView
					.findViewById(R.id.jituan_name);
			holder.competition_state = (TextView) convertView
					.findViewById(R.id.competition_state);
			holder.info_list_item = (LinearLayout) convertView
					.findViewById(R.id.info_list_item);
			holder.view_juli = (ImageView) convertView
					.findViewById(R.id.view_juli);
			holder.news_sign = (ImageView) convertView
					.findViewById(R.id.news_sign);
			holder.competition_sign = (TextView) convertView
					.findViewById(R.id.competition_sign);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Converted with String.valueOf so setText shows the number as text instead of reading it
		// as a resource id.
		holder.competition_sign.setText(String.valueOf(result.get(position)
				.getRegistrationNumber()));

		// A new Click is created on every bind, so a recycled row's button carries the position it
		// currently shows.
		holder.news_sign.setOnClickListener(new Click(position));
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS
				+ result.get(position).getMatchPath(), holder.news_pic,
				activity.getImageloaderImage(R.drawable.match_default_img));
		// A null or unlisted sportsType code sets no image, so the icon view keeps whatever it
		// held before.
		if (result.get(position).getSportsType() != null) {
			if (result.get(position).getSportsType().equals("BSLX_0001")) {
				holder.competion_jituan_image
						.setImageResource(R.drawable.no_lanqiu);
			} else if (result.get(position).getSportsType()
					.equals("BSLX_0002")) {
				holder.competion_jituan_image
						.setImageResource(R.drawable.no_zuqiu);
			} else if (result.get(position).getSportsType()
					.equals("BSLX_0005")) {
				holder.competion_jituan_image
						.setImageResource(R.drawable.no_pingpangqiu);
			} else if (result.get(position).getSportsType()
					.equals("BSLX_0004")) {
				holder.competion_jituan_image
						.setImageResource(R.drawable.no_yumaoqiu);
			} else if (result.get(position).getSportsType()
					.equals("BSLX_0007")) {
				holder.competion_jituan_image
						.setImageResource(R.drawable.no_wangqiu);
			} else if (result.get(position).getSportsType()
					.equals("BSLX_0008")) {
				holder.competion_jituan_image
						.setImageResource(R.drawable.no_gaoerfu);
			} else if (result.get(position).getSportsType()
					.equals("BSLX_0003")) {
				holder.competion_jituan_image
						.setImageResource(R.drawable.no_malasong);
			} else if (result.get(position).getSportsType()
					.equals("BSLX_0006")) {
				holder.competion_jituan_image
						.setImageResource(R.drawable.no_paiqiu);
			}
		}
		holder.jituan_name.setText(result.get(position).getMatchName());
		holder.competition_state.setText(result.get(position).getStartDate());
		String startDate = result.get(position).getStartDate();
		// Positive while the start date lies ahead. A match dated today parses to local midnight
		// and is already negative once that midnight has passed.
		int timedistance = StaggeredAdapter.getTimeInterval(startDate);
		if (result.get(position).getSignUpType() != null) {
			String[] type = result.get(position).getSignUpType().split(",");
			// For example, signUpType "A" splits into one entry and shows the button if the date
			// is not past, while "A,B" gives two entries and hides it.
			if (timedistance >= 0 && type.length == 1) {
				holder.news_sign.setVisibility(View.VISIBLE);
			} else {
				holder.news_sign.setVisibility(View.GONE);
			}
		} else {
			holder.news_sign.setVisibility(View.GONE);
		}

		// The row keeps its match in the tag, but the click listener below reads the match from
		// result by position instead.
		holder.info_list_item.setTag(result.get(position));
		holder.info_list_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent();
				// Without an id the details screen starts with no matchID extra.
				if (result.get(position).getId() != null) {
					i.putExtra("matchID", result.get(position).getId());
				}
				i.setClass(activity, NewCompetitionDetailsActivity.class);
				v.getContext().startActivity(i);
			}
		});
		return convertView;
	}

	/**
	 * 时间转换
	 * 
	 * @param data
	 *            String类型时间
	 * @return 比较时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getTimeInterval(String data) {
		// 实例化SimpleDateFormat并同时指定输出时间的格式
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The date is parsed as yyyy-MM-dd at local midnight and subtracted from now, giving
		// seconds as an int. For example, a start two days ahead at noon gives about 129600.
		Date currentTime = new Date();
		Date beginTime;
		int seconds = 0;
		try {
			beginTime = dateFormat.parse(data);
			long millis = beginTime.getTime() - currentTime.getTime();
			// Dividing by 1000 drops the milliseconds; the int holds about ±68 years of seconds.
			seconds = (int) (millis / 1000);
		} catch (ParseException e) {
			// If parsing fails, seconds stays 0, which passes the >= 0 check in getView.
			e.printStackTrace();
		}
		return seconds;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView jituan_name;
		TextView competition_state;
		ImageView news_pic;
		ImageView competion_jituan_image;
		LinearLayout info_list_item;
		ImageView view_juli;
		ImageView news_sign;
		TextView competition_sign;
	}

	@Override
	public int getCount() {
		if (result == null) {
			return 0;
		}
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 得到结果集
	 * 
	 * @param result
	 */
	public void setResultList(List<CMatchVO> result) {
		// The list is kept by reference, so later changes the caller makes to it appear on the
		// next redraw.
		this.result = result;
		notifyDataSetChanged();
	}

	/**
	 * 一键报名
	 */
	class Click implements View.OnClickListener {
		int num;

		public Click(int num) {
			this.num = num;
		}

		@Override
		public void onClick(View view) {
			// Only the news_sign id is handled; any other view id does nothing.
			switch (view.getId()) {
			case R.id.news_sign:// 一键报名
				// A match counts as full once registrations reach maxUser. For example, 10
				// registered against a maximum of 10 shows "报名已满".
				if (result.get(num).getRegistrationNumber() < result.get(num)
						.getMaxUser()) {
					MyToast.makeText(activity, "快速报名",
							Toast.LENGTH_SHORT).show();
				}else{
					MyToast.makeText(activity, "报名已满",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}

		}
	}

}
