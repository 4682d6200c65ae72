package com.dordatec.client.personcenter.adapter;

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
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.personcenter.MyFriendsActivity;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.friend.CFriendVO;

/**
 * 添加好友联系人列表的适配器
 * 
 * 
 */
public class CallListAdapter extends BaseAdapter implements View.OnClickListener {
	private ViewHolder viewHolder = null;
	private MyFriendsActivity  activity;
	private LayoutInflater inflater;
	private List<CFriendVO> result;
	private int position;
	private int positionmARK;
	private String huanxinUsername,huanxinAccourt;
	/**
	 * A null list becomes an empty one here, but setResult may still store null. getCount guards
	 * against that.
	 */
	public CallListAdapter(MyFriendsActivity activity, List<CFriendVO> result) {
		this.activity = activity;
		this.result = result;
		if(this.result ==null){
			this.result = new ArrayList<CFriendVO>();
		}
		inflater = LayoutInflater.from(activity);
	}
	
	public void setResult(List<CFriendVO> result) {
		this.result = result;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return result==null?0:result.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflating with a null parent discards the root layout's own layout_ attributes.
	 */
	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.invite_friedns_list_adapter,
					null);
			viewHolder = new ViewHolder();
			viewHolder.my_friends_image = (CircleImageView) convertView
					.findViewById(R.id.my_friends_image);
			viewHolder.my_friends_sex = (ImageView) convertView
					.findViewById(R.id.my_friends_sex);
			viewHolder.myfriend_check_state =(ImageView) convertView
					.findViewById(R.id.myfriend_check_state);
			viewHolder.my_friends_name = (TextView) convertView
					.findViewById(R.id.my_friends_name);
			viewHolder.my_friends_age = (TextView) convertView
					.findViewById(R.id.my_friends_age);
			viewHolder.my_friends_hobby = (LinearLayout) convertView
					.findViewById(R.id.my_friends_like);
			viewHolder.send_message = (LinearLayout) convertView
					.findViewById(R.id.send_message);
			viewHolder.chat_relativelayout = (RelativeLayout)convertView.findViewById(R.id.chat_relativelayout);
		    viewHolder.to_chat_man =(LinearLayout) convertView.findViewById(R.id.to_chat_man);
		    viewHolder.item_two = (LinearLayout) convertView.findViewById(R.id.item_two);
		    viewHolder.one_relativelayout =(RelativeLayout) convertView.findViewById(R.id.one_relativelayout);
		    viewHolder.no_read_message_layout =(RelativeLayout) convertView.findViewById(R.id.no_read_message_layout);
		    viewHolder.no_read_message_text =(TextView) convertView.findViewById(R.id.no_read_message_text);
		    viewHolder.my_friends_distance =(TextView)convertView.findViewById(R.id.my_friends_distance);
		    viewHolder.my_friends_signature=(TextView) convertView.findViewById(R.id.my_friends_signature);
		    viewHolder.my_friends_distance =(TextView) convertView.findViewById(R.id.my_friends_distance);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Only a count of exactly 0 hides the unread badge. Any other value is shown as its
		// number.
		if(result.get(position).getUnReasMess() == 0){
			viewHolder.no_read_message_layout.setVisibility(View.GONE);
		}else{
			viewHolder.no_read_message_layout.setVisibility(View.VISIBLE);
			viewHolder.no_read_message_text.setText(String.valueOf(result.get(position).getUnReasMess()));
		}
		
