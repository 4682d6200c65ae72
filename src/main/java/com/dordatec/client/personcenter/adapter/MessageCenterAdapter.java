/*
 * Backs a swipe-to-reveal message list of CMsgCenterVO entries. Each row shows a sender name and
 * avatar, the message content and, for type 4 messages, an agree button. The base class's item
 * manager is given each row and its position, and each action goes through a new
 * MsgCenterController before telling MessageCenterActivity to update. The list comes either from
 * the constructor or from setResult.
 */
package com.dordatec.client.personcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.find.swipdelete.SwipeLayout;
import com.dordatec.client.find.swipdelete.adapters.BaseSwipeAdapter;
import com.dordatec.client.personcenter.MessageCenterActivity;
import com.dordatec.client.personcenter.controller.MsgCenterController;

import java.util.List;

import calrebex.vo.base.CBaseStringIDParam;
import calrebex.vo.base.personal.CMsgCenterVO;
import calrebex.vo.base.personal.CPersonalDBParam;

public class MessageCenterAdapter extends BaseSwipeAdapter{
	
	private List<CMsgCenterVO> msgResult;
	private Context mContext;
	private MessageCenterActivity activity;
	
	/**
	 * Keeps the context, and keeps the activity used for inflating and image loading only when the
	 * context is a MessageCenterActivity. The message list stays null, so getCount returns 0 until
	 * setResult is called.
	 */
	public MessageCenterAdapter(Context mContext) {
		this.mContext = mContext;
		if (mContext instanceof MessageCenterActivity) {
			activity = (MessageCenterActivity) mContext;
		}
	}
	
	public MessageCenterAdapter(MessageCenterActivity msgActivity,List<CMsgCenterVO> result) {
		activity=msgActivity;
		msgResult=result;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe container id, whatever its position.
		return R.id.swipe;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup paret) {
		final ViewHander holder;
		if (convertView == null) {
			holder = new ViewHander();
			convertView = LayoutInflater.from(activity).inflate(R.layout.message_center_list_item, paret, false);
			holder.swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
			holder.my_friends_name = (TextView) convertView.findViewById(R.id.my_friends_name);
			holder.my_friends_image = (CircleImageView) convertView.findViewById(R.id.my_friends_image);
			holder.my_friends_signature = (TextView) convertView.findViewById(R.id.my_friends_signature);
			holder.agree_attend = (TextView) convertView.findViewById(R.id.agree_attend);
			holder.read =(TextView)convertView.findViewById(R.id.read);
			convertView.setTag(holder);
			// New rows are registered with the item manager through initialize; recycled rows are
			// passed to updateConvertView with their new position.
			mItemManger.initialize(convertView, position);
		} else {
			holder = (ViewHander) convertView.getTag();
			mItemManger.updateConvertView(convertView, position);
		}
		// A source of -1 shows the app icon and a fixed sender name instead of loading an avatar
		// from the file server.
		if(msgResult.get(position).getSource().equals(-1)){
			holder.my_friends_image.setImageResource(R.drawable.icon);
			holder.my_friends_name.setText("约战123");
		}else{
			holder.my_friends_name.setText(msgResult.get(position).getUserName());
			activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+msgResult.get(position).getIcon(), holder.my_friends_image, activity.getUserImageOptions());
		}
		holder.my_friends_signature.setText(msgResult.get(position).getContent());
		holder.read.setVisibility(View.VISIBLE);
		// The agree button appears only for type 4 messages. It is hidden otherwise, so a recycled
		// row does not keep the button from an earlier type 4 message.
		if(msgResult.get(position).getType().equals("4")){
			holder.agree_attend.setVisibility(View.VISIBLE);
			holder.agree_attend.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Accepting sends the message's jump value as the id, together with the
						// signed-in uid and username from StaticConstant.userInfoResult. It then
						// removes the message from the activity by the message's own id.
						CBaseStringIDParam param = new CBaseStringIDParam();
						MsgCenterController controller = new MsgCenterController(activity);
						param.setId(msgResult.get(position).getJump());
						param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
						param.setUserName(StaticConstant.userInfoResult.getPassport().getUsername());
						controller.agreeAttendTeam(param);
						activity.removeVO(msgResult.get(position).getId());
					}
				});
		}else{
			holder.agree_attend.setVisibility(View.GONE);
		}
		
		convertView.findViewById(R.id.ll_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deleting asks the controller to delete by message id, reports that id to the
				// activity and closes the swipe, so the reused row does not stay open.
				MsgCenterController controller = new MsgCenterController(activity);
				CPersonalDBParam param = new CPersonalDBParam();
				param.setId(msgResult.get(position).getId());
				controller.delMessageData(param);
				activity.showDeleMsgID(msgResult.get(position).getId());

				holder.swipeLayout.close();
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {

			Intent i = new Intent();
			@Override
			public void onClick(View v) {
				
			}
		});
		return convertView;
	}
	
	
	class ViewHander {
		public SwipeLayout swipeLayout;
		public CircleImageView my_friends_image;
		public TextView my_friends_name;
		public TextView my_friends_signature;
		public TextView agree_attend;
		public TextView read;
	}

	@Override
	public int getCount() {
		return msgResult == null ? 0 : msgResult.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position itself rather than the message.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Replaces the list and redraws it; a null list shows as empty through getCount.
	 */
	public void setResult(List<CMsgCenterVO> result){
		this.msgResult = result;
		notifyDataSetChanged();
	}
	
}
