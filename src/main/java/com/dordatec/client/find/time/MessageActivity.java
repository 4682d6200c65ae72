/*
 * Shows a paged list of notifications about the current user (likes, comments and replies) and
 * opens the related post when a row is tapped. onResume and pull-to-refresh reset the request to
 * page 1 with type 0, while load-more moves to the next page with type 1. getdata fills the shared
 * param with the user id and page and hands it to a new TimeNewsAboutMeController. showResult
 * takes a result page, replaces or extends the shared result list, and stops the list's
 * indicators. MessageAdapter draws rows straight from that list, and Click reads it again by
 * position.
 */
package com.dordatec.client.find.time;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.find.time.controller.TimeNewsAboutMeController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.find.time.CTimeNewsParam;
import calrebex.vo.base.find.time.CTimeNewsReuslt;
import calrebex.vo.base.find.time.CTimeNewsVO;

public class MessageActivity extends CalreBexBaseActivity implements View.OnClickListener{

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView tv_activity_title_right;
	private BaseListView message_listview; 
	private MessageAdapter messageAdapter;
	/**
	 * Shared by showResult, which fills it, by MessageAdapter, which draws it, and by Click, which
	 * reads the tapped entry by index, so all three must agree on positions.
	 */
	private List<CTimeNewsVO> result = new ArrayList<CTimeNewsVO>();
	/**
	 * One request object is reused for every fetch; type is 0 for a first-page load and 1 for
	 * load-more, and uid and page are rewritten in getdata just before each request.
	 */
	private CTimeNewsParam param = new CTimeNewsParam();
	private LayoutInflater inflater;
	/**
	 * Page numbers start at 1; load-more raises this before the request and showResult lowers it
	 * again when that page comes back empty.
	 */
	private int pageIndex = 1;
	private RelativeLayout more_messageClick;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_message);
		inflater = LayoutInflater.from(this);
		initView();
	}
	
	private void initView(){
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);
		
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("消息");
		
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setText("清空");
		tv_activity_title_right.setOnClickListener(this);
		
		message_listview = (BaseListView) findViewById(R.id.message_listview);
		more_messageClick = (RelativeLayout) inflater.inflate(R.layout.time_message_item_more,
				null).findViewById(R.id.more_messageClick);
		
		messageAdapter = new MessageAdapter();
		
		// Starts as a first-page request before any fetch has been made.
		param.setType(0);
		
		message_listview.setAdapter(messageAdapter);
		
		
		message_listview.setPullLoadEnable(true);
		message_listview.setPullRefreshEnable(true);
		
		message_listview.setXListViewListener(new BaseListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// A refresh always restarts from page 1, so showResult will replace the list
				// rather than append to it.
				pageIndex = 1;
				param.setType(0);
				getdata();
			}

			@Override
			public void onLoadMore() {
				
				param.setType(1);
				// Incremented before the fetch, e.g. from 1 to 2 on the first load-more;
				// showResult takes it back if page 2 is empty.
				pageIndex++;
				getdata();
			}
		});
		
		more_messageClick.setOnClickListener(this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Fetches the first page on every return to this screen, replacing the list.
		pageIndex = 1;
		param.setType(0);
		getdata();
		
	}

	/**
	 * Reads the uid from StaticConstant.userInfoResult on every call, so that result and its
	 * passport must already be set before any fetch.
	 */
	private void getdata(){
		TimeNewsAboutMeController controller = new TimeNewsAboutMeController(this);
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		param.setPage(pageIndex);
		controller.getDate(param);
		
		
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		// Empties only the local list and sends no request, so the next onResume fetches page 1
		// and fills it again.
		case R.id.tv_activity_title_right:
			if(result != null){
				result.clear();
				messageAdapter.notifyDataSetChanged();
			}
			
			break;
		}
		
	}
	
	/**
	 * Handles one fetched page and always ends by stopping both the refresh and the load-more
	 * indicators, whichever one started the fetch.
	 */
	public void showResult(CTimeNewsReuslt cTimeNewsResult){
		if (cTimeNewsResult.getAboutMeComments() == null
				|| cTimeNewsResult.getAboutMeComments().size() == 0) {
			showToast("没有更多数据");
			// Example: a load-more asks for page 3 and gets nothing, so pageIndex returns to 2 and
			// the next load-more asks for page 3 again; an empty page 1 instead empties the list.
			if (pageIndex > 1) {
				pageIndex--;
			} else if (result != null) {
				result.clear();
				messageAdapter.notifyDataSetChanged();
			}
		} else {
			// Page 1 replaces the current entries, and any later page is appended after them.
			if(pageIndex == 1){
				if(result != null){
					result.clear();
				}	
			}
			result.addAll(cTimeNewsResult.getAboutMeComments());
			messageAdapter.notifyDataSetChanged();
		}
		

		message_listview.stopRefresh();
		message_listview.stopLoadMore();
	}
	
	class MessageAdapter extends BaseAdapter{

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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Inflates and looks up the row views only once per new row; recycled rows get them
			// back from the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_message_item, null);
				viewHolder.user_photo = (CircleImageView)convertView.findViewById(R.id.user_photo);
				viewHolder.user_name = (TextView)convertView.findViewById(R.id.user_name);
				viewHolder.user_comment= (TextView)convertView.findViewById(R.id.user_comment);
				viewHolder.user_zan = (ImageView)convertView.findViewById(R.id.user_zan);
				viewHolder.user_time = (TextView)convertView.findViewById(R.id.user_time);
				viewHolder.user_show_pic = (ImageView)convertView.findViewById(R.id.user_show_pic);
				viewHolder.user_show_text = (TextView)convertView.findViewById(R.id.user_show_text);
				viewHolder.message_middle_layout = (LinearLayout)convertView.findViewById(R.id.message_middle_layout);
				viewHolder.time_message_item_layout = (LinearLayout)convertView.findViewById(R.id.time_message_item_layout);
				convertView.setTag(viewHolder);
			}
			else {
				 viewHolder = (ViewHolder) convertView.getTag();
			}
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS+result.get(position).getIconPath(), viewHolder.user_photo, getCompetitionOptions());
			viewHolder.user_name.setText(result.get(position).getUserName());
			// A recycled row keeps the visibility its last position left, so every optional view
			// is reset here before this entry decides what to show.
			viewHolder.user_zan.setVisibility(View.GONE);
			viewHolder.user_show_pic.setVisibility(View.GONE);
			viewHolder.user_show_text.setVisibility(View.GONE);
			viewHolder.user_comment.setVisibility(View.VISIBLE);
			// Shows day of month and time, e.g. the 5th at 14:07 becomes "05日 14:07"; getTime is
			// passed to Date as epoch milliseconds.
			SimpleDateFormat sdf=new SimpleDateFormat("dd日 HH:mm");
			viewHolder.user_time.setText(sdf.format(new Date(result.get(position).getTime())));
			// The preview is picked in order: pContent, then mContent, then the first picture in
			// mpics; if none is present, both preview views stay hidden.
			if (result.get(position).getpContent() != null
					&&!result.get(position).getpContent().equals("")) {
				viewHolder.user_show_text.setVisibility(View.VISIBLE);
				viewHolder.user_show_text.setText(result.get(position).getpContent());
			} else if (result.get(position).getmContent() != null
					&&!result.get(position).getmContent().equals("")) {
				viewHolder.user_show_text.setVisibility(View.VISIBLE);
				viewHolder.user_show_text.setText(result.get(position).getmContent());
			}else if(result.get(position).getMpics() !=null&&result.get(position).getMpics().size() >0){
				viewHolder.user_show_pic.setVisibility(View.VISIBLE);
				imageLoader.displayImage(AppData.URL_FILE_ADDRESS+result.get(position).getMpics().get(0).getPath(), viewHolder.user_show_pic, getCompetitionOptions());
			}
			
			// Type 1 shows info as it is, type 0 is a like and shows the like icon with a fixed
			// text, and type 3 is a reply prefixed with the sender's name.
			if(result.get(position).getType().equals(1)){
				viewHolder.user_comment.setText(result.get(position).getInfo());
			}
			else if(result.get(position).getType().equals(0)){
				viewHolder.user_zan.setVisibility(View.VISIBLE);
				viewHolder.user_comment.setText(result.get(position).getUserName()+"赞了你！");
			}else if(result.get(position).getType().equals(3)){
				viewHolder.user_comment.setText(result.get(position).getUserName()+"回复你："+result.get(position).getInfo());
			}
			
			// Gives each bind its own listener holding this position, because getItem and
			// getItemId return nothing useful.
			viewHolder.time_message_item_layout.setOnClickListener(new Click(position));
			return convertView;
		}
		
	}
	
	/**
	 * Opens the detail screen for the entry whose list index was captured when the row was bound.
	 */
	class Click implements View.OnClickListener{

		int num =0;
		  public Click(int num) {
	            super();
	            this.num = num;
	        }
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.time_message_item_layout:
				intent.setClass(MessageActivity.this, TimeDetailsActivity.class);
				// The entry's mid is passed under the "timeId" key.
				intent.putExtra("timeId", result.get(num).getMid());
				startActivity(intent);
				break;
			}
		}
		
	}
	
	private class ViewHolder {
		private CircleImageView user_photo;
		private TextView user_name;
		private TextView user_comment;
		private ImageView user_zan;
		private TextView user_time;
		private ImageView user_show_pic;
		private TextView user_show_text;
		private LinearLayout message_middle_layout;
		private LinearLayout time_message_item_layout;

	}

}
