/*
 * Binds a list of timeline posts to list rows, and keeps each row's child views in a holder stored
 * in the row's tag so recycled rows skip the lookups. For each post it shows the avatar, name,
 * text, like count and post time. It shows a delete link only on the signed-in user's own posts,
 * and either pictures or an activity block chosen by the post type. Taps on the name, avatar,
 * content, comment area or activity block open detail or profile screens, and the delete link
 * hands the post to the controller. The like button sends a like or unlike request, updates the
 * post in the shared list and redraws. Images load through the hosting activity's image loader, so
 * the adapter needs that activity as its context.
 */
package com.dordatec.client.find.time.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.find.time.TimeDetailsActivity;
import com.dordatec.client.find.time.TimeMachineActivity;
import com.dordatec.client.find.time.TimeMainActivity;
import com.dordatec.client.find.time.controller.TimeMainController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.find.time.CTimeListVO;
import calrebex.vo.base.find.time.CTimeMainParam;

public class TimeMainAdapter extends BaseAdapter {
	
	private LayoutInflater lif;
	/**
	 * Posts in display order; positions given to listeners index into this list, and the like
	 * handler edits its entries in place.
	 */
	private List<CTimeListVO> data;
	/**
	 * Held as the concrete activity because rows use its imageLoader and getCompetitionOptions and
	 * start activities from it.
	 */
	private TimeMainActivity context;
	protected int zanNum;

	/**
	 * Swaps in a new post list and redraws; positions held by listeners are then read against this
	 * new list.
	 */
	public void setData(List<CTimeListVO> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}
	
	public TimeMainAdapter(Context context, List<CTimeListVO> data) {
		lif = LayoutInflater.from(context);
		// The cast throws ClassCastException unless the adapter is built from a TimeMainActivity.
		this.context = (TimeMainActivity) context;
		this.data = data;
		// A null list becomes empty, so getCount returns 0 instead of throwing.
		if (data == null)
			this.data = new ArrayList<CTimeListVO>();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}
	
	/**
	 * Holds the views found once per inflated row; it is stored as the row's tag so a recycled row
	 * skips findViewById.
	 */
	class ViewHander{
		public TextView time_item_argee_num;
		public LinearLayout time_item_dosomething_layout;
		/**头像**/
		public CircleImageView times_item_user_img;
		/**名字**/
		public TextView times_item_name;
		/**文字**/
		public TextView times_item_new_tv;
		/**自己删除**/
		public TextView times_item_isself;
		/**图片**/
		public ImageView times_item_new_img;
		public LinearLayout times_item_new_layout;
		public GridView times_item_new_gv;
		/**时间**/
		public TextView times_item_time_tv;
		/**赞**/
		public LinearLayout times_item_zan_layout;
		public ImageView times_item_zan_img;
		public TextView times_item_zan_tv;
		/**评论**/
		public LinearLayout times_item_PL_layout;
		/**干了什么 **/
		public ImageView time_item_dosomething_img;
		public TextView  time_item_dosomething_tv;
		/**显示动态信息**/
		public TextView times_item_doing_tv;

	}