		// The check mark used elsewhere is always hidden in this list.
		viewHolder.myfriend_check_state.setVisibility(View.GONE);

		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+result.get(position).getIconPath(), viewHolder.my_friends_image,
				activity.getUserImageOptions());	
		
		// Only "男" and "女" set an icon. Any other gender name leaves the image the view already
		// had.
		if (result.get(position).getGenderName() != null) {
			if (result.get(position).getGenderName().equals("男")) {
				viewHolder.my_friends_sex.setImageResource(R.drawable.man_gong);
			} else if (result.get(position).getGenderName().equals("女")) {
				viewHolder.my_friends_sex.setImageResource(R.drawable.women_shou);
			}	
		}
		viewHolder.my_friends_distance.setVisibility(View.GONE);
			// A null age shows "0岁", while a present age is shown as the bare number.
			if (result.get(position).getAge() != null) {
				viewHolder.my_friends_age.setText("" + result.get(position).getAge());
			} else {
				viewHolder.my_friends_age.setText("0岁");
			}
		viewHolder.my_friends_name.setText(result.get(position).getUserName());
		viewHolder.my_friends_name.setText(result.get(position).getUserName());
		// Recycled rows keep the hobby icons of their previous item, so they are cleared before
		// any are added again.
		viewHolder.my_friends_hobby.removeAllViews();
		viewHolder.my_friends_name.setText(result.get(position).getUserName());
		if(result.get(position).getSign() !=null){
			viewHolder.my_friends_signature.setText(result.get(position).getSign());
		}else{
			viewHolder.my_friends_signature.setText("");
		}
		
		// loveSports is a comma-separated list of sport codes. At most 5 icons are drawn, followed
		// by "..." if there are more, so 7 codes show 5 icons and "...". An unknown code still
		// adds a blank ImageView that takes up a slot.
		if (result.get(position).getLoveSports() != null
				&& !result.get(position).getLoveSports().equals("")) {// 爱好的计算
			String[] likes = result.get(position).getLoveSports().split(",");
			viewHolder.my_friends_hobby.removeAllViews();
			LinearLayout.LayoutParams NoPadding = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins in LayoutParams are raw pixels, not dp.
			NoPadding.leftMargin = 3;
			int iconCount = 0;
			//爱好最多放5个哦
			if(likes.length >5){
				iconCount = 5;
			}else {
				iconCount = likes.length;
			}
			//根据爱好的长度进行绘制爱好图片
			for (int i = 0; i < iconCount; i++) {

				ImageView view = new ImageView(convertView.getContext());
				if (likes[i].equals("YDLX_0001")) {
					view.setImageResource(R.drawable.like_lanqiu);

				} else if (likes[i].equals("YDLX_0002")) {
					view.setImageResource(R.drawable.like_zuqiu);

				} else if (likes[i].equals("YDLX_0003")) {
					view.setImageResource(R.drawable.like_pingpangqiu);

				} else if (likes[i].equals("YDLX_0004")) {
					view.setImageResource(R.drawable.like_yumaoqiu);

				} else if (likes[i].equals("YDLX_0005")) {
					view.setImageResource(R.drawable.like_taiqiu);

				} else if (likes[i].equals("YDLX_0006")) {
					view.setImageResource(R.drawable.like_wangqiu);

				} else if (likes[i].equals("YDLX_0007")) {
					view.setImageResource(R.drawable.like_youyong);

				} else if (likes[i].equals("YDLX_0008")) {
					view.setImageResource(R.drawable.like_gaoerfu);

				} else if (likes[i].equals("YDLX_0009")) {
					view.setImageResource(R.drawable.like_run);

				} else if (likes[i].equals("YDLX_0010")) {
					view.setImageResource(R.drawable.like_gongfu);

				} else if (likes[i].equals("YDLX_0011")) {
					view.setImageResource(R.drawable.like_shejian);

				} else if (likes[i].equals("YDLX_0012")) {
					view.setImageResource(R.drawable.like_saiche);

				} else if (likes[i].equals("YDLX_0013")) {
					view.setImageResource(R.drawable.like_paiqiu);

				} else if (likes[i].equals("YDLX_0014")) {
					view.setImageResource(R.drawable.like_huaxue);

				} else if (likes[i].equals("YDLX_0015")) {
					view.setImageResource(R.drawable.like_qipai);

				}
                 viewHolder.my_friends_hobby.addView(view, NoPadding);
			}
			
			
			//如果爱好长度超过5,就显示...
			if(likes.length >5){
				TextView v = new TextView(convertView.getContext());
				v.setText("...");
				viewHolder.my_friends_hobby.addView(v);
			}

		}
		// The row position travels in the view tag. onClick casts it back to Integer to find the
		// friend, and the lookup happens at click time against whatever list is current then.
		viewHolder.my_friends_image.setTag(position);
		viewHolder.one_relativelayout.setTag(position);
		viewHolder.my_friends_image.setOnClickListener(this);
		viewHolder.one_relativelayout.setOnClickListener(this);
		return convertView;
	}

	private class ViewHolder {
		private CircleImageView  my_friends_image;
		private ImageView my_friends_sex,myfriend_check_state;
		private TextView my_friends_name,my_friends_age,my_friends_distance,
		my_friends_signature,no_read_message_text;
		private LinearLayout my_friends_hobby, send_message,item_two;
		private LinearLayout to_chat_man;
		private RelativeLayout chat_relativelayout;
		private RelativeLayout one_relativelayout,no_read_message_layout;

	}
	
	/**
	 * The adapter is the shared listener for the avatar and the row body, and it dispatches by
	 * view id.
	 */
	@Override
	public void onClick(View view) {
		 Intent intent=new Intent();
		switch (view.getId()) {
		case R.id.one_relativelayout:
			// 跳到聊天界面
			intent.setClass(activity,ChatMainActivity.class);
			// The uid goes to the chat screen as a String under "userAccount". The profile screen
			// below receives it as an Integer under "uId".
			huanxinUsername = String.valueOf(result.get((Integer) view.getTag()).getUid());
			intent.putExtra("userAccount", huanxinUsername);
			intent.putExtra("username", result.get((Integer) view.getTag()).getUserName());
			intent.putExtra("userPicture", result.get((Integer) view.getTag()).getIconPath());
			view.getContext().startActivity(intent);
			break;
		
		 case R.id.my_friends_image: // 点击头像进入好友具体信息
			 intent.setClass(activity, PersonSelfInfoActivity.class);
			 intent.putExtra("uId", Integer.valueOf(result.get((Integer) view.getTag()).getUid()));
	         view.getContext().startActivity(intent);
		
		break;

		default:
			break;
		}
	}
}
