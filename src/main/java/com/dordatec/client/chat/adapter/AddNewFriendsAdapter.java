/*
 * List adapter for AddNewFriendsActivity that shows each friend's avatar, gender badge, age,
 * signature, name and up to five hobby icons. Each row reuses the view it is given when one is
 * passed in, and keeps its child views in a ViewHolder stored as the row's tag. Images load
 * through the activity's imageLoader with its getUserImageOptions. Tapping a row or its avatar
 * opens PersonSelfInfoActivity for that friend, found from the position stored in the clicked
 * view's tag. setResult swaps in a new list and refreshes the list view.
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
import com.dordatec.client.chat.AddNewFriendsActivity;
import com.dordatec.client.fight.PersonSelfInfoActivity;

import java.util.List;

import calrebex.vo.base.friend.CFriendVO;

/**
 * 添加新战友列表适配器类
 * 
 * 
 */
public class AddNewFriendsAdapter extends BaseAdapter implements
		View.OnClickListener {
	// 声明变量
	private List<CFriendVO> result;
	/**
	 * Supplies imageLoader and getUserImageOptions, and serves as the context for the inflater and
	 * the click intents.
	 */
	private AddNewFriendsActivity activity;
	private LayoutInflater inflater;

	public void setResult(List<CFriendVO> result) {
		this.result = result;
		notifyDataSetChanged();
	}

	/**
	 * 构造方法
	 * 
	 * */
	public AddNewFriendsAdapter(AddNewFriendsActivity addNewFriendsActivity, List<CFriendVO> friendList) {
		this.activity = addNewFriendsActivity;
		this.result = friendList;
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * 返回要绑定的条数
	 * */
	@Override
	public int getCount() {
		
		// A null list shows no rows.
		return result==null?0:result.size();
	}

	/**
	 * 未使用，始终返回null
	 * */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	/**
	 * 未使用，始终返回0
	 * */
	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	/**
	 * 动态的生成View子项。
	 * 
	 * */
	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View listItemView, ViewGroup arg2) {
		// 声明变量
		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in; otherwise its cached holder
		// is read back from the tag.
		if (listItemView == null) {
			listItemView = inflater.inflate(R.layout.invite_friedns_list_adapter, null);
			holder = new ViewHolder();
			holder.one_relativelayout=(RelativeLayout)listItemView.findViewById(R.id.one_relativelayout);
			holder.my_friends_image = (CircleImageView)listItemView.findViewById(R.id.my_friends_image);
			holder.my_friends_sex=(ImageView)listItemView.findViewById(R.id.my_friends_sex);
			holder.my_friends_sex_ll=(LinearLayout)listItemView.findViewById(R.id.my_friends_sex_backgroud);
			holder.my_friends_name=(TextView)listItemView.findViewById(R.id.my_friends_name);
			holder.my_friends_age=(TextView)listItemView.findViewById(R.id.my_friends_age);
			holder.my_friends_hobby=(LinearLayout)listItemView.findViewById(R.id.my_friends_like);
			holder.myfriend_check_state=(ImageView)listItemView.findViewById(R.id.myfriend_check_state);
			holder.my_friends_signature=(TextView)listItemView.findViewById(R.id.my_friends_signature);
			listItemView.setTag(holder);
		}else{
			holder = (ViewHolder) listItemView.getTag();
		}
		
		// The check mark in this shared row layout is always hidden here.
		holder.myfriend_check_state.setVisibility(View.GONE);
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+ result.get(position).getIconPath(),
				holder.my_friends_image,activity.getUserImageOptions());
		
		// The badge is reset first because recycled rows keep their old values; a gender other
		// than "男" or "女" leaves it blank.
		holder.my_friends_sex_ll.setBackgroundResource(0);
		holder.my_friends_sex.setImageDrawable(null);
		if (result.get(position).getGenderName() != null) {
			if (result.get(position).getGenderName().equals("男")) {
				holder.my_friends_sex_ll.setBackgroundResource(R.drawable.sex_backgroud);
				holder.my_friends_sex.setImageResource(R.drawable.sex_man);
			}else if (result.get(position).getGenderName().equals("女")) {
				holder.my_friends_sex_ll.setBackgroundResource(R.drawable.sex_backgroud_weman);
				holder.my_friends_sex.setImageResource(R.drawable.sex_weman);
			}
		}
		
		if (result.get(position).getAge() != null) {
			holder.my_friends_age.setText(result.get(position).getAge().toString());
		}else{
			holder.my_friends_age.setText("未知。");
		}
		
		if (result.get(position).getSign() != null) {
			holder.my_friends_signature.setText(result.get(position).getSign());
		}else{
			holder.my_friends_signature.setText("");
		}
		
		// Cleared on every bind so a recycled row does not pile up icons from earlier friends.
		holder.my_friends_hobby.removeAllViews();
		holder.my_friends_name.setText(result.get(position).getUserName());
		if(result.get(position).getLoveSports()!=null&&!result.get(position).getLoveSports().equals("")){
			// loveSports holds comma-separated codes, each mapped below to one icon.
			String[] like= result.get(position).getLoveSports().split(",");
			holder.my_friends_hobby.removeAllViews() ;
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mParams.leftMargin = 3;
			// At most five icons are drawn. For example, seven codes give five icons followed by a
			// "..." text view.
			int count=like.length;
			if (like.length>5) {
				count=5;
			}
			for (int i=0;i<count;i++) {
				ImageView imageView = new ImageView(listItemView.getContext());
				// A code not matched below still adds an empty ImageView that takes one of the
				// five slots.
				if(like[i].equals("YDLX_0001")){
					imageView.setImageResource(R.drawable.like_lanqiu);
				}else if (like[i].equals("YDLX_0002")) {
					imageView.setImageResource(R.drawable.like_zuqiu);
				}else if (like[i].equals("YDLX_0003")) {
					imageView.setImageResource(R.drawable.like_pingpangqiu);
				}else if (like[i].equals("YDLX_0004")) {
					imageView.setImageResource(R.drawable.like_yumaoqiu);
				}else if (like[i].equals("YDLX_0005")) {
					imageView.setImageResource(R.drawable.like_taiqiu);
				}else if (like[i].equals("YDLX_0006")) {
					imageView.setImageResource(R.drawable.like_wangqiu);
				}else if(like[i].equals("YDLX_0007")){
					imageView.setImageResource(R.drawable.like_youyong);
				}else if (like[i].equals("YDLX_0008")) {
					imageView.setImageResource(R.drawable.like_gaoerfu);
				}else if (like[i].equals("YDLX_0009")) {
					imageView.setImageResource(R.drawable.like_run);
				}else if (like[i].equals("YDLX_0010")) {
					imageView.setImageResource(R.drawable.like_gongfu);
				}else if (like[i].equals("YDLX_0011")) {
					imageView.setImageResource(R.drawable.like_shejian);
				}else if (like[i].equals("YDLX_0012")) {
					imageView.setImageResource(R.drawable.like_saiche);
				}else if(like[i].equals("YDLX_0013")){
					imageView.setImageResource(R.drawable.like_paiqiu);
				}else if (like[i].equals("YDLX_0014")) {
					imageView.setImageResource(R.drawable.like_huaxue);
				}else if (like[i].equals("YDLX_0015")) {
					imageView.setImageResource(R.drawable.like_qipai);
				}
				holder.my_friends_hobby.addView(imageView, mParams);
			}
			if (like.length>5) {
				
				TextView more = new TextView(listItemView.getContext());
				more.setText("...");
				holder.my_friends_hobby.addView(more);
			}
		}
		
		// Both clickable views carry the row position so the single onClick can look up the
		// friend; the list must not change between binding and the tap.
		holder.one_relativelayout.setTag(position);
		holder.my_friends_image.setTag(position);
		
		// 添加适配器监听器
		holder.one_relativelayout.setOnClickListener(this);
		holder.my_friends_image.setOnClickListener(this);
		
		return listItemView;
	}
	/**
	 * holder类
	 * 
	 * */
	private class ViewHolder {
		private CircleImageView my_friends_image;// 用户头像
		private ImageView my_friends_sex;// 性别
		private LinearLayout my_friends_sex_ll;// 性别背景颜色
		private TextView my_friends_name;// 名字
		private TextView my_friends_age;// 年龄
		private TextView my_friends_signature;// 签名
		private LinearLayout my_friends_hobby;// 爱好
		private ImageView myfriend_check_state;// 选择状态
		private RelativeLayout one_relativelayout;
	}

	/**
	 * 绑定队友点击监听器方法
	 * 
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch(v.getId()){
		case R.id.one_relativelayout:
		case R.id.my_friends_image:
			intent.setClass(activity, PersonSelfInfoActivity.class);
			// The tag is the Integer position set in getView and indexes result at the time of the
			// tap.
			intent.putExtra("uId", result.get(((Integer) v.getTag()).intValue()).getUid());
			v.getContext().startActivity(intent);
			break;
		default:
			break;
		}
	}
}