	@Override
	public View getView(final int arg0, View v, ViewGroup arg2) {
		final ViewHander hander;
		// Only a fresh row is inflated and searched; a recycled row brings its holder back through
		// getTag.
		if (v==null) {
			hander = new ViewHander();
			v = lif.inflate(R.layout.times_item, null);
			hander.time_item_dosomething_layout = (LinearLayout) v.findViewById(R.id.time_item_dosomething_layout);
			hander.times_item_new_gv = (GridView) v.findViewById(R.id.times_item_new_gv);
			hander.times_item_new_img = (ImageView) v.findViewById(R.id.times_item_new_img);
			hander.times_item_new_layout = (LinearLayout) v.findViewById(R.id.times_item_new_layout);
			hander.times_item_user_img = (CircleImageView) v.findViewById(R.id.times_item_user_img);
			hander.times_item_name = (TextView)v.findViewById(R.id.times_item_name);
			hander.times_item_new_tv = (TextView)v.findViewById(R.id.times_item_new_tv);
			hander.times_item_isself = (TextView) v.findViewById(R.id.times_item_isself);
			hander.times_item_time_tv = (TextView) v.findViewById(R.id.times_item_time_tv);
			hander.times_item_zan_layout = (LinearLayout) v.findViewById(R.id.times_item_zan_layout);
			hander.times_item_zan_img = (ImageView) v.findViewById(R.id.times_item_zan_img);
			hander.times_item_zan_tv = (TextView) v.findViewById(R.id.times_item_zan_tv);
			hander.times_item_PL_layout = (LinearLayout) v.findViewById(R.id.times_item_PL_layout);
			hander.times_item_doing_tv = (TextView) v.findViewById(R.id.times_item_doing_tv);
			hander.time_item_dosomething_img = (ImageView) v.findViewById(R.id.time_item_dosomething_img);
			hander.time_item_dosomething_tv = (TextView) v.findViewById(R.id.time_item_dosomething_tv);
			hander.time_item_argee_num = (TextView) v.findViewById(R.id.time_item_argee_num);
			

			v.setTag(hander);
		} else {
			hander = (ViewHander) v.getTag();
		}
		
		//初始化点赞按钮
		if (data.get(arg0).getIsAgree()!=null&&data.get(arg0).getIsAgree()!=0) {
			hander.times_item_zan_tv.setText("取消");
			hander.times_item_zan_img.setImageResource(R.drawable.zan_false);
		}else {
			hander.times_item_zan_img.setImageResource(R.drawable.zan_true);
			hander.times_item_zan_tv.setText("赞");
		}
		
		//初始化头像
		context.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS+data.get(arg0).getIcon(),
				hander.times_item_user_img, context.getCompetitionOptions()); // 使用ImageLoader对图片进行加载
		
		//初始化名字
		hander.times_item_name.setText(data.get(arg0).getUserName());
		
		
		//初始化文字
		if (data.get(arg0).getInfo()!=null&&!data.get(arg0).getInfo().trim().equals("")) {
			hander.times_item_new_tv.setVisibility(View.VISIBLE);
			hander.times_item_new_tv.setText(data.get(arg0).getInfo().trim());
		}else {
			hander.times_item_new_tv.setVisibility(View.GONE);
		}
		
		//点赞数量
		if (data.get(arg0).getMessagesAgreenum()==null) {
			hander.time_item_argee_num.setText("点赞0次");
		}else {
			hander.time_item_argee_num.setText("点赞"+data.get(arg0).getMessagesAgreenum()+"次");
		}
		
		//初始化删除按钮
		if (data.get(arg0).getUid().equals(StaticConstant.userInfoResult.getPassport().getUid())) {
			hander.times_item_isself.setVisibility(View.VISIBLE);
		}else {
			hander.times_item_isself.setVisibility(View.GONE);
		}
		//初始化时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d H:mm:ss");
		hander.times_item_time_tv.setText(sdf.format(new Date(data.get(arg0).getTime())));
		
