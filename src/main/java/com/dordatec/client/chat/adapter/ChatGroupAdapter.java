/*
 * Adapter listing chat groups by image and name. Tapping a row fetches that group from the server
 * on a background thread, then on the UI thread reads the local message count and asks
 * ChatGroupController for the members' user info. The static showUserResult then opens
 * ChatMainActivity in group mode with the group's id, name, picture, user list and that count.
 * data, activity and count are static so showUserResult can reach them, which means every adapter
 * instance shares whichever values were written last.
 */
package com.dordatec.client.chat.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.FullRoundEdgeImageView;
import com.dordatec.client.chat.ChatGroupActivity;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.chat.controller.ChatGroupController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.chat.ChatGroupUserResult;
import calrebex.vo.base.chat.ChatGroupUsersParam;
import calrebex.vo.base.chat.ChatGroupVO;

/**
 * @ClassName: ChatGroupAdapter
 * @Description: 群聊适配器
 * 
 */
public class ChatGroupAdapter extends BaseAdapter {
	/**
	 * Written by the constructor and by setData, so all instances see the latest list.
	 */
	private static List<ChatGroupVO> data;
	private static ChatGroupActivity activity;
	private List<EMGroup> groups;
	private LayoutInflater lif;
	/**
	 * Set in the click handler before the user-info request and read by showUserResult.
	 */
	private static int count;

	public void setGroups(List<EMGroup> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	public void setData(List<ChatGroupVO> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * 群聊列表适配器
	 * 
	 * @param mainActivity
	 *            主界面
	 * @param data
	 *            显示内容
	 */
	public ChatGroupAdapter(ChatGroupActivity mainActivity,
			List<ChatGroupVO> data, List<EMGroup> groups) {
		activity = mainActivity;
		this.groups = groups;
		lif = LayoutInflater.from(activity);
		// A null list is replaced by an empty one so getCount and getItem work before data
		// arrives.
		if (data == null) {
			this.data = new ArrayList<ChatGroupVO>();
		} else {
			this.data = data;
		}
	}

	/**
	 * 返回数据集中的条目数
	 * 
	 * @return 条目数
	 */
	public int getCount() {
		return data.size();
	}

	/**
	 * 返回指定位置的数据
	 * 
	 * @param position
	 *            绑定条目的位置
	 * @return 返回该位置绑定的数据
	 */
	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * 条目被选中的ID
	 * 
	 * @param position
	 *            被选中条目位置
	 * @return 被选中条目ID
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 返回指定条目的子项视图
	 * 
	 * @param position
	 *            条目位置
	 * @param v
	 * @return 条目子项视图
	 */
	public View getView(final int position, View v, ViewGroup objGroup) {
		ViewHander hander;
		if (v == null) {
			hander = new ViewHander();
			v = lif.inflate(R.layout.chat_group_item, null);
			hander.chat_group_item_img = (FullRoundEdgeImageView) v
					.findViewById(R.id.chat_group_item_img);
			hander.chat_group_item_name = (TextView) v
					.findViewById(R.id.chat_group_item_name);
			v.setTag(hander);
		} else {
			hander = (ViewHander) v.getTag();
		}
		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + data.get(position).getPath(),
				hander.chat_group_item_img,
				activity.getCompetitionOptions());
		hander.chat_group_item_name.setText(data.get(position).getGroupName());
		// A new listener is attached on every bind, so it always carries this row's current
		// position.
		v.setOnClickListener(new Click(position));
		return v;
	}
	
	/**
	 * 跳转到群聊天界面
	 * 
	 * @param result
	 */
	public static void showUserResult(ChatGroupUserResult result,int num) {
		Intent intent = new Intent();
		 intent.setClass(activity, ChatMainActivity.class);
		 intent.putExtra("userAccount", data.get(num).getGroupId());
		 intent.putExtra("username", data.get(num).getGroupName());
		 intent.putExtra("userPicture", data.get(num).getPath());
		 intent.putExtra("chatType", ChatMainActivity.CHATTYPE_GROUP);
		 intent.putExtra("users", (Serializable) result.getUserInfoList());
		 intent.putExtra("count", count);
		 activity.startActivity(intent);
	}

	/**
	 * 按钮选择事件
	 * 
	 */
	class Click implements View.OnClickListener {
		private int num;

		public Click(int position) {
			num = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			// The listener sits on the row's root view, so this case matches only when that root
			// has this id; clicks from any other id are ignored.
			case R.id.chat_group_item_id:
				final String groupId = data.get(num).getGroupId();
				// The group is fetched off the UI thread; when that fails, nothing opens.
				new Thread(new Runnable() {
					public void run() {
						final EMGroup group;
						try {
							// This call throws when the fetch fails; the error is printed and no
							// chat screen opens.
							group = EMGroupManager.getInstance().getGroupFromServer(groupId);
						} catch (EaseMobException e) {
							e.printStackTrace();
							return;
						}
						activity.runOnUiThread(new Runnable() {
							public void run() {
								ChatGroupController controller = new ChatGroupController(activity);
								ChatGroupUsersParam param = new ChatGroupUsersParam();
								// The member ids come from the group as fetched from the server,
								// not from local data.
								param.setUids(group.getMembers());

								EMConversation conversation = EMChatManager.getInstance().getConversation(groupId);
								// The local conversation's message count is stored in the static
								// count so showUserResult can pass it on.
								count = conversation.getMsgCount();
								controller.getUsersInfo(param,num, null);
							}
						});
					}
				}).start();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 用于存放当前项子控件数据信息类
	 * 
	 * 
	 */
	class ViewHander {
		/**
		 * 用于显示群头像
		 */
		public FullRoundEdgeImageView chat_group_item_img;

		/**
		 * 用于显示群名称
		 */
		public TextView chat_group_item_name;
	}

}
