/*
 * Binds a list of CPlayApplyVO challenge records to list rows in FightMainActivity, one row per
 * record. Each getView call reuses or creates a ViewHolder and loads the avatar and match images
 * through the activity's image loader. It then fills the text fields, picks a sport icon from the
 * type code and labels the row ended or gathering by comparing the play date with now via
 * getTimeInterval. Tapping the avatar opens the poster's profile, and tapping the row opens the
 * challenge details. setResult swaps the list reference and calls notifyDataSetChanged so the list
 * view rebinds every row.
 */
package com.dordatec.client.fight.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.fight.PersonSelfInfoActivity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.play.CPlayApplyVO;

public class FightMainAdapter extends BaseAdapter {
	/**
	 * Seconds from now until local midnight of the play date of the row bound most recently;
	 * recomputed in every getView and negative once that midnight has passed.
	 */
	private int timedistance = 0;// 距约战时间的秒数
	/**
	 * Serves as the inflater context, supplies the shared imageLoader and its competition display
	 * options, and starts the details and profile screens.
	 */
	private FightMainActivity mActivity;// 上下文
	/**
	 * Held by reference, not copied; getCount treats null as empty, while getView indexes it
	 * directly by position.
	 */
	private List<CPlayApplyVO> result;// 数据源
	private int mode;

	/**
	 * The list may be null here; rows appear once a non-empty list is in place.
	 */
	public FightMainAdapter(FightMainActivity fightMainActivity, List<CPlayApplyVO> result) {
		this.mActivity = fightMainActivity;
		this.result = result;
	}

