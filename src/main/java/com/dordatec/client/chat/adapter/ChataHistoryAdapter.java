/*
 * Lists recent conversations, one row per CFriendsChatVO, with avatar, name, a short digest of the
 * last message, its time and an unread badge. Tapping a single-chat row opens ChatMainActivity at
 * once. A group row first fetches the group on a background thread and asks ChatGroupController
 * for its members' info, and the static showUserResult builds the group chat intent. A long press
 * clears the unread counts and drops the row. Because showUserResult is static, the activity and
 * the message count it uses live in static fields shared by every instance.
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

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.chat.controller.ChatGroupController;
import com.dordatec.client.chat.util.CommonUtils;
import com.dordatec.client.datedialog.ActivityBottomGroup;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.personcenter.MyFriendsActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.chat.CFriendsChatVO;
import calrebex.vo.base.chat.ChatGroupUserResult;
import calrebex.vo.base.chat.ChatGroupUsersParam;

public class ChataHistoryAdapter extends BaseAdapter implements View.OnClickListener
{

	/**
	 * Static so showUserResult can reach it; each new adapter overwrites it, so it holds the
	 * activity of the adapter built most recently.
	 */
	private static MyFriendsActivity		activity;
	private LayoutInflater					inflater;
	private List<CFriendsChatVO>			result;
	/**
	 * Message count of the group conversation tapped last. It is stored before the member request
	 * and read by showUserResult as the count extra.
	 */
	private static int			count;
	/**
	 * Account of the last single chat opened; only the row click handler uses it.
	 */
	private String	huanxinUsername;

	public ChataHistoryAdapter(MyFriendsActivity activity, int type,
			List<CFriendsChatVO> result)
	{
		ChataHistoryAdapter.activity = activity;
		this.result = result;
		inflater = LayoutInflater.from(ChataHistoryAdapter.activity);
	}
	/**
	 * Keeps the caller's list by reference, and a long press later removes entries from that same
	 * list.
	 */
	public void setData(List<CFriendsChatVO> result)
	{
		this.result = result;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return result == null ? 0 : result.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// 声明自定义类
		ViewHolder viewHolder;
		if (convertView == null)
		{
			// 获取到View实例
			convertView = inflater.inflate(R.layout.invite_friedns_list_adapter,
					null);
			// 定义viewHolder并且获取实例,提高效率
			viewHolder = new ViewHolder();
			viewHolder.my_friends_image = (CircleImageView) convertView
					.findViewById(R.id.my_friends_image);
			viewHolder.myfriend_check_state = (ImageView) convertView
					.findViewById(R.id.myfriend_check_state);
			viewHolder.my_friends_name = (TextView) convertView
					.findViewById(R.id.my_friends_name);
			viewHolder.item_two = (LinearLayout) convertView
					.findViewById(R.id.item_two);
			viewHolder.one_relativelayout = (RelativeLayout) convertView
					.findViewById(R.id.one_relativelayout);
			viewHolder.no_read_message_layout = (RelativeLayout) convertView
					.findViewById(R.id.no_read_message_layout);
			viewHolder.no_read_message_text = (TextView) convertView
					.findViewById(R.id.no_read_message_text);
			viewHolder.my_friends_distance = (TextView) convertView
					.findViewById(R.id.my_friends_distance);
			// 最近一条消息摘要
			viewHolder.my_friends_signature = (TextView) convertView
					.findViewById(R.id.my_friends_signature);
			viewHolder.my_friends_date = (TextView) convertView
					.findViewById(R.id.my_friends_date);
			// 设置ViewTag
			convertView.setTag(viewHolder);

		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Views are recycled, so the optional parts are hidden first and shown again only for rows
		// that need them.
		viewHolder.item_two.setVisibility(View.GONE);
		viewHolder.my_friends_distance.setVisibility(View.GONE);
		viewHolder.no_read_message_layout.setVisibility(View.GONE);

		// The count is compared as text with "0", so any other value, a negative one included,
		// shows the badge with that number.
		if (!("0".equals(String.valueOf(result.get(position).getMessage()
				.getUnreadMsgCount()))))
		{
			viewHolder.no_read_message_layout.setVisibility(View.VISIBLE);
			viewHolder.no_read_message_text.setText(String.valueOf(result
					.get(position).getMessage().getUnreadMsgCount()));
		}

		// A formatter is built for every row; the last message's time in milliseconds becomes a
		// two-digit year, month and day plus a 24-hour time.
		SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm");
		viewHolder.my_friends_date.setText(sdf.format(new Date(result
				.get(position).getMessage().getLastMessage().getMsgTime())));
		String digest = CommonUtils.getMessageDigest(result.get(position)
				.getMessage().getLastMessage(), activity);
		// Longer digests are cut without an ellipsis: a 12-character digest keeps only characters
		// 0 to 7.
		if (digest.length() > 8)
		{
			digest = digest.substring(0, 8);
		}
		viewHolder.my_friends_signature.setText(digest);

		// 隐藏勾选框
		viewHolder.myfriend_check_state.setVisibility(View.GONE);
		// 加载头像
		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + result.get(position).getIconPath(),
				viewHolder.my_friends_image,
				activity.getUserImageOptions());

		viewHolder.my_friends_name.setText(result.get(position).getUserName());

		// The row index is stored as the tag, so the shared onClick can find the row behind a
		// tapped avatar.
		viewHolder.my_friends_image.setTag(position);
		viewHolder.one_relativelayout.setTag(position);
		viewHolder.my_friends_image.setOnClickListener(this);
		final ViewHolder holder = viewHolder;
		// A new listener is made on every bind, capturing this position and holder, so a click
		// acts on the row as it was last bound.
		viewHolder.one_relativelayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				// isType() true marks a group row; its getUid() is then used as the group id.
				if (result.get(position).isType()){
					final CFriendsChatVO vo = result.get(position);
					// The group is fetched off the UI thread; when that fails, nothing opens.
					new Thread(new Runnable() {
						public void run() {
							final EMGroup group;
							try
							{
								group = EMGroupManager.getInstance().getGroupFromServer(vo.getUid().toString());
							} catch (EaseMobException e)
							{
								return;
							}
							// Back on the UI thread, the group's member list becomes the uid list
							// for the member-info request.
							activity.runOnUiThread(new Runnable() {
								public void run() {
									ChatGroupController controller = new ChatGroupController(activity);
									ChatGroupUsersParam param = new ChatGroupUsersParam();		
									param.setUids(group.getMembers());
									
									EMConversation conversation = EMChatManager
											.getInstance().getConversation(vo.getUid().toString());
									// Kept in the static field because the intent is built later,
									// in showUserResult, rather than here.
									count = conversation.getMsgCount();
									controller.getUsersInfo(param,0,vo);
								}
							});
						}
					}).start();
				}else{
					intent.setClass(activity, ChatMainActivity.class);
					// Single chats use the uid as the chat account, which ChatMainActivity reads
					// as its userAccount extra.
					huanxinUsername = String.valueOf(result.get(position)
							.getUid());
					intent.putExtra("userAccount", huanxinUsername);
					intent.putExtra("username", result.get(position)
							.getUserName());
					intent.putExtra("userPicture", result.get(position)
							.getIconPath());
					EMConversation conversation = EMChatManager
							.getInstance().getConversation(huanxinUsername);
					intent.putExtra("count", conversation.getMsgCount());
					activity.startActivity(intent);
				}
				// The badge and the row's count are reset as soon as the row is tapped, even for a
				// group whose fetch later fails.
				holder.no_read_message_layout.setVisibility(View.GONE);
				result.get(position).getMessage().resetUnsetMsgCount();
				
				
			}
		});
		viewHolder.one_relativelayout
				.setOnLongClickListener(new View.OnLongClickListener()
				{

					@Override
					public boolean onLongClick(View v)
					{
						// The row's own count and the conversation's unread count are both reset
						// before the row is dropped.
						result.get(position).getMessage()
								.resetUnsetMsgCount();
						
						EMConversation conversation = EMChatManager
								.getInstance().getConversation(result.get(position).getUid());
						conversation.resetUnreadMsgCount();

						// Removing shifts later rows up by one; notifyDataSetChanged rebinds every
						// visible row, so listeners pick up the new positions.
						result.remove(position);
						ActivityBottomGroup.updateNews();
						ChataHistoryAdapter.this.notifyDataSetChanged();
						return true;
					}
				});
		return convertView;
	}

	/**
	 * 组件引用
	 */
	private class ViewHolder
	{
		private CircleImageView			my_friends_image;
		private ImageView				myfriend_check_state;
		private TextView				my_friends_signature;
		private TextView				my_friends_name;
		private LinearLayout			item_two;
		private RelativeLayout			one_relativelayout;
		private RelativeLayout			no_read_message_layout;
		private TextView				no_read_message_text;
		private TextView				my_friends_distance;
		private TextView				my_friends_date;
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		switch (v.getId())
		{
			case R.id.my_friends_image:
				// Only single-chat rows open a profile; the tag set in getView gives the row
				// index.
				if (!result.get((Integer) v.getTag()).isType())
				{
					intent.setClass(activity, PersonSelfInfoActivity.class);
					intent.putExtra("uId", Integer.valueOf(result.get((Integer) v.getTag())
							.getUid()));
					v.getContext().startActivity(intent);
				}else{
					activity.showToast("这是群聊");
				}
				
				break;
			default:
				break;
		}
	}
	/**
	 * Builds the group chat intent from the member result and the stored count. It uses the static
	 * activity, so an adapter must have been built first.
	 */
	public static void showUserResult(ChatGroupUserResult userResult,CFriendsChatVO vo){
		Intent intent = new Intent();
		intent.setClass(activity, ChatMainActivity.class);
		intent.putExtra("userAccount", vo.getUid());
		intent.putExtra("username",vo.getUserName());
		intent.putExtra("userPicture", vo.getIconPath());
		intent.putExtra("chatType", ChatMainActivity.CHATTYPE_GROUP);
		// The members are passed as Serializable, and ChatMainActivity forwards them to the group
		// settings screen.
		intent.putExtra("users", (Serializable)userResult.getUserInfoList());
		intent.putExtra("count", count);
		activity.startActivity(intent);
		
	}
}
