/*
 * Binds a list of CFriendVO records to the rows of a nearby-people list owned by
 * NearFriendsActivity. getView inflates or recycles a row, reads the record at its position and
 * fills in the avatar, name, gender, age, sport icons, distance, signature, time since last change
 * and an add button. Clicking the add button on a record whose isFriend is "false" sends an add
 * request through NearFriendsControler and registers the contact with the chat SDK's managers. It
 * also records the position in markposition, so the row keeps showing as added until setResult
 * replaces the list. Clicking elsewhere on a row opens PersonSelfInfoActivity for that user.
 */
package com.dordatec.client.find.near.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.find.near.NearFriendsActivity;
import com.dordatec.client.find.near.controler.NearFriendsControler;
import com.dordatec.client.regist.RegistLoginActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.friend.CFriendVO;

/**
 * Both markposition and the click listeners refer to rows by list position. So the list should be
 * replaced only through setResult, which clears markposition in the same step.
 */
public class NearFriendsAdapter extends BaseAdapter {

	/**
	 * Serves as the context for the inflater, resources, new ImageViews and intents, and supplies
	 * the imageLoader and avatar display options.
	 */
	private NearFriendsActivity activity;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, and may be null; getCount reports zero rows for null.
	 */
	private List<CFriendVO> result;
	// 已点击添加的列表位置
	private List<Integer> markposition = new ArrayList<Integer>();
	/**
	 * Overwritten on every bind with the current row's split sport codes; nothing in it carries
	 * over from one row to the next.
	 */
	private String[] loveSportsArray;

