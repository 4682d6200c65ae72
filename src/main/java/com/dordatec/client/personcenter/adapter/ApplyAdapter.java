/*
 * Backs a swipeable list of the user's fight applications: each CPlayApplyVO is bound into a
 * recycled row showing title, venue, counts, distance, a sport icon and an ended/gathering status
 * worked out by getTimeInterval. Each row has three tap targets: the swipe menu sends a delete
 * request through MyPlayApplyController and reports the id to the activity, the second swipe
 * button opens LaunchFight to edit, and the row itself opens FlightDetailsActivity. The list comes
 * from the two-argument constructor or from setReplyResult. getView uses the activity field for
 * inflation, image loading, toasts and navigation, so that field must be set before the list is
 * drawn.
 */
package com.dordatec.client.personcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.fight.LaunchFight;
import com.dordatec.client.fight.controllrt.MyPlayApplyController;
import com.dordatec.client.find.swipdelete.SwipeLayout;
import com.dordatec.client.find.swipdelete.adapters.BaseSwipeAdapter;
import com.dordatec.client.personcenter.ApplySponsorPlayActivity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.play.CPlayApplyParam;
import calrebex.vo.base.play.CPlayApplyVO;

/**
 * 已申请的约战的适配器
 * 
 *
 */
public class ApplyAdapter extends BaseSwipeAdapter {

	private Context mContext;
	/**
	 * Hosting screen, used for the inflater, the imageLoader, showToast, setApplyDelID and
	 * startActivity; the one-argument constructor leaves it null unless the context is an
	 * ApplySponsorPlayActivity.
	 */
	private ApplySponsorPlayActivity  activity;
	private List<CPlayApplyVO> applyList;
	private int mode;
	/**
	 * Seconds to the current row's play day from the latest getTimeInterval call, overwritten on
	 * every bind; no other method reads it.
	 */
	private int timedistance = 0;
	/**
	 * Created from the activity in both constructors; getView's delete button sends its requests
	 * through it.
	 */
	private MyPlayApplyController controller;
	
	/**
	 * mContext is set here, and the activity and controller too when the context is an
	 * ApplySponsorPlayActivity. applyList stays null, so getCount reports 0 until setReplyResult
	 * supplies a list.
	 */
	public ApplyAdapter(Context mContext) {
		this.mContext = mContext;
		if (mContext instanceof ApplySponsorPlayActivity) {
			this.activity = (ApplySponsorPlayActivity) mContext;
			this.controller = new MyPlayApplyController(activity);
		}
	}
	
