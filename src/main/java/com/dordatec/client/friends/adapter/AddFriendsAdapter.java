/*
 * Binds a list of CFriendVO results to friend_listview_item rows showing avatar, name, gender
 * icon, age, signature, hobby text, distance and an add button. Rows are recycled through a
 * ViewHolder kept in the view's tag, so each field that varies per row has to be reset in every
 * getView call. The add button sends a request through AddFriendsControlelr, registers the contact
 * with the chat SDK, and records the position in markposition so the row keeps its added look on
 * later redraws, since the CFriendVO itself is not updated. Tapping the avatar opens
 * FriendMessageActivity for that user.
 */
package com.dordatec.client.friends.adapter;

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
import com.dordatec.client.friends.AddFriendsActivity;
import com.dordatec.client.friends.FriendMessageActivity;
import com.dordatec.client.friends.controller.AddFriendsControlelr;
import com.dordatec.client.regist.RegistLoginActivity;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.friend.CFriendVO;

/** 添加好友页面的ListView适配器 */
public class AddFriendsAdapter extends BaseAdapter {

	private List<CFriendVO> result;
	private LayoutInflater inflater;
	private AddFriendsActivity activity;
	/**
	 * Positions added while this adapter lives; getView forces the added style on them even though
	 * their isFriend value is still "false".
	 */
	private List<Integer> markposition = new ArrayList<Integer>();

