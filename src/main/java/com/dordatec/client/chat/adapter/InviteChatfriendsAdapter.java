/*
 * Binds friends to selectable list rows that show an avatar, a gender badge, age, name and up to
 * five hobby icons, and tracks which rows are checked. Checked state lives in two parallel lists:
 * one holds position strings and the other holds the friend objects. Each toggle pushes the friend
 * list to LaunchGroupChatActivity through AddFriendMess and sendFriendsCount, then redraws.
 * Tapping a row opens ChatMainActivity with the friend's uid, name and icon path, and tapping an
 * avatar opens FriendMessageActivity; both read the position from the tapped view's tag.
 */
package com.dordatec.client.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.chat.LaunchGroupChatActivity;
import com.dordatec.client.friends.FriendMessageActivity;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.friend.CFriendVO;

/**
 * 描述：邀请好友列表item数据初始化
 */
public class InviteChatfriendsAdapter extends BaseAdapter implements
		View.OnClickListener {
	private LayoutInflater inflater;
	private List<CFriendVO> result;
	private LaunchGroupChatActivity activity;
	private String huanxinUsername;
	/**
	 * Positions of checked rows, stored as strings. getView compares String.valueOf(position)
	 * against this list, so its entries are row indexes into result, not friend identities.
	 */
	private List<String> checkID=new ArrayList<String>();
	/**
	 * Friend objects the user has checked, in the order they were checked; this is the list handed
	 * to the activity.
	 */
	private List<CFriendVO> checkfriend=new ArrayList<CFriendVO>();
	public InviteChatfriendsAdapter(LaunchGroupChatActivity launchGroupChatActivity,
			List<CFriendVO> list) {
		this.activity = launchGroupChatActivity;
		this.result = list;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with a null parent, so the root layout params of the item layout are not
			// resolved against the list.
			convertView = inflater.inflate(R.layout.invite_chat_friends_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.one_relativelayout = (RelativeLayout) convertView
					.findViewById(R.id.one_relativelayout);
			// 头像和性别
			viewHolder.my_friends_image = (CircleImageView) convertView
					.findViewById(R.id.my_friends_image);
			viewHolder.my_friends_sex = (ImageView) convertView
					.findViewById(R.id.my_friends_sex);
			viewHolder.my_friends_sex_ll = (LinearLayout) convertView
					.findViewById(R.id.my_friends_sex_backgroud);
			// 名字，年龄，爱好
			viewHolder.my_friends_name = (TextView) convertView
					.findViewById(R.id.my_friends_name);
			viewHolder.my_friends_age = (TextView) convertView
					.findViewById(R.id.my_friends_age);
			viewHolder.my_friends_hobby = (LinearLayout) convertView
					.findViewById(R.id.my_friends_like);
			viewHolder.myfriend_check_state = (ImageView) convertView
					.findViewById(R.id.myfriend_check_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
//		根据checkID中是否有当前的position切换勾选图片
		if(checkID.contains(String.valueOf(position))){
			viewHolder.myfriend_check_state.setImageResource(R.drawable.add_friend);
		}else{
			viewHolder.myfriend_check_state.setImageResource(R.drawable.delete_friend);
		}
//		显示勾选图片
		viewHolder.myfriend_check_state.setVisibility(View.VISIBLE);
		// 头像
		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + result.get(position).getIconPath(),
				viewHolder.my_friends_image,
				activity.getUserImageOptions());

		// 性别
		viewHolder.my_friends_sex_ll.setBackgroundResource(0);
		viewHolder.my_friends_sex.setImageDrawable(null);
		if (result.get(position).getGenderName() != null) {
			if (result.get(position).getGenderName().equals("男")) {
				// 性别为男，添加男的背景色和图标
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
		// 年龄
		if (result.get(position).getAge() != null) {
			viewHolder.my_friends_age.setText(result.get(position).getAge()
					.toString());
		} else {
			viewHolder.my_friends_age.setText("未知。");
		}
		// Hobby icons are added dynamically, so the container must be emptied on each bind, or a
		// recycled row would keep the previous friend's icons.
		viewHolder.my_friends_hobby.removeAllViews();
		viewHolder.my_friends_name.setText(result.get(position).getUserName());
		
		// 兴趣爱好,最多显示5个
		if ((result.get(position).getLoveSports() != null)
				&& (!result.get(position).getLoveSports()
						.equals(""))) {
			// The hobby field is a comma-separated list of codes; for example
			// "YDLX_0001,YDLX_0003" splits into two entries and yields two icons.
			String[] like = result.get(position)
					.getLoveSports().split(",");
			viewHolder.my_friends_hobby.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = 3;
			// 展示5个爱好，以下
			int count;
			// Caps the icons at five; with seven codes, count is 5 and the ellipsis text below is
			// appended after them.
			if (like.length > 5) {
				count = 5;
			} else {
				count = like.length;
			}
			for (int i = 0; i < count; i++) {
				ImageView img = new ImageView(
						convertView.getContext());
				// A code outside the fifteen known values leaves the ImageView without a drawable,
				// but the view is still added and takes up a slot.
				if (like[i].equals("YDLX_0001")) {
					img.setImageResource(R.drawable.like_lanqiu);
				} else if (like[i].equals("YDLX_0002")) {
					img.setImageResource(R.drawable.like_zuqiu);
				} else if (like[i].equals("YDLX_0003")) {
					img.setImageResource(R.drawable.like_pingpangqiu);
				} else if (like[i].equals("YDLX_0004")) {
					img.setImageResource(R.drawable.like_yumaoqiu);
				} else if (like[i].equals("YDLX_0005")) {
					img.setImageResource(R.drawable.like_taiqiu);
				} else if (like[i].equals("YDLX_0006")) {
					img.setImageResource(R.drawable.like_wangqiu);
				} else if (like[i].equals("YDLX_0007")) {
					img.setImageResource(R.drawable.like_youyong);
				} else if (like[i].equals("YDLX_0008")) {
					img.setImageResource(R.drawable.like_gaoerfu);
				} else if (like[i].equals("YDLX_0009")) {
					img.setImageResource(R.drawable.like_run);
				} else if (like[i].equals("YDLX_0010")) {
					img.setImageResource(R.drawable.like_gongfu);
				} else if (like[i].equals("YDLX_0011")) {
					img.setImageResource(R.drawable.like_shejian);
				} else if (like[i].equals("YDLX_0012")) {
					img.setImageResource(R.drawable.like_saiche);
				} else if (like[i].equals("YDLX_0013")) {
					img.setImageResource(R.drawable.like_paiqiu);
				} else if (like[i].equals("YDLX_0014")) {
					img.setImageResource(R.drawable.like_huaxue);
				} else if (like[i].equals("YDLX_0015")) {
					img.setImageResource(R.drawable.like_qipai);
				}
				viewHolder.my_friends_hobby.addView(img, lp);
			}
			if (like.length > 5) {
				TextView txt = new TextView(
						convertView.getContext());
				txt.setText("...");
				viewHolder.my_friends_hobby.addView(txt);
			}
		}
		// Both views carry the position as an Integer tag, which onClick casts back to index
		// result; the adapter itself is the shared click listener.
		viewHolder.one_relativelayout.setTag(position);
		viewHolder.my_friends_image.setTag(position);
		viewHolder.one_relativelayout.setOnClickListener(this);
		viewHolder.my_friends_image.setOnClickListener(this);
//		给互相添加图片选中状态
		viewHolder.myfriend_check_state.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
//				如果选中，状态改为不选中
				if(checkID.contains(String.valueOf(position))){
					checkID.remove(String.valueOf(position));
					if(checkfriend.contains(result.get(position))){
						checkfriend.remove(result.get(position));
						activity.AddFriendMess(checkfriend);
					}
				}else{
//					如果没选中，状态改为选中
					checkID.add(String.valueOf(position));
					checkfriend.add(result.get(position));
					activity.AddFriendMess(checkfriend);
				}
//				选中人数
				LaunchGroupChatActivity.sendFriendsCount(checkfriend);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// One listener serves both the row and the avatar, so it dispatches on the id of the
		// tapped view.
		switch (v.getId()) {
		case R.id.one_relativelayout:
			// 点击条目，进入聊天
			intent.setClass(activity, ChatMainActivity.class);
			// The friend's uid, converted to a string, is passed as the chat account key.
			huanxinUsername = String
					.valueOf(result.get((Integer) v.getTag())
							.getUid());
			intent.putExtra("userAccount", huanxinUsername);
			intent.putExtra("username", result.get((Integer) v.getTag())
					.getUserName());
			intent.putExtra("userPicture", result.get((Integer) v.getTag())
					.getIconPath());
			v.getContext().startActivity(intent);
			break;
		case R.id.my_friends_image:
			// 点击头像，个人信息
			intent.setClass(activity, FriendMessageActivity.class);
			intent.putExtra("friendID",
					result.get((Integer) v.getTag())
							.getUid());
			v.getContext().startActivity(intent);
			break;
		default:
			break;
		}
	}
	private class ViewHolder {
		private RelativeLayout one_relativelayout;
		// friend status ui
		private CircleImageView my_friends_image;
		private ImageView my_friends_sex;
		private LinearLayout my_friends_sex_ll;
//		好友：名字，年龄，爱好
		private TextView my_friends_name;
		private TextView my_friends_age;
		private LinearLayout my_friends_hobby;
//		勾选图片
		private ImageView myfriend_check_state;
	}

}
