/*
 * Binds a list of friend records to invite-list rows and tracks which friends the user has ticked.
 * getView fills each recycled row from the friend at that index. A click on the row or on its
 * check icon toggles the index in checkID and the friend in checkfriend together, and
 * notifyDataSetChanged then redraws the list. Every getView call hands the current checkfriend
 * list to the owning InviteFriendsActivity through AddFriendMess, so the activity sees the
 * selection after each redraw. Tapping the avatar opens PersonSelfInfoActivity for that friend.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.InviteFriendsActivity;
import com.dordatec.client.fight.PersonSelfInfoActivity;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.friend.CFriendVO;

public class InvitefriendsAdapter extends BaseAdapter implements OnClickListener {

	private List<CFriendVO> result;
	/**
	 * Row indices of the ticked friends, stored as strings. A row's tick state is looked up by its
	 * position, so it assumes result keeps the same order while the selection lives.
	 */
	private List<String> checkID=new ArrayList<String>();
	/**
	 * The ticked friend objects themselves, kept in step with checkID and passed to the activity
	 * on each bind.
	 */
	private List<CFriendVO> checkfriend=new ArrayList<CFriendVO>();
	private LayoutInflater inflater;

	private InviteFriendsActivity activity;
	private String huanxinUsername;

	public InvitefriendsAdapter(
			InviteFriendsActivity inviteFriendsActivity,
			List<CFriendVO> friendList) {

		activity = inviteFriendsActivity;
		result = friendList;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {

		// A null friend list shows as an empty list instead of throwing.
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

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A row is inflated only when no recycled view is offered, and its child views are cached
		// in a ViewHolder stored as the view's tag, so scrolling does not repeat findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.invite_friedns_list_adapter,
					null);
			viewHolder = new ViewHolder();
			viewHolder.one_relativelayout = (RelativeLayout) convertView
					.findViewById(R.id.one_relativelayout);
			viewHolder.my_friends_image = (CircleImageView) convertView
					.findViewById(R.id.my_friends_image);
			viewHolder.my_friends_sex = (ImageView) convertView
					.findViewById(R.id.my_friends_sex);
			viewHolder.my_friends_sex_ll = (LinearLayout) convertView
					.findViewById(R.id.my_friends_sex_backgroud);
			viewHolder.my_friends_name = (TextView) convertView
					.findViewById(R.id.my_friends_name);
			viewHolder.my_friends_age = (TextView) convertView
					.findViewById(R.id.my_friends_age);
			viewHolder.my_friends_hobby = (LinearLayout) convertView
					.findViewById(R.id.my_friends_like);
			viewHolder.myfriend_check_state=(ImageView) convertView
					.findViewById(R.id.myfriend_check_state);
			viewHolder.my_friends_signature = (TextView) convertView
					.findViewById(R.id.my_friends_signature);
			viewHolder.my_friends_distance = (TextView) convertView
					.findViewById(R.id.my_friends_distance);
			viewHolder.my_friends_date = (TextView) convertView
					.findViewById(R.id.my_friends_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Ticked rows show the add_friend drawable and unticked rows the delete_friend drawable.
		if(checkID.contains(String.valueOf(position))){
			viewHolder.myfriend_check_state.setImageResource(R.drawable.add_friend);
		}else{
			viewHolder.myfriend_check_state.setImageResource(R.drawable.delete_friend);
		}
		// The distance text is hidden and the check icon shown on every row, whatever the recycled
		// view held before.
		viewHolder.my_friends_distance.setVisibility(View.GONE);
		viewHolder.myfriend_check_state.setVisibility(View.VISIBLE);
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS
				+ result.get(position).getIconPath(),
				viewHolder.my_friends_image, activity.getUserImageOptions());
		// The gender background and icon are cleared first. Otherwise a recycled row would keep
		// the previous friend's icon when this friend's gender name is null or matches neither
		// value.
		viewHolder.my_friends_sex_ll.setBackgroundResource(0);
		viewHolder.my_friends_sex.setImageDrawable(null);
		// Only two exact gender-name strings pick an icon; any other value leaves the cleared
		// state.
		if (result.get(position).getGenderName() != null) {
			if (result.get(position).getGenderName().equals("男")) {
				viewHolder.my_friends_sex_ll
						.setBackgroundResource(R.drawable.sex_backgroud);
				viewHolder.my_friends_sex
						.setImageResource(R.drawable.sex_man);
			} else if (result.get(position).getGenderName().equals("女")) {
				viewHolder.my_friends_sex_ll
						.setBackgroundResource(R.drawable.sex_backgroud_weman);
				viewHolder.my_friends_sex
						.setImageResource(R.drawable.sex_weman);
			}
		}
		if (result.get(position).getAge() != null) {
			viewHolder.my_friends_age.setText(result.get(position)
					.getAge().toString());
		} else {
			// A missing age shows a fixed placeholder text instead.
			viewHolder.my_friends_age.setText("未知。");
		}
		if (result.get(position).getSign() != null) {
			viewHolder.my_friends_signature.setText(
					result.get(position).getSign());
		} else
			viewHolder.my_friends_signature.setText("");

			// Old hobby icons are removed here so that a recycled row whose friend has no sports
			// shows none.
			viewHolder.my_friends_hobby.removeAllViews();
		viewHolder.my_friends_name.setText(result.get(position)
					.getUserName());

		// getLoveSports holds a comma-separated list of sport codes, and each of the first five
		// becomes an icon. For example, "YDLX_0001,YDLX_0003" gives two icons.
		if (result.get(position).getLoveSports() != null
				&& !result.get(position).getLoveSports().equals("")) {
			String[] likes = result.get(position).getLoveSports()
					.split(",");
			viewHolder.my_friends_hobby.removeAllViews();
			LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgParams.leftMargin = 3;
			// at most five sport icons are shown
			int count = likes.length > 5 ? 5 : likes.length;
			for (int i = 0; i < count; i++) {
				ImageView img = new ImageView(convertView.getContext());
				// A code that matches none of the branches still adds an ImageView, which stays
				// empty.
				if (likes[i].equals("YDLX_0001")) {
					img.setImageResource(R.drawable.like_lanqiu);
				} else if (likes[i].equals("YDLX_0002")) {
					img.setImageResource(R.drawable.like_zuqiu);
				} else if (likes[i].equals("YDLX_0003")) {
					img.setImageResource(R.drawable.like_pingpangqiu);
				} else if (likes[i].equals("YDLX_0004")) {
					img.setImageResource(R.drawable.like_yumaoqiu);
				} else if (likes[i].equals("YDLX_0005")) {
					img.setImageResource(R.drawable.like_taiqiu);
				} else if (likes[i].equals("YDLX_0006")) {
					img.setImageResource(R.drawable.like_wangqiu);
				} else if (likes[i].equals("YDLX_0007")) {
					img.setImageResource(R.drawable.like_youyong);
				} else if (likes[i].equals("YDLX_0008")) {
					img.setImageResource(R.drawable.like_gaoerfu);
				} else if (likes[i].equals("YDLX_0009")) {
					img.setImageResource(R.drawable.like_run);
				} else if (likes[i].equals("YDLX_0010")) {
					img.setImageResource(R.drawable.like_gongfu);
				} else if (likes[i].equals("YDLX_0011")) {
					img.setImageResource(R.drawable.like_shejian);
				} else if (likes[i].equals("YDLX_0012")) {
					img.setImageResource(R.drawable.like_saiche);
				} else if (likes[i].equals("YDLX_0013")) {
					img.setImageResource(R.drawable.like_paiqiu);
				} else if (likes[i].equals("YDLX_0014")) {
					img.setImageResource(R.drawable.like_huaxue);
				} else if (likes[i].equals("YDLX_0015")) {
					img.setImageResource(R.drawable.like_qipai);
				}
				viewHolder.my_friends_hobby.addView(img, imgParams);
			}
			// With more than five codes, say seven, five icons are drawn followed by a "..." text.
			if (likes.length > 5) {
				TextView t = new TextView(convertView.getContext());
				t.setText("...");
				viewHolder.my_friends_hobby.addView(t);
			}

		}

		// This runs on every bind, so the activity receives the same checkfriend list object many
		// times, not once per change.
		activity.AddFriendMess(checkfriend);

		// The position tags let the adapter-level onClick find which friend's avatar was tapped.
		viewHolder.one_relativelayout.setTag(position);
		viewHolder.my_friends_image.setTag(position);
		// The listener is replaced on each bind so that the captured position matches the friend
		// now shown in this recycled row. Removing from checkfriend relies on CFriendVO equality.
		viewHolder.one_relativelayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkID.contains(String.valueOf(position))){
					checkID.remove(String.valueOf(position));
					if(checkfriend.contains(result.get(position))){
						checkfriend.remove(result.get(position));
					}
				}else{
					checkID.add(String.valueOf(position));
					checkfriend.add( result.get(position));
				}
				notifyDataSetChanged();
			}
		});
		viewHolder.my_friends_image.setOnClickListener(this);
		// The check icon toggles the selection exactly like the row itself.
		viewHolder.myfriend_check_state.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				if(checkID.contains(String.valueOf(position))){
					checkID.remove(String.valueOf(position));
					if(checkfriend.contains(result.get(position))){
						checkfriend.remove(result.get(position));
					}
				}else{
					checkID.add(String.valueOf(position));
					checkfriend.add( result.get(position));
				}
	
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * Handles only avatar taps. The tag set in getView gives the index, and the friend's uid
	 * travels as the "uId" extra.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.my_friends_image:
			intent.setClass(activity,
					PersonSelfInfoActivity.class);
			intent.putExtra("uId",
					result.get((Integer) v.getTag()).getUid());
			v.getContext().startActivity(intent);
			break;
		}
	}

	private class ViewHolder {
		private RelativeLayout one_relativelayout;
		private CircleImageView my_friends_image;
		private ImageView my_friends_sex,myfriend_check_state;
		private LinearLayout my_friends_sex_ll;
		private TextView my_friends_name;
		private TextView my_friends_age;
		private TextView my_friends_signature;
		private LinearLayout my_friends_hobby;
		private TextView my_friends_distance;
		private TextView my_friends_date;
	}

}
