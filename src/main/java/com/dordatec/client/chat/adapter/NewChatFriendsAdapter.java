/*
 * Backs a swipe-to-delete list of message-center entries, each row showing a user's avatar and
 * name, with a menu revealed by swiping. The BaseSwipeAdapter base supplies mItemManger, which
 * getView initializes for new rows and updates for recycled ones, so swipe state follows the
 * position. Tapping the menu sends a delete request through NewFriendsController with the entry's
 * id and position, then closes the row.
 */
package com.dordatec.client.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.chat.NewFriendsActivity;
import com.dordatec.client.chat.controller.NewFriendsController;
import com.dordatec.client.find.swipdelete.SwipeLayout;
import com.dordatec.client.find.swipdelete.adapters.BaseSwipeAdapter;

import java.util.List;

import calrebex.vo.base.personal.CMsgCenterVO;
import calrebex.vo.base.personal.CPersonalDBParam;

public class NewChatFriendsAdapter extends BaseSwipeAdapter {
	private List<CMsgCenterVO> teamResult;
	private NewFriendsActivity activity;
	private Context context;
	/**
	 * Swaps the backing list and redraws; a null list yields zero rows through getCount.
	 */
	public void setTeamResult(List<CMsgCenterVO> list){
		this.teamResult=list;
		notifyDataSetChanged();
	}
	
	/**
	 * Sets context, and activity when context is a NewFriendsActivity. teamResult stays null, so
	 * the list shows empty until setTeamResult is called.
	 */
	public NewChatFriendsAdapter(Context context) {
		this.context = context;
		if (context instanceof NewFriendsActivity) {
			this.activity = (NewFriendsActivity) context;
		}
	}

	/**
	 * Unlike the single-argument constructor, this one leaves context unset; getView only reads
	 * activity.
	 */
	public NewChatFriendsAdapter(NewFriendsActivity newFriendsActivity,List<CMsgCenterVO> list) {
		this.activity = newFriendsActivity;
		this.teamResult = list;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row returns the same id, that of the SwipeLayout inside the item layout, which
		// getView also looks up.
		return R.id.swipe;
	}
	class ViewHander{
		public SwipeLayout swipeLayout;
		public TextView my_friends_name;
		private CircleImageView my_friends_image;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHander holder;
		if(convertView==null){
			// item视图元素控制
			holder = new ViewHander();
			// Inflated against parent without attaching, so the row's layout params are applied
			// while the list adds the view itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.new_friends_list_item,parent, false);
			holder.swipeLayout=(SwipeLayout) convertView.findViewById(R.id.swipe);
			// 好友名字
			holder.my_friends_name = (TextView) convertView.findViewById(R.id.my_friends_name);
			// 好友头像
			holder.my_friends_image = (CircleImageView) convertView.findViewById(R.id.my_friends_image);
			convertView.setTag(holder);
			mItemManger.initialize(convertView, position);
		}else{
			holder = (ViewHander) convertView.getTag();
			mItemManger.updateConvertView(convertView, position);
		}
		// 加载好友头像
		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS+teamResult.get(position).getIcon(),
				holder.my_friends_image, activity.getCompetitionOptions());
		holder.my_friends_name.setText(teamResult.get(position).getUserName());
//		监听删除事件
		convertView.findViewById(R.id.ll_menu).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						NewFriendsController controller=new NewFriendsController(activity);
						CPersonalDBParam param=new CPersonalDBParam();
						param.setId(teamResult.get(position).getId());
						controller.delData(param,position);
						holder.swipeLayout.close();
					}

				});
		return convertView;
	}
	@Override
	public int getCount() {
		return teamResult == null ?0 : teamResult.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
