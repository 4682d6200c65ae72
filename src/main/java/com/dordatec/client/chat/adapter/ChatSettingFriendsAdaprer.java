/*
 * Binds a list of group members to item views that show each member's avatar and name. Tapping an
 * avatar opens PersonSelfInfoActivity with that member's uid. The owning ChatSettingActivity
 * supplies the image loader and display options for every avatar. setResult swaps the backing list
 * and redraws.
 */
package com.dordatec.client.chat.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.chat.ChatSettingActivity;
import com.dordatec.client.fight.PersonSelfInfoActivity;

import java.util.List;

import calrebex.vo.base.chat.ChatGroupUserVO;

/**
 * 
 * 描述：群组资料中，群成员图片list显示
 */
public class ChatSettingFriendsAdaprer extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ChatGroupUserVO> result;
	private ChatSettingActivity activity;
	/**
	 * Replaces the list reference and triggers a redraw; passing null makes getCount report zero
	 * rows.
	 */
	public void setResult(List<ChatGroupUserVO> list){
		this.result=list;
		notifyDataSetChanged();
	}
	public ChatSettingFriendsAdaprer(ChatSettingActivity context,List<ChatGroupUserVO> list){
		this.activity=context;
		this.result=list;
		this.inflater=LayoutInflater.from(activity);
	}
	@Override
	public int getCount() {
		return result == null ? 0 :result.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not guard against null, so it is only valid for positions
		// below getCount.
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.chat_setting_friend_hlv_item, null);
			viewHolder.my_friends_image=(CircleImageView) convertView.findViewById(R.id.my_friends_image_chat);
			viewHolder.my_friends_name_chat=(TextView) convertView.findViewById(R.id.my_friends_name_chat);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The avatar URL is the file-server prefix followed by the member's icon path.
		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS+result.get(position).getIconPath(),
				viewHolder.my_friends_image,
				activity.getCompetitionOptions());
		viewHolder.my_friends_name_chat.setText(result.get(position).getUserName());
		// A fresh listener is set on every bind, so a recycled view carries the position it now
		// shows, not the one it was created for.
		viewHolder.my_friends_image.setOnClickListener(new ImgClick(position));
		return convertView;
	}
	class ImgClick implements View.OnClickListener{
		private int num;
		public ImgClick(int num){
			this.num=num;
		}
		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			switch (v.getId()) {
			case R.id.my_friends_image_chat:
				//点击头像，查看个人资料
				intent.setClass(activity, PersonSelfInfoActivity.class);
				intent.putExtra("uId", result.get(num).getUid());
				activity.startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	private class ViewHolder{
		private CircleImageView my_friends_image;
		private TextView my_friends_name_chat;
	}
}