	public AddFriendsAdapter(AddFriendsActivity activity,
			List<CFriendVO> result) {
		this.activity = activity;
		this.result = result;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list shows no rows. getItem returns null and getItemId 0 for every row; getView
		// reads result by position directly.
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; the holder stored as its tag
		// avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.friend_listview_item, null);
			holder.friend_center_image = (CircleImageView) convertView
					.findViewById(R.id.friend_center_image);
			holder.friend_name = (TextView) convertView
					.findViewById(R.id.friend_name);
			holder.friend_gender = (ImageView) convertView
					.findViewById(R.id.friend_gender);
			holder.friend_age = (TextView) convertView
					.findViewById(R.id.friend_age);
			holder.friend_hobby = (LinearLayout) convertView
					.findViewById(R.id.friend_hobby);
			holder.friend_distance = (TextView) convertView
					.findViewById(R.id.friend_distance);
			holder.friend_add_sure = (TextView) convertView
					.findViewById(R.id.friend_add_sure);
			holder.friends_lv_item_sign = (TextView) convertView // 签名
					.findViewById(R.id.friends_lv_item_sign);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS
						+ result.get(position).getIconPath(),
				holder.friend_center_image, activity.getUserImageOptions());
		if (result.get(position).getUserName() != null) {
			holder.friend_name.setText(result.get(position).getUserName());
		}
		// Codes XB_0001 and XB_0002 pick the two icons; a null or other code leaves the icon as it
		// was.
		if (result.get(position).getGender() != null) {
			if (result.get(position).getGender().equals("XB_0001")) {
				holder.friend_gender.setImageResource(R.drawable.man_gong);
			} else if (result.get(position).getGender().equals("XB_0002")) {
				holder.friend_gender.setImageResource(R.drawable.women_shou);
			}
		}
		// A positive age shows e.g. "年龄:25岁" for 25; zero or less shows the secret label, and a
		// null age leaves the field untouched.
		if (result.get(position).getAge() != null) {
			if (result.get(position).getAge() > 0) {
				holder.friend_age.setText("年龄:" + result.get(position).getAge()
						+ "岁");
			} else {
				holder.friend_age.setText("年龄:保密");
			}
		}
		// Clearing on null keeps a recycled row from showing another user's signature.
		if (result.get(position).getSign() != null) { // 签名
			holder.friends_lv_item_sign.setText(result.get(position).getSign());
		} else {
			holder.friends_lv_item_sign.setText("");
		}
		// friend_hobby is the icon row NearFriendsAdapter fills in the same layout; here it holds the text
		holder.friend_hobby.removeAllViews();
		// The container is emptied first so a recycled row does not pile up earlier hobby views; a
		// label is added only for a non-empty value.
		if (result.get(position).getLoveSportsMeaning() != null
				&& !result.get(position).getLoveSportsMeaning().equals("")) {
			TextView hobby = new TextView(activity);
			hobby.setText(result.get(position)
					.getLoveSportsMeaning());
			holder.friend_hobby.addView(hobby);
		}
		// The string is parsed and rounded to three decimals: "2.34567" gives 2345.67, rounds to
		// 2346 and shows "2.346km", while "1" shows "1.0km". A non-numeric string throws
		// NumberFormatException.
		if (result.get(position).getDistance() != null) {
			Double distance = Double.parseDouble(result.get(position).getDistance());
			double km = Math.round(distance * 1000) / (double) 1000;
			holder.friend_distance.setText(km + "km");
		} else {
			holder.friend_distance.setText("未知");
		}
		holder.friend_add_sure.setTag(Integer.valueOf(position));
		// isFriend is compared as text; only "false" yields an active add button, and every other
		// value gets the added style.
		if (result.get(position).getIsFriend().equals("false")) {
			holder.friend_add_sure.setText("添加赛友");
			holder.friend_add_sure.setClickable(true);
			holder.friend_add_sure.setBackgroundDrawable(activity
					.getResources().getDrawable(R.drawable.friend_add_image));
			holder.friend_add_sure.setTextColor(activity.getResources().getColor(R.color.white));
			// The final copy lets the listener restyle this row's button after a successful add.
			final ViewHolder hold = holder;
			holder.friend_add_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Needs a logged-in user with a passport; otherwise RegistLoginActivity is
					// opened instead.
					if (StaticConstant.userInfoResult != null
							&& StaticConstant.userInfoResult.getPassport() != null) {
						CFriendDBParam param = new CFriendDBParam();
						AddFriendsControlelr afc = new AddFriendsControlelr(
								activity);
						param.setUid(StaticConstant.userInfoResult
								.getPassport().getUid());
						param.setFuid(result.get(position).getUid());
						param.setFusername(result.get(position).getUserName());
						param.setStatus(1);
						// The server request is sent first and the chat-contact calls follow. On a
						// chat error the row stays active so the add can be tried again.
						afc.getADDMessage(param);
						try {
							// 添加好友进入自己好友列表
							EMContactManager.getInstance().addContact(
									String.valueOf(result.get(position).getUid()),
									"我爱你");

							// 接受双方的好友邀请
							EMChatManager.getInstance().acceptInvitation(
									String.valueOf(StaticConstant.userInfoResult
											.getPassport().getUid()));
							EMChatManager.getInstance().acceptInvitation(
									String.valueOf(result.get(position).getUid()));
							// 把对方从自己黑名单中移除
							EMContactManager.getInstance()
									.deleteUserFromBlackList(String.valueOf(result.get(position).getUid()));
						} catch (EaseMobException e) {
							e.printStackTrace();
							return;
						}
						// Reached only when every chat call succeeded; recording the position
						// keeps this row in the added state through later getView calls.
						markposition.add(position);
						hold.friend_add_sure.setClickable(false);
						hold.friend_add_sure.setText("已添加");
						hold.friend_add_sure.setBackgroundDrawable(activity
								.getResources().getDrawable(
										R.drawable.friend_has_sure));
						hold.friend_add_sure.setTextColor(activity
								.getResources().getColor(R.color.c575757));
						// The redraw runs getView again, where the markposition loop reapplies the
						// added style.
						notifyDataSetChanged();
					} else {
						Intent intent = new Intent(activity,
								RegistLoginActivity.class);
						v.getContext().startActivity(intent);
					}
				}
			});
		} else {
			holder.friend_add_sure.setText("已添加");
			holder.friend_add_sure.setClickable(false);
			holder.friend_add_sure.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.friend_has_sure));
			holder.friend_add_sure.setTextColor(activity.getResources().getColor(R.color.c575757));
		}
		// Runs after the isFriend branch so it overrides the active button for positions added
		// here, e.g. a row added at position 3 still shows "已添加" when scrolled back into view.
		for (int i = 0; i < markposition.size(); i++) {
			if (markposition.get(i) == position) {
				holder.friend_add_sure.setClickable(false);
				holder.friend_add_sure.setText("已添加");
				holder.friend_add_sure.setBackgroundDrawable(activity
						.getResources().getDrawable(
								R.drawable.friend_has_sure));
				holder.friend_add_sure.setTextColor(activity.getResources().getColor(R.color.c575757));
			}
		}
		// Avatar taps open FriendMessageActivity with the row's uid as the "friendID" extra that
		// screen reads.
		holder.friend_center_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, FriendMessageActivity.class);
				intent.putExtra("friendID", result.get(position).getUid());
				v.getContext().startActivity(intent);
			}
		});
		holder.friend_center_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, FriendMessageActivity.class);
				intent.putExtra("friendID", result.get(position).getUid());
				v.getContext().startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches one row's child views; stored as the row view's tag.
	 */
	private class ViewHolder {
		private CircleImageView friend_center_image;
		private TextView friend_name;
		private ImageView friend_gender;
		private TextView friend_age;
		private LinearLayout friend_hobby;
		private TextView friend_distance;
		private TextView friend_add_sure;
		private TextView friends_lv_item_sign; // 签名
	}
}