	/**
	 * 设置数据源
	 * 
	 * @param result
	 */
	public void setResult(List<CPlayApplyVO> result, int mode) {
		// Replacing the reference alone would not redraw; notifyDataSetChanged makes the list view
		// call getCount and getView again for the new data.
		this.result = result;
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null data source counts as zero rows rather than throwing.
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
		ViewHolder viewHolder;
		// With no recycled row, inflate one and cache its child views in a ViewHolder stored as
		// the tag, so later binds skip findViewById; a recycled row hands its holder back from the
		// tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.new_fight_main_listview_item, null);
			viewHolder.fight_sport_listitem = (RelativeLayout) convertView
					.findViewById(R.id.fight_sport_listitem);
			viewHolder.fightmian_item_sport_personimg = (ImageView) convertView
					.findViewById(R.id.fightmian_item_sport_personimg);
			viewHolder.fightmian_item_sport_personname = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_presonname);
			viewHolder.fightmian_item_sport_personstatus = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_status);
			viewHolder.fightmian_item_sport_person_long = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_long);
			viewHolder.fightmian_item_sport_matchimage = (ImageView) convertView
					.findViewById(R.id.fightmian_item_sport_image);
			viewHolder.fightmian_item_sport_name = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_name);
			viewHolder.fightmian_item_sport_time = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_time_tv);
			viewHolder.fightmian_item_sport_location = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_location);
			viewHolder.fightmian_item_sport_yingzhancounts = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_person_yingzhancount);
			viewHolder.fightmian_item_sport_zancounts = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_zan);
			viewHolder.fightmian_item_sport_arguments = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_arguments);
			viewHolder.fightmian_item_sport_share = (TextView) convertView
					.findViewById(R.id.fightmian_item_sport_friends);
			viewHolder.fightmian_item_sport_icon = (ImageView) convertView
					.findViewById(R.id.fightmian_item_sport_icon);

			viewHolder.fight_sport_listitem = (RelativeLayout) convertView
					.findViewById(R.id.fight_sport_listitem);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Image paths in the record are relative; prefixing AppData.URL_FILE_ADDRESS turns them
		// into full URLs, and both images use the activity's competition display options.
		mActivity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS
				+ this.result.get(position).getUserLogoPath(),
				viewHolder.fightmian_item_sport_personimg,
				mActivity.getCompetitionOptions());
		mActivity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS
				+ this.result.get(position).getPath(), viewHolder.fightmian_item_sport_matchimage,
				mActivity.getCompetitionOptions());

		// 点击竞战动态显示竞战详情
		viewHolder.fight_sport_listitem.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, FlightDetailsActivity.class);
				intent.putExtra("flightID", result.get(position).getId());
				mActivity.startActivity(intent);
			}
		});
		// Tapping the avatar opens the poster's profile, passing the record's user id under the
		// key uId.
		viewHolder.fightmian_item_sport_personimg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, PersonSelfInfoActivity.class);

				intent.putExtra("uId", result.get(position).getUid());

				v.getContext().startActivity(intent);
			}
		});
		// Opens the challenge details with the challenge id as flightID and the poster's id as
		// uId, started from the tapped view's context.
		viewHolder.fight_sport_listitem.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, FlightDetailsActivity.class);
				intent.putExtra("flightID", result.get(position).getId());
				intent.putExtra("uId", result.get(position).getUid());
				v.getContext().startActivity(intent);

			}
		});

		// Each view set below is written on every call in every branch, so a recycled row never
		// keeps a value from the record it showed before.
		CPlayApplyVO all = result.get(position);
		// 昵称
		viewHolder.fightmian_item_sport_personname.setText(all.getUsername());
		// 距离
		BigDecimal distance;
		// Distance is rounded half-up to two decimals, e.g. 2.5 shows as "2.50km". When it is null
		// this view is hidden.
		if (result.get(position).getDistance() != null) {
			distance = new BigDecimal(result
					.get(position).getDistance()).setScale(2, BigDecimal.ROUND_HALF_UP);
		
			if (result.get(position).getDistance().equals(null)) {
				viewHolder.fightmian_item_sport_person_long.setVisibility(View.GONE);
			} else {
				viewHolder.fightmian_item_sport_person_long.setVisibility(View.VISIBLE);
				viewHolder.fightmian_item_sport_person_long.setText(distance+ "km");
			}
		} else {
			viewHolder.fightmian_item_sport_person_long.setVisibility(View.GONE);
		}


		// 约战主题
		if (result.get(position).getTitle() == null) {
			viewHolder.fightmian_item_sport_name.setText("约战");
		} else {
			viewHolder.fightmian_item_sport_name.setText(result.get(position).getTitle());
		}

		// 约战地点
		viewHolder.fightmian_item_sport_location.setText(result.get(position).getIntroduce());

		//约战的应战次数
		viewHolder.fightmian_item_sport_yingzhancounts.setText(result.get(position).getApplyCount());

		// 赞数
		viewHolder.fightmian_item_sport_zancounts.setText(result.get(position).getPraiseCount());

		// 评论数
		viewHolder.fightmian_item_sport_arguments.setText(result.get(position).getMsgCount());

		// 约战时间
		viewHolder.fightmian_item_sport_time.setText(result.get(position).getPlayTime());
		// 运动项目的icon
		viewHolder.fightmian_item_sport_icon.setImageDrawable(null);
		// The icon was cleared just above so that a recycled row does not keep an earlier record's
		// sport icon when this record has no type or an unmapped one.
		if (result.get(position).getSportsType() != null) {
			// Sport-type codes map to icons. A null or unlisted code, such as YDLX_0016, shows no
			// icon.
			if (result.get(position).getSportsType().equals("YDLX_0001")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_lanqiu);
			} else if (result.get(position).getSportsType().equals("YDLX_0002")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_zuqiu);
			} else if (result.get(position).getSportsType().equals("YDLX_0003")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_pingpangqiu);
			} else if (result.get(position).getSportsType().equals("YDLX_0004")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_yumaoqiu);
			} else if (result.get(position).getSportsType().equals("YDLX_0005")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_taiqiu);
			} else if (result.get(position).getSportsType().equals("YDLX_0006")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_wangqiu);
			}  else if (result.get(position).getSportsType().equals("YDLX_0007")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_yongyong);
			} else if (result.get(position).getSportsType().equals("YDLX_0008")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_gaoerfu);
			} else if (result.get(position).getSportsType().equals("YDLX_0009")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_malasong);
			} else if (result.get(position).getSportsType().equals("YDLX_0010")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_gongfu);
			} else if (result.get(position).getSportsType().equals("YDLX_0011")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_shejian);
			} else if (result.get(position).getSportsType().equals("YDLX_0012")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_saiche);
			} else if (result.get(position).getSportsType().equals("YDLX_0013")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_paiqiu);
			} else if (result.get(position).getSportsType().equals("YDLX_0014")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_huaxue);
			} else if (result.get(position).getSportsType().equals("YDLX_0015")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_qipai);
			} else if (result.get(position).getSportsType().equals("YDLX_0017")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_ganlanqiu);
			} else if (result.get(position).getSportsType().equals("YDLX_0019")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_jianshen);
			}  else if (result.get(position).getSportsType().equals("YDLX_0021")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_baolingqiu);
			} else if (result.get(position).getSportsType().equals("YDLX_0022")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_panyan);
			} else if (result.get(position).getSportsType().equals("YDLX_0023")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_lunhua);
			} else if (result.get(position).getSportsType().equals("YDLX_0024")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_huaban);
			} else if (result.get(position).getSportsType().equals("YDLX_0025")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_huabing);
			} else if (result.get(position).getSportsType().equals("YDLX_0026")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_sheji);
			} else if (result.get(position).getSportsType().equals("YDLX_0027")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_zixingche);
			} else if (result.get(position).getSportsType().equals("YDLX_0028")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_mashu);
			}  else if (result.get(position).getSportsType().equals("YDLX_0029")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_jijian);
			} else if (result.get(position).getSportsType().equals("YDLX_0030")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_quanji);
			} else if (result.get(position).getSportsType().equals("YDLX_0031")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_wushu);
			} else if (result.get(position).getSportsType().equals("YDLX_0032")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_tiyuwudao);
			} else if (result.get(position).getSportsType().equals("YDLX_0033")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_bangqiu);
			} else if (result.get(position).getSportsType().equals("YDLX_0034")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_fanchuan);
			} else if (result.get(position).getSportsType().equals("YDLX_0035")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_jixian);
			} else if (result.get(position).getSportsType().equals("YDLX_0036")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_feibiao);
			} else if (result.get(position).getSportsType().equals("YDLX_0037")) {
				viewHolder.fightmian_item_sport_icon.setImageResource(R.drawable.no_dianzi);
			}
		}

		// 获取约战时间
		String stringTime  = result.get(position).getPlayTime();
		// The play time is expected to hold only the date. Appending " 00:00:00" makes the string
		// match the yyyy-MM-dd HH:mm:ss pattern, which means midnight at the start of that day.
		String stringTime0 = stringTime + " 00:00:00";
		// getTimeInterval returns 0 when the string cannot be parsed; a null play time becomes the
		// text "null 00:00:00", fails to parse and so lands in the gathering branch.
		timedistance = getTimeInterval(stringTime0);
		// Negative means the midnight that starts the play day has passed, so a challenge dated
		// today already shows 已结束 from local 00:00; zero or positive shows 集结中 with the
		// highlighted background.
		if (timedistance < 0) {
			viewHolder.fightmian_item_sport_personstatus.setText("已结束");
			viewHolder.fightmian_item_sport_personstatus.setBackgroundResource(R.drawable.grey_calrebex_status);
		} else {
			viewHolder.fightmian_item_sport_personstatus.setText("集结中");
			viewHolder.fightmian_item_sport_personstatus.setBackgroundResource(R.drawable.calrebex_all_near_item);
		}

		return convertView;
	}

	/**
	 * Holds the child views of one inflated row, found once and attached to the row with setTag.
	 */
	private class ViewHolder {
		private RelativeLayout fight_sport_listitem;// 首页item整体布局点击监听
		private ImageView fightmian_item_sport_personimg;
		private TextView fightmian_item_sport_personname;
		private TextView fightmian_item_sport_person_long;
		private ImageView fightmian_item_sport_matchimage;
		private TextView fightmian_item_sport_name;
		private TextView fightmian_item_sport_time;
		private TextView fightmian_item_sport_location;
		private TextView fightmian_item_sport_yingzhancounts;
		private TextView fightmian_item_sport_zancounts;
		private TextView fightmian_item_sport_arguments;
		@SuppressWarnings("unused")
		private TextView fightmian_item_sport_share;
		private ImageView fightmian_item_sport_icon;
		private TextView fightmian_item_sport_personstatus;

	}

	/**
	 * 得到给定时间与当前时间间隔的秒数
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getTimeInterval(String date) {
		// Stays 0 when parsing fails, so an unreadable date reads as exactly now.
		int tilldate = 0;
		// A new formatter on each call; it parses in the device's default time zone, so the
		// instant compared below is local time.
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date now = new Date();
			Date finish1 = simpledateformat.parse(date);
			long finishTime = finish1.getTime();
			long nowTime = now.getTime();
			// The millisecond gap is divided by 1000 and cast to int; Java division truncates
			// toward zero, so 1.9 s ahead gives 1 and 1.9 s past gives -1.
			tilldate = (int) ((finishTime - nowTime) / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tilldate;

	}

	/**
	 * Turns a non-negative second count into a days-hours-minutes-seconds label, e.g. 90061 gives
	 * 1天1小时1分1秒; negative input returns null.
	 */
	public static String getInterval(int tilldate) {
		String nowdate = null;
		if (tilldate >= 0) {
			long days = tilldate / 86400;
			// Each unit comes from what is left after the larger units: 90061 % 86400 = 3661 gives
			// 1 hour, and 90061 % 3600 = 61 gives 1 minute and 1 second.
			long hours = tilldate % 86400 / 3600;
			long minute = tilldate % 3600 / 60;
			long second = tilldate % 60;
			nowdate = days + "天" + hours + "小时" + minute + "分" + second + "秒";
		}
		return nowdate;
	}
}
