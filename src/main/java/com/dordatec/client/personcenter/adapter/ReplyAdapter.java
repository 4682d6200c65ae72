/*
 * Shows a list of CPlayReplyVO entries as swipeable rows in ApplySponsorPlayActivity. getView
 * fills each row from the entry's nested apply record: image, title, venue, counts, play time,
 * distance, a sport icon and a status worked out from the play date. Two swipe-menu buttons send
 * requests through MyPlayApplyController and report the entry id back to the activity, so it can
 * update its list once the request finishes. A tap on the row opens FlightDetailsActivity for the
 * apply id, and setReplyResult swaps in a new list and redraws.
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
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.fight.FlightDetailsActivity;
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
import calrebex.vo.base.play.CPlayReplyParam;
import calrebex.vo.base.play.CPlayReplyVO;

public class ReplyAdapter extends BaseSwipeAdapter{
	
	/**
	 * May be null; getCount then reports zero rows, so getView is never asked for a position.
	 */
	private List<CPlayReplyVO> replayList;

	private ApplySponsorPlayActivity activity;
	/**
	 * Scratch value reused for each row bound in getView; it holds seconds from now until that
	 * row's play date.
	 */
	private int timedistance = 0;
	private int mode;
	private Context mContext;
	/**
	 * Made in the constructor, then replaced with a new instance on every menu click before a
	 * request is sent.
	 */
	private MyPlayApplyController controller;
	

	/**
	 * Holds the child views found once per inflated row, stored as the row's tag so recycled rows
	 * skip findViewById.
	 */
	class ViewHander {
		
		public SwipeLayout swipeLayout;
		public TextView apple_name;
		public TextView cancel_apply;
		
		
		public  ImageView fightmian_item_image;
		public LinearLayout item_layout;
		public  TextView fightmian_item_time;//显示时间
		public  TextView fightmian_item_location;//地址
		public  ImageView fightmian_item_sport_icon;//运动类型
		public  TextView fightmian_item_sport_zan;
		public  TextView fightmian_item_arguments;
		public  TextView fightmian_item_share;
		public  TextView fightmian_item_sport_long;//距离
		public  TextView fightmian_item_yingzhancount;//应战人数
		public  TextView fightmian_item_sport_status;//状态
		
		public LinearLayout ll_cancel;
		public LinearLayout ll_menu;



	}
	
	/**
	 * The activity serves as inflater context, image loader source, request target and toast host.
	 */
	public ReplyAdapter(	ApplySponsorPlayActivity context,List<CPlayReplyVO> result
			) {
		
		this.activity = context;
		
		this.replayList = result;

		controller = new MyPlayApplyController(activity);

	}
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe base class which child of the row layout is the SwipeLayout to track.
        return R.id.swipe;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
      final ViewHander hander;
    	// A null convert view means a new row: inflate it, look up its children, and register it
    	// with the base class's item manager. A recycled row only has its stored holder read back
    	// and its new position passed to the manager.
    	if (v == null) {
			hander = new ViewHander();
			
			v = LayoutInflater.from(activity).inflate(
					R.layout.apply_sponsor_list_item, parent,false);
			hander.swipeLayout = (SwipeLayout) v.findViewById(R.id.swipe);
			
			hander.apple_name = (TextView) v.findViewById(R.id.apple_name);
			hander.item_layout=(LinearLayout) v.findViewById(R.id.item_layout);
			hander.cancel_apply = (TextView) v.findViewById(R.id.cancel_apply);
			
			hander.fightmian_item_image=(ImageView) v.findViewById(R.id.fightmian_item_image);
			hander.fightmian_item_time=(TextView) v.findViewById(R.id.fightmian_item_time);
			hander.fightmian_item_location=(TextView) v.findViewById(R.id.fightmian_item_location);
			hander.fightmian_item_sport_icon=(ImageView) v.findViewById(R.id.fightmian_item_sport_icon);
			hander.fightmian_item_sport_zan=(TextView) v.findViewById(R.id.fightmian_item_sport_zan);
			hander.fightmian_item_arguments=(TextView) v.findViewById(R.id.fightmian_item_arguments);
			hander.fightmian_item_share=(TextView) v.findViewById(R.id.fightmian_item_share);
			hander.fightmian_item_sport_long=(TextView) v.findViewById(R.id.fightmian_item_sport_long);
			hander.fightmian_item_yingzhancount=(TextView) v.findViewById(R.id.fightmian_item_yingzhancount);
			hander.fightmian_item_sport_status=(TextView) v.findViewById(R.id.fightmian_item_sport_status);
			
			hander.ll_cancel = (LinearLayout) v.findViewById(R.id.ll_cancel);
			hander.ll_menu = (LinearLayout) v.findViewById(R.id.ll_menu);
			// The cancel label is set once at inflation and set again on each cancel click.
			hander.cancel_apply.setText("取消应战");

			
			v.setTag(hander);
			
			mItemManger.initialize(v, position);
		}else{
			
			hander = (ViewHander) v.getTag();
			mItemManger.updateConvertView(v, position);
			
		}

		// The whole row is bound from getApply() of this entry, so each entry is expected to carry
		// a non-null apply record.
		CPlayReplyVO cReplyApplyVO = replayList.get(position);
		
		//加载图片
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+cReplyApplyVO.getApply().getPath(),  hander.fightmian_item_image, activity.getCompetitionOptions());
		hander.apple_name.setText(cReplyApplyVO.getApply().getTitle());
		hander.fightmian_item_location.setText(cReplyApplyVO.getApply().getVenuesName());
		hander.fightmian_item_yingzhancount.setText(cReplyApplyVO.getApply().getApplyCount());
		hander.fightmian_item_sport_zan.setText(cReplyApplyVO.getApply().getPraiseCount());
		hander.fightmian_item_arguments.setText(cReplyApplyVO.getApply().getMsgCount());
		hander.fightmian_item_time.setText(cReplyApplyVO.getApply().getPlayTime());
		// Distance text must be numeric; it is rounded half-up to two places, e.g. "2.005" becomes
		// 2.01 and shows as "2.01km". A null distance clears the text so a recycled row shows no
		// stale value.
		if(cReplyApplyVO.getApply().getDistance()!=null){
			String distanceStr=cReplyApplyVO.getApply().getDistance();
			BigDecimal distance_two=new BigDecimal(distanceStr).setScale(2, BigDecimal.ROUND_HALF_UP);
			hander.fightmian_item_sport_long.setText(distance_two+"km");
		}else{
			hander.fightmian_item_sport_long.setText("");
		}
		
		// Each known sports-type code maps to one drawable. An unmatched code leaves whatever icon
		// the recycled row last had, while a null code clears the icon.
		if(cReplyApplyVO.getApply().getSportsType()!=null){
			if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0001")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_lanqiu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0002")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_zuqiu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0003")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_pingpangqiu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0004")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_yumaoqiu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0005")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_taiqiu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0006")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_wangqiu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0007")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_yongyong);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0008")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_gaoerfu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0009")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_malasong);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0010")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_gongfu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0011")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_shejian);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0012")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_saiche);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0013")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_paiqiu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0014")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_huaxue);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0015")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_qipai);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0017")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_ganlanqiu);
			}else if(cReplyApplyVO.getApply().getSportsType().equals("YDLX_0019")){
				hander.fightmian_item_sport_icon.setImageResource(R.drawable.no_jianshen);
			}
		}else{
			hander.fightmian_item_sport_icon.setImageDrawable(null);
		}
		
		// Play time is a date only; appending midnight makes it parse with getTimeInterval's
		// pattern. This means a row turns "ended" as soon as that day's midnight passes. If
		// parsing fails, the interval is 0, which is not negative, so the row shows the
		// in-progress status.
		String beginTime = cReplyApplyVO.getApply().getPlayTime()+" 00:00:00";
		timedistance =  getTimeInterval( beginTime);
		if (timedistance<0) {
			hander.fightmian_item_sport_status.setText("已结束");
			hander.fightmian_item_sport_status.setBackgroundResource(R.drawable.grey_calrebex_status);
		} else {
			hander.fightmian_item_sport_status.setText("集结中");
			hander.fightmian_item_sport_status.setBackgroundResource(R.drawable.calrebex_all_near_item);
		}
		
		// Listeners are set again on every bind, so a recycled row always acts on its current
		// position. The field initializer runs when the listener is built, inside getView.
		hander.ll_menu.setOnClickListener(new View.OnClickListener() {
			CPlayReplyVO cReplyApplyVO = replayList.get(position);
			@Override
			public void onClick(View arg0) {
				// Sends the delete request with the entry id and the logged-in user's uid, records
				// the id on the activity, and closes the swipe menu.
				controller = new MyPlayApplyController(activity);
				CPlayApplyParam param=new CPlayApplyParam();
				param.setId(cReplyApplyVO.getId());
				param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
				controller.getDelReplyData(param);
				activity.setReplayDelID(cReplyApplyVO.getId());
				hander.swipeLayout.close();
			}
		});
		// The intent and bundle fields are built with the listener but never read in onClick.
		hander.ll_cancel.setOnClickListener(new View.OnClickListener() {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			CPlayReplyVO cReplyApplyVO = replayList.get(position);
			
			// The start time is captured when the listener is built; the interval is checked at
			// click time, so cancellation stops once the cut-off passes.
			String beginTime = cReplyApplyVO.getApply().getPlayTime()+" 00:00:00";
			@Override
			public void onClick(View arg0) {
				hander.cancel_apply.setText("取消应战");
				//取消应战
				if (getTimeInterval(beginTime) < 0) {
					activity.showToast("约战已结束,可直接删除");
				} else { // 取消应战操作
					// Only reached while the play date is still ahead. It sends a cancel request
					// carrying just the entry id and gives the same id to the activity.
					controller = new MyPlayApplyController(activity);
					CPlayReplyParam param=new CPlayReplyParam();
					param.setId(cReplyApplyVO.getId());
					controller.cancelReplayData(param);
					activity.setReplyCancelId(cReplyApplyVO.getId());
				}
				hander.swipeLayout.close();
			}
		});

		// Reads the list at click time rather than at bind time, so the id comes from whatever
		// list is current when the row is tapped.
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity,
						FlightDetailsActivity.class);
				
				intent.putExtra("flightID", replayList.get(position).getApply().getId());
				
				activity.startActivity(intent);
				
			}
		});
		
        return v;
    }




	/***
	 * 判断指定的时间是否比当前时间大
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getTimeInterval( String data) {
		// Returns the seconds from now until the given "yyyy-MM-dd HH:mm:ss" time, negative when
		// that time has passed. For example, 90 seconds after the target moment the result is -90.
		// A new formatter is made on each call, and a parse failure is printed and yields 0.
		SimpleDateFormat dofrommat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		int timeInterval = 0;
		try {
			Date startTime = new Date();
			Date endTime = dofrommat.parse(data);
			long interval = (endTime.getTime() - startTime
					.getTime()) / 1000;

			// The cast keeps the value within int range for spans up to about 68 years either way.
			timeInterval = (int) interval;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeInterval;
	}

	@Override
	public int getCount() {
		return replayList==null?0:replayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the list entry; the code here reads entries
		// straight from replayList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Replaces the list reference without copying it and redraws all rows; passing null empties
	 * the view through getCount.
	 */
	public void setReplyResult(List<CPlayReplyVO> replayList){
		
		this.replayList = replayList;
		
		notifyDataSetChanged();
	}


}