	/**
	 * Sets the activity, list and controller directly but leaves mContext null.
	 */
	public ApplyAdapter(ApplySponsorPlayActivity activity,List<CPlayApplyVO> applyList) {
		this.activity = activity;
		this.applyList = applyList;
		this.controller = new MyPlayApplyController(activity);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}
	

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		// View-holder pattern: lookups run only when a row is first inflated, and recycled rows
		// reuse the holder stored as the view's tag.
		final ViewHander  hander1;
		if (convertView == null) {
			hander1 = new ViewHander();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.apply_sponsor_list_item, parent, false);
			hander1.swipeLayout =(SwipeLayout) convertView.findViewById(R.id.swipe);
			hander1.apple_name = (TextView) convertView.findViewById(R.id.apple_name);
			hander1.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			hander1.cancel_apply = (TextView) convertView.findViewById(R.id.cancel_apply);
			hander1.fightmian_item_image = (ImageView) convertView.findViewById(R.id.fightmian_item_image);
			hander1.fightmian_item_time = (TextView) convertView.findViewById(R.id.fightmian_item_time);
			hander1.fightmian_item_location = (TextView) convertView.findViewById(R.id.fightmian_item_location);
			hander1.fightmian_item_sport_icon = (ImageView) convertView.findViewById(R.id.fightmian_item_sport_icon);
			hander1.fightmian_item_sport_zan = (TextView) convertView.findViewById(R.id.fightmian_item_sport_zan);
			hander1.fightmian_item_arguments = (TextView) convertView.findViewById(R.id.fightmian_item_arguments);
			hander1.fightmian_item_share =(TextView) convertView.findViewById(R.id.fightmian_item_share);
			hander1.fightmian_item_sport_long =(TextView) convertView.findViewById(R.id.fightmian_item_sport_long);
			hander1.fightmian_item_yingzhancount =(TextView) convertView.findViewById(R.id.fightmian_item_yingzhancount);
			hander1.fightmian_item_sport_status =(TextView) convertView.findViewById(R.id.fightmian_item_sport_status);
			hander1.ll_cancel =(LinearLayout) convertView.findViewById(R.id.ll_cancel);
			hander1.ll_menu =(LinearLayout) convertView.findViewById(R.id.ll_menu);
			// Set once when the row is inflated and set again on every edit-button tap, so
			// recycled rows keep the same label.
			hander1.cancel_apply.setText("修改");
			convertView.setTag(hander1);
			// The inherited item manager is given the row's position for both new and recycled
			// views, so the swipe layout follows the position the view now shows.
			mItemManger.initialize(convertView, position);
		} else {
			hander1 = (ViewHander) convertView.getTag();
			mItemManger.updateConvertView(convertView, position);
		}
		
		// position is below getCount, which reads the same list, so this lookup stays in range
		// while the list is unchanged.
		CPlayApplyVO cPlayApplyVO = applyList.get(position);
		
		// The stored path is appended to the fixed file-server prefix to form the image address.
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+cPlayApplyVO.getPath(),
				 hander1.fightmian_item_image, activity.getCompetitionOptions());
		hander1.apple_name.setText(cPlayApplyVO.getTitle());
		hander1.fightmian_item_location.setText(cPlayApplyVO.getVenuesName());
		hander1.fightmian_item_yingzhancount.setText(cPlayApplyVO.getApplyCount());
		hander1.fightmian_item_sport_zan.setText(cPlayApplyVO.getPraiseCount());
		hander1.fightmian_item_arguments.setText(cPlayApplyVO.getMsgCount());
		hander1.fightmian_item_time.setText(cPlayApplyVO.getPlayTime());
		// The distance is rounded half-up to two places, so 3.14159 shows as "3.14km". A null
		// distance clears the text.
		BigDecimal bd;
		if (cPlayApplyVO.getDistance() != null) {
			bd = new BigDecimal(cPlayApplyVO.getDistance())
					.setScale(2, BigDecimal.ROUND_HALF_UP);
			hander1.fightmian_item_sport_long.setText(bd + "km");
		} else {
			hander1.fightmian_item_sport_long.setText("");
		}
	
		// Sport codes that are not listed here leave the icon empty.
		hander1.fightmian_item_sport_icon.setImageDrawable(null);
		// The icon is cleared first because a recycled row would otherwise keep the previous
		// item's icon; codes YDLX_0016 and YDLX_0018 have no branch, so they also show no icon.
		if(cPlayApplyVO.getSportsType() !=null){
			if (cPlayApplyVO.getSportsType().equals("YDLX_0001")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_lanqiu);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0002")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_zuqiu);
				

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0003")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_pingpangqiu);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0004")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_yumaoqiu);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0005")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_taiqiu);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0006")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_wangqiu);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0007")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_yongyong);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0008")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_gaoerfu);
				

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0009")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_malasong);
				

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0010")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_gongfu);
				

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0011")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_shejian);
				

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0012")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_saiche);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0013")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_paiqiu);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0014")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_huaxue);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0015")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_qipai);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0017")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_ganlanqiu);

			} else if (cPlayApplyVO.getSportsType().equals("YDLX_0019")) {
				hander1.fightmian_item_sport_icon
						.setImageResource(R.drawable.no_jianshen);

			} 
		}
		
		// The status is measured from midnight at the start of the play day, so a fight dated
		// today counts as ended as soon as that midnight has passed.
		String beginTime = cPlayApplyVO.getPlayTime()
				+ " 00:00:00";
		timedistance = getTimeInterval(beginTime);
		// Only a negative interval means ended; zero, which includes an unparseable date, shows
		// the gathering status.
		if(timedistance <0){
			hander1.fightmian_item_sport_status.setText("已结束");
			hander1.fightmian_item_sport_status.setBackgroundResource(R.drawable.grey_calrebex_status);
		}else {
			hander1.fightmian_item_sport_status.setText("集结中");
			hander1.fightmian_item_sport_status.setBackgroundResource(R.drawable.calrebex_all_near_item);
		}
		
		// The anonymous class's field initializer takes the item when getView attaches the
		// listener, not when the button is tapped.
		hander1.ll_menu.setOnClickListener(new View.OnClickListener() {
			//根据点位获取具体的cPlayApplyVO
			CPlayApplyVO cPlayApplyVO =applyList.get(position);
			private CPlayApplyParam param;
			@Override
			public void onClick(View arg0) {
				param = new CPlayApplyParam();
				param.setId(cPlayApplyVO.getId());
				// The delete request is sent first, then the activity learns which id is being
				// removed; the adapter's own list is not changed here.
				controller.getDelApplyData(param);
				activity.setApplyDelID(cPlayApplyVO.getId());
				hander1.swipeLayout.close();
			}
		});
		
		// The end check runs at tap time, so a row bound before its play day no longer opens the
		// editor once that day begins.
		hander1.ll_cancel.setOnClickListener(new View.OnClickListener() {
			// The intent, bundle, item and begin time are built once per bind, and repeated taps
			// on the same bound row reuse them.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			CPlayApplyVO cPlayApplyVO =applyList.get(position);
			String beginTime = cPlayApplyVO.getPlayTime()
					+ " 00:00:00";
			
			@Override
			public void onClick(View arg0) {
				hander1.cancel_apply.setText("修改");
				if(getTimeInterval(beginTime) <0){
					activity.showToast("约战已结束,不能修改");
				}else{
						intent.setClass(activity, LaunchFight.class);
						// LaunchFight reads this static field, so it must be set before
						// startActivity; the item travels as a serializable under "playApply"
						// inside the "bundle" extra.
						LaunchFight.type = 1;
						bundle.putSerializable("playApply", cPlayApplyVO);
						intent.putExtra("bundle", bundle);
						activity.startActivity(intent);
				}
				hander1.swipeLayout.close();
			}
		});
		
		// Unlike the swipe buttons, this reads the list at tap time, so it sees the list current
		// at that moment.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity,FlightDetailsActivity.class);
				intent.putExtra("flightID", applyList.get(position).getId());
				activity.startActivity(intent);
			}
		});
		
		
		
		return convertView;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static int getTimeInterval(String data){
		// A fresh formatter is made on every call, and it parses in the device's default time
		// zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		int timeInterval =0;
		try {
			Date currentTime = new Date();  
			Date beginTime = dateFormat.parse(data);
			long  interval = beginTime.getTime() - currentTime.getTime();
			// Division truncates toward zero, so a begin time 999 ms in the past gives 0 (not
			// ended) and one 1,500 ms in the past gives -1; gaps beyond about 24,855 days exceed
			// the int range when cast.
			timeInterval =(int) (interval/1000);
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		// When parsing fails the exception is only printed and 0 is returned.
		return timeInterval;
	}

	@Override
	public int getCount() {
		return applyList==null?0:applyList.size();
	}

	/**
	 * Returns the position number rather than the CPlayApplyVO at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Swaps in the new list reference and redraws; a null list shows zero rows because getCount
	 * checks for null.
	 */
	public void setReplyResult(List<CPlayApplyVO> list) {
		this.applyList =  list;
		notifyDataSetChanged();
	}

	
	/**
	 * Holds the views of one inflated row so that rebinding skips repeated findViewById calls.
	 */
	class ViewHander{
	
		public SwipeLayout swipeLayout;
		public TextView apple_name;
		public LinearLayout item_layout;
		public TextView cancel_apply;
		public ImageView fightmian_item_image;
		public TextView fightmian_item_time;
		public TextView fightmian_item_location;
		public ImageView fightmian_item_sport_icon;
		public TextView fightmian_item_sport_zan;
		public TextView fightmian_item_arguments;
		public TextView fightmian_item_share;
		public TextView fightmian_item_sport_long;
		public TextView fightmian_item_yingzhancount;
		public TextView fightmian_item_sport_status;
		public LinearLayout ll_cancel,ll_menu;
		
	}
	
}