	public NearFriendsAdapter(NearFriendsActivity nearFriendsActivity,
			List<CFriendVO> friendList) {
		this.activity = nearFriendsActivity;
		this.result = friendList;
		inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * Clearing markposition here is needed because its entries are positions in the old list. Left
	 * in place, they would mark whichever users land at the same positions in the new list as
	 * already added.
	 */
	public void setResult(List<CFriendVO> result) {

		this.result = result;
		markposition.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// A null list yields an empty view instead of a NullPointerException, so setResult(null)
		// is a valid way to empty the list.
		return result == null ? 0 : result.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means the list has no recycled row to offer. The layout is inflated
		// and its child views are looked up once, then cached in a ViewHolder stored as the row's
		// tag. Recycled rows skip the lookups and read the holder back.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.friend_listview_item, null);
			viewHolder.friend_center_image = (CircleImageView) convertView
					.findViewById(R.id.friend_center_image);
			viewHolder.friend_name = (TextView) convertView
					.findViewById(R.id.friend_name);
			viewHolder.friend_gender = (ImageView) convertView
					.findViewById(R.id.friend_gender);
			viewHolder.friend_age = (TextView) convertView
					.findViewById(R.id.friend_age);
			viewHolder.friend_hobby = (LinearLayout) convertView
					.findViewById(R.id.friend_hobby);
			viewHolder.friend_distance = (TextView) convertView
					.findViewById(R.id.friend_distance);
			viewHolder.friend_add_sure = (TextView) convertView
					.findViewById(R.id.friend_add_sure);
			viewHolder.friends_lv_item_sex_layout = (LinearLayout) convertView
					.findViewById(R.id.friends_lv_item_sex_layout);
			viewHolder.friends_lv_item_sign = (TextView) convertView
					.findViewById(R.id.friends_lv_item_sign);
			viewHolder.friend_time = (TextView) convertView.findViewById(R.id.friend_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The avatar URL is AppData.URL_FILE_ADDRESS followed by the record's icon path, loaded
		// asynchronously into the circular image with the activity's options.
		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + result.get(position).getIconPath(),
				viewHolder.friend_center_image,
				activity.getUserImageOptions());

		// Each field sets an explicit empty value in its null branch. Without it, a recycled row
		// would keep the previous user's text.
		if (result.get(position).getUserName() != null) {
			viewHolder.friend_name.setText(result.get(position).getUserName());
		} else {
			viewHolder.friend_name.setText("");
		}

		// A null or unknown gender gets the male icon and background.
		if (result.get(position).getGender() != null) {
			// Only "XB_0002" selects the alternate icon and background pair; "XB_0001", any other
			// value and null all fall back to the sex_man pair.
			if (result.get(position).getGender().equals("XB_0001")) {
				viewHolder.friend_gender.setImageResource(R.drawable.sex_man);
				viewHolder.friends_lv_item_sex_layout
						.setBackgroundResource(R.drawable.friends_sex_man_bg);
			} else if (result.get(position).getGender().equals("XB_0002")) {
				viewHolder.friend_gender.setImageResource(R.drawable.sex_weman);
				viewHolder.friends_lv_item_sex_layout
						.setBackgroundResource(R.drawable.friends_sex_weman_bg);
			} else {
				viewHolder.friend_gender.setImageResource(R.drawable.sex_man);
				viewHolder.friends_lv_item_sex_layout
						.setBackgroundResource(R.drawable.friends_sex_man_bg);
			}
		} else {
			viewHolder.friend_gender.setImageResource(R.drawable.sex_man);
			viewHolder.friends_lv_item_sex_layout
					.setBackgroundResource(R.drawable.friends_sex_man_bg);
		}

		// Zero, negative and null ages all display as "0"; an age of 27 displays as "27".
		if (result.get(position).getAge() != null) {
			if (result.get(position).getAge() > 0) {
				viewHolder.friend_age.setText(String.valueOf(result.get(position).getAge()));
			} else {
				viewHolder.friend_age.setText("0");
			}
		} else {
			viewHolder.friend_age.setText("0");
		}

		// Icons are drawn only when the meaning text is non-null and non-empty and the code list
		// is non-null. In every other case the container is just emptied.
		if (result.get(position).getLoveSportsMeaning() != null
				&& !result.get(position).getLoveSportsMeaning().equals("")) {
			if (result.get(position).getLoveSports() != null) {
				// Codes are comma-separated. For example, "YDLX_0001,YDLX_0009" yields two icons,
				// like_lanqiu then like_run, in that order.
				loveSportsArray = result.get(position).getLoveSports()
						.split(",");
				// One LayoutParams instance is shared by every icon in the row, giving each a left
				// margin of the R.dimen.stwo size in pixels.
				LinearLayout.LayoutParams hobParams = new android.widget.LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				hobParams.leftMargin = activity.getResources()
						.getDimensionPixelSize(R.dimen.stwo);
				// Must run before the loop, because a recycled row still holds the previous user's
				// icons and addView would otherwise append to them.
				viewHolder.friend_hobby.removeAllViews();
				for (int i = 0; i < loveSportsArray.length; i++) {
					ImageView sportimg = new ImageView(activity);
					// Each known code adds exactly one icon. Any code not matched below, including
					// empty pieces from doubled commas, adds no view, so the icon count can be
					// smaller than the number of codes.
					if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0001")) {
						sportimg.setImageResource(R.drawable.like_lanqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0002")) {
						sportimg.setImageResource(R.drawable.like_zuqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0003")) {
						sportimg.setImageResource(R.drawable.like_pingpangqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0004")) {
						sportimg.setImageResource(R.drawable.like_yumaoqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0005")) {
						sportimg.setImageResource(R.drawable.like_taiqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0006")) {
						sportimg.setImageResource(R.drawable.like_wangqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0007")) {
						sportimg.setImageResource(R.drawable.like_youyong);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0008")) {
						sportimg.setImageResource(R.drawable.like_gaoerfu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0009")) {
						sportimg.setImageResource(R.drawable.like_run);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0010")) {
						sportimg.setImageResource(R.drawable.like_gongfu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0011")) {
						sportimg.setImageResource(R.drawable.like_shejian);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0012")) {
						sportimg.setImageResource(R.drawable.like_saiche);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0013")) {
						sportimg.setImageResource(R.drawable.like_paiqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0014")) {
						sportimg.setImageResource(R.drawable.like_huaxue);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0015")) {
						sportimg.setImageResource(R.drawable.like_qipai);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0016")) {
						sportimg.setImageResource(R.drawable.like_huwai);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0017")) {
						sportimg.setImageResource(R.drawable.like_ganlanqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0019")) {
						sportimg.setImageResource(R.drawable.like_jianshen);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0021")) {
						sportimg.setImageResource(R.drawable.like_baolingqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0022")) {
						sportimg.setImageResource(R.drawable.like_panyan);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0023")) {
						sportimg.setImageResource(R.drawable.like_lunhua);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0024")) {
						sportimg.setImageResource(R.drawable.like_huaban);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0025")) {
						sportimg.setImageResource(R.drawable.like_huabing);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0026")) {
						sportimg.setImageResource(R.drawable.like_sheji);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0027")) {
						sportimg.setImageResource(R.drawable.like_zixingche);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0028")) {
						sportimg.setImageResource(R.drawable.like_mashu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0029")) {
						sportimg.setImageResource(R.drawable.like_jijian);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0030")) {
						sportimg.setImageResource(R.drawable.like_quanji);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0031")) {
						sportimg.setImageResource(R.drawable.like_wushu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0032")) {
						sportimg.setImageResource(R.drawable.like_tiyuwudao);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0033")) {
						sportimg.setImageResource(R.drawable.like_bangqiu);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0034")) {
						sportimg.setImageResource(R.drawable.like_fanchuan);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0035")) {
						sportimg.setImageResource(R.drawable.like_jixian);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0036")) {
						sportimg.setImageResource(R.drawable.like_feibiao);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					} else if (String.valueOf(loveSportsArray[i]).equals(
							"YDLX_0037")) {
						sportimg.setImageResource(R.drawable.like_electronic);
						viewHolder.friend_hobby.addView(sportimg, hobParams);
					}
				}
			} else {
				viewHolder.friend_hobby.removeAllViews();
			}
		} else {
				viewHolder.friend_hobby.removeAllViews();
		}
		if(result.get(position).getDistance()!=null){
			// Rounded half-up to two decimals, so a distance of 3.14159 shows as "3.14km" and
			// 2.005 as "2.01km".
			BigDecimal distance=new BigDecimal(result.get(position).getDistance());
			viewHolder.friend_distance.setText(distance.setScale(2, BigDecimal.ROUND_HALF_UP) + "km");
		}else{
			viewHolder.friend_distance.setText("");
		}
		
		if(result.get(position).getSign()!=null){
			viewHolder.friends_lv_item_sign.setText(result.get(position).getSign());
		}else{
			viewHolder.friends_lv_item_sign.setText("");
		}
		
		if(result.get(position).getLmodifytime()!=null){
			long nowtime = new Date(System.currentTimeMillis()).getTime();//获取当前时间的毫秒数
			long olddate = result.get(position).getLmodifytime().getTime();//获取修改时间的毫秒数
			// Elapsed whole seconds between now and the record's modification time; integer
			// division drops the remaining milliseconds.
			long temptime = (nowtime -olddate)/1000;//获取修改时间到当前时间的秒数
			// Buckets are chosen by integer division, so the first quotient that is zero wins.
			// Under 60 s shows "刚刚"; 90 s gives 90/60 = 1 and 90/3600 = 0, so "1分钟前". 7,200 s
			// gives 7200/3600 = 2 and 7200/86400 = 0, so "2小时前".
			if(((temptime/60)==0)){
				viewHolder.friend_time.setText("刚刚");
			}else if ((temptime/3600)==0){
				viewHolder.friend_time.setText((temptime/60)+"分钟前");
			}else if((temptime/86400)==0){
				viewHolder.friend_time.setText((temptime/60/60)+"小时前");
			}else if((temptime/2592000)==0){
				viewHolder.friend_time.setText((temptime/60/60/24)+"天前");
			}else if((temptime/31622400)==0){
				viewHolder.friend_time.setText((temptime/60/60/24/30)+"月前");
			}else{
				// Years are counted as 365 days, so 63,072,000 s shows "2年前".
				viewHolder.friend_time.setText((temptime/60/60/24/365)+"年前");
			}
		}else{
			// A missing modification time shows a fixed label instead of a computed age.
			viewHolder.friend_time.setText("未知");
		}
		
		viewHolder.friend_add_sure.setTag(position);
		// isFriend is compared as the string "false"; any other value shows the row as already
		// added.
		if (result.get(position).getIsFriend().equals("false")) {
			viewHolder.friend_add_sure.setText("添加赛友");
			viewHolder.friend_add_sure.setClickable(true);
			viewHolder.friend_add_sure.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.friend_add_image));
			viewHolder.friend_add_sure.setTextColor(activity.getResources().getColor(R.color.white));
			// The anonymous listener can only capture final locals, so the holder is copied. The
			// listener then updates the button of the row it was bound to.
			final ViewHolder finalHolder = viewHolder;
			viewHolder.friend_add_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Adding requires a logged-in user with a passport. Otherwise the click opens
					// RegistLoginActivity and changes nothing in the list.
					if(StaticConstant.userInfoResult != null
							&& StaticConstant.userInfoResult.getPassport() != null){
						// The request carries the current user's uid, the target's uid and name,
						// and status 1, and is handed to NearFriendsControler to send.
						CFriendDBParam userInfo = new CFriendDBParam();
						NearFriendsControler csControler = new NearFriendsControler(activity);
						userInfo.setUid(StaticConstant.userInfoResult.getPassport().getUid());
						userInfo.setFuid(result.get(position).getUid());
						userInfo.setFusername(result.get(position).getUserName());
						userInfo.setStatus(1);
						csControler.getADDMessage(userInfo);
						/*
						 * 关注后在本地进行环信的好友添加
						 */
						try {
							// The four chat SDK calls run in order inside one try. An
							// EaseMobException skips the remaining calls, is only printed, and
							// does not stop the button from switching to the added state below.
							EMContactManager.getInstance().addContact(String.valueOf(result.get(position).getUid()), "我爱你");
							EMChatManager.getInstance().acceptInvitation(String.valueOf(StaticConstant.userInfoResult.getPassport().getUid()));
							EMChatManager.getInstance().acceptInvitation(String.valueOf(result.get(position).getUid()));		
							EMContactManager.getInstance().deleteUserFromBlackList(String.valueOf(result.get(position).getUid()));
						} catch (EaseMobException e) {
							e.printStackTrace();
						}
						
						// The position is recorded before the redraw, so the loop after the
						// isFriend branch keeps this row in the added state even though its record
						// still says "false".
						markposition.add(position);
						// The button is disabled right away, so a second tap cannot send another
						// request before the list redraws.
						finalHolder.friend_add_sure.setClickable(false);
						finalHolder.friend_add_sure.setText("已添加");
						finalHolder.friend_add_sure.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.friend_has_sure));
						finalHolder.friend_add_sure.setTextColor(activity.getResources().getColor(R.color.c575757));
						
						// Redrawing rebinds every visible row. Because the record itself is
						// unchanged, the added state survives only through markposition.
						NearFriendsAdapter.this.notifyDataSetChanged();
					}else {
						Intent intent = new Intent(activity, RegistLoginActivity.class);
						arg0.getContext().startActivity(intent);
					}
				}
			});
		}else{
			// Disabling the button also stops any listener left on a recycled button by an earlier
			// "false" row from firing here.
			viewHolder.friend_add_sure.setText("已添加");
			viewHolder.friend_add_sure.setClickable(false);
			viewHolder.friend_add_sure.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.friend_has_sure));
			viewHolder.friend_add_sure.setTextColor(activity.getResources().getColor(R.color.c575757));
		}
		
		// Must run after the isFriend branch so a locally added row stays "已添加" even while its
		// data still reports "false". Entries are list positions, not user ids, and are cleared
		// by setResult.
		for( int i=0;i<markposition.size();i++){
			if(markposition.get(i)==position){
				viewHolder.friend_add_sure.setClickable(false);
				viewHolder.friend_add_sure.setText("已添加");
				viewHolder.friend_add_sure.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.friend_has_sure));
				viewHolder.friend_add_sure.setTextColor(activity.getResources().getColor(R.color.c575757));
			}
		}
		/*
		 * 附近人列表项的点击事件
		 */
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, PersonSelfInfoActivity.class);
				intent.putExtra("uId", result.get(position).getUid());
				v.getContext().startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * Holds the child views of one inflated row, so findViewById runs only when the row is first
	 * created.
	 */
	private class ViewHolder {
		private CircleImageView friend_center_image;
		private ImageView friend_gender;
		private TextView friend_name, friend_age, friend_distance, friend_add_sure, friend_time;
		private LinearLayout friend_hobby, friends_lv_item_sex_layout;
		private TextView friends_lv_item_sign;
	}
}