		//初始化图片
		hander.times_item_new_img.setVisibility(View.GONE);
		hander.time_item_dosomething_layout.setVisibility(View.GONE);
		hander.times_item_new_gv.setVisibility(View.GONE);
		hander.times_item_new_layout.setVisibility(View.VISIBLE);
		hander.times_item_doing_tv.setVisibility(View.GONE);
		if (data.get(arg0).getType().equals("1")) { //类型为普通
			if (data.get(arg0).getTimeMachineList()!=null&&data.get(arg0).getTimeMachineList().size()>0) {   //如果图片列表不为空
				// A single picture goes in the large image view; two or more go in the grid.
				if (data.get(arg0).getTimeMachineList().size() == 1) { //图片数量为1
					hander.times_item_new_img.setVisibility(View.VISIBLE);
					context.imageLoader.displayImage(
							AppData.URL_FILE_ADDRESS+data.get(arg0).getTimeMachineList().get(0).getPath(),
							hander.times_item_new_img, context.getCompetitionOptions()); // 使用ImageLoader对图片进行加载
				}else {
					// Grid height is set in raw pixels: five pictures get 380, while two or three
					// get 190.
					if (data.get(arg0).getTimeMachineList().size() > 3) {
						LinearLayout.LayoutParams lp=(android.widget.LinearLayout.LayoutParams) hander.times_item_new_gv.getLayoutParams();
						lp.height = 380;
						hander.times_item_new_gv.setLayoutParams(lp);
					} else {
						LinearLayout.LayoutParams lp=(android.widget.LinearLayout.LayoutParams) hander.times_item_new_gv.getLayoutParams();
						lp.height = 190;
						hander.times_item_new_gv.setLayoutParams(lp);
					}
					hander.times_item_new_gv.setVisibility(View.VISIBLE);
					// A new grid adapter is set on every bind so a recycled grid never shows the
					// previous post's pictures.
					TimeMaimItemGVAdapter adapter = new TimeMaimItemGVAdapter(data.get(arg0).getTimeMachineList(),context);
					hander.times_item_new_gv.setAdapter(adapter);
				}
				
			}
		}else if (data.get(arg0).getType().equals("2")) {  //类型为约战
			// Types 2, 3 and 4 hide the content block and show the same activity block, differing
			// only in the caption; the block's icon and text come from infoIcon and info.
			hander.times_item_new_layout.setVisibility(View.GONE);
			hander.times_item_doing_tv.setVisibility(View.VISIBLE);
			hander.time_item_dosomething_layout.setVisibility(View.VISIBLE);
			hander.times_item_doing_tv.setText("发起了约战");
			//初始化约战图标
			context.imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS+data.get(arg0).getInfoIcon(),
					hander.time_item_dosomething_img, context.getCompetitionOptions()); // 使用ImageLoader对图片进行加载
			hander.time_item_dosomething_tv.setText(data.get(arg0).getInfo());
		}else if (data.get(arg0).getType().equals("3")) {  //类型为战队
			hander.times_item_new_layout.setVisibility(View.GONE);
			hander.times_item_doing_tv.setVisibility(View.VISIBLE);
			hander.time_item_dosomething_layout.setVisibility(View.VISIBLE);
			hander.times_item_doing_tv.setText("创建了战队");
			//初始化战队图标
			context.imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS+data.get(arg0).getInfoIcon(),
					hander.time_item_dosomething_img, context.getCompetitionOptions()); // 使用ImageLoader对图片进行加载
			hander.time_item_dosomething_tv.setText(data.get(arg0).getInfo());
		}else if (data.get(arg0).getType().equals("4")) {  //类型为赛事
			hander.times_item_new_layout.setVisibility(View.GONE);
			hander.times_item_doing_tv.setVisibility(View.VISIBLE);
			hander.time_item_dosomething_layout.setVisibility(View.VISIBLE);
			hander.times_item_doing_tv.setText("报名了赛事");
			//初始化赛事图标
			context.imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS+data.get(arg0).getInfoIcon(),
					hander.time_item_dosomething_img, context.getCompetitionOptions()); // 使用ImageLoader对图片进行加载
			hander.time_item_dosomething_tv.setText(data.get(arg0).getInfo());
		}
		
		
		// One listener per bind carries this position and is shared by six views; the switch in
		// click tells them apart by view id.
		OnClickListener onclick = new click(arg0);
		hander.times_item_name.setOnClickListener(onclick);
		hander.times_item_user_img.setOnClickListener(onclick);
		hander.times_item_new_layout.setOnClickListener(onclick);
		hander.times_item_isself.setOnClickListener(onclick);
		hander.times_item_PL_layout.setOnClickListener(onclick);
		hander.time_item_dosomething_layout.setOnClickListener(onclick);
		// The anonymous listener captures this bind's holder and position, and is replaced each
		// time the row is rebound, so it acts on the post now shown.
		hander.times_item_zan_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label set above decides the direction: 赞 means the post is not liked yet.
				if (hander.times_item_zan_tv.getText().equals("赞")) {
					hander.times_item_zan_tv.setText("取消");
					hander.times_item_zan_img.setImageResource(R.drawable.zan_false);
					
					TimeMainController control = new TimeMainController(context);
					CTimeMainParam param = new CTimeMainParam();
					param.setMid(data.get(arg0).getId());// 此信息的ID
					// Type 0 marks the request as a like of post mid by the current user.
					param.setType("0");   //增加了赞
					param.setUid(StaticConstant.userInfoResult.getPassport().getUid());  // 赞信息的UID
					control.zanORPLDate(param);
					// The post is updated locally right after the request call, so a count of 4
					// becomes 5 and a null count becomes 1; notifyDataSetChanged then redraws the
					// count label.
					data.get(arg0).setIsAgree(1);
					// 点赞数为空时按0计算
					Integer agreeNum = data.get(arg0).getMessagesAgreenum();
					data.get(arg0).setMessagesAgreenum((agreeNum == null ? 0 : agreeNum)+1);
					notifyDataSetChanged();
				}else {
					hander.times_item_zan_tv.setText("赞");
					hander.times_item_zan_img.setImageResource(R.drawable.zan_true);
					
					CTimeMainParam param = new CTimeMainParam();
					param.setMid(data.get(arg0).getId());// 此信息的ID  
					param.setUid(StaticConstant.userInfoResult.getPassport().getUid());  // 赞信息的UID
					
					TimeMainController control = new TimeMainController(context);
					control.delZanDate(param);
					data.get(arg0).setIsAgree(0);
					// 点赞数为空时按0计算
					Integer agreeNum = data.get(arg0).getMessagesAgreenum();
					// Unlike lowers the stored count by one, for example from 5 to 4, and a null
					// count is written as 0.
					data.get(arg0).setMessagesAgreenum(agreeNum == null ? 0 : agreeNum-1);
					
					notifyDataSetChanged();
				}
				
			}
		});

		return v;
	}
	
	/**
	 * Position-bound listener that reads data at click time, so it uses whatever list is current
	 * when tapped.
	 */
	class click implements OnClickListener {
		public int num = 0;

		public click(int arg0) {
			num = arg0;
		}

		@Override
		public void onClick(View arg0) {
			Intent in = new Intent();
			switch (arg0.getId()) {
			// Content, comment area and activity block all open the detail screen with the post id
			// under timeId.
			case R.id.time_item_dosomething_layout:  //创建的各种事 
			case R.id.times_item_new_layout:
			case R.id.times_item_PL_layout:
				in.setClass(context, TimeDetailsActivity.class);
				in.putExtra("timeId", data.get(num).getId());
				context.startActivity(in);
				break;
			case R.id.times_item_user_img:  //人物头像
			case R.id.times_item_name:  //人物名字
				// Avatar and name open the user's timeline screen with the icon path, name and uid
				// as extras.
				in.setClass(context, TimeMachineActivity.class);
				in.putExtra("iconPath", data.get(num).getIcon());
				in.putExtra("userName", data.get(num).getUserName());
				in.putExtra("userId", data.get(num).getUid());
				context.startActivity(in);
				break;
			case R.id.times_item_isself:
				// Delete sends only the post id and passes the row position along with it.
				CTimeMainParam param = new CTimeMainParam();
				param.setId(data.get(num).getId());
				TimeMainController control = new TimeMainController(context);
				control.delMessageDate(param, num);
				break;
			}

		}

	}

}
