/*
 * Shows a paged feed of CTimeListVO entries below a header holding the signed-in user's avatar,
 * name and an optional new-message banner, and sends taps on the title and header to other
 * screens. getdate copies pageIndex and the user id from StaticConstant.userInfoResult into the
 * shared param and passes it to TimeMainController. showResult appends each returned page to data
 * and pushes it into the adapter. Pull-to-refresh, load-more and a return from the publish screen
 * all reset or move pageIndex before calling getdate. initView runs in onCreate, before onResume
 * creates data and starts the first load.
 */
package com.dordatec.client.find.time;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.find.pop.SelectPicPopupWindow;
import com.dordatec.client.find.time.adapter.TimeMainAdapter;
import com.dordatec.client.find.time.controller.TimeMainController;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.find.time.CTimeListResult;
import calrebex.vo.base.find.time.CTimeListVO;
import calrebex.vo.base.find.time.CTimeMainParam;

public class TimeMainActivity extends CalreBexBaseActivity implements View.OnClickListener{

	ListView listView;

	private TextView tv_activity_title,tv_activity_title_right;
	private ImageView iv_activity_title_left;
	private SelectPicPopupWindow menuWindow;//对话框

	private LinearLayout time_main_self_timer,time_main_news_layout;
	private CircleImageView friends_center_image;
	private TextView	self_name,time_header_new_tv;

	/**
	 * Stays null until the first onResume, so the adapter built in initView receives null;
	 * showResult later hands it the list through setData.
	 */
	private List<CTimeListVO> data;
	private TimeMainAdapter adapter;
	private CTimeMainParam param = new CTimeMainParam();
	private BaseListView time_main_lvnews;
	/**
	 * A 1-based page number sent with each request; showResult steps it back when a page comes
	 * back empty.
	 */
	private int pageIndex = 1;
	/**
	 * The new-message count from the launching Intent, 0 when the extra is absent.
	 */
	private Integer aboutMeNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_main);
		aboutMeNum = getIntent().getIntExtra("aboutMeNum", 0);
		initView();
	}
	@Override
	protected void onResume() {
		// Only the first resume finds data null, so coming back from other screens does not reload
		// the feed.
		if(data==null){
			data = new ArrayList<CTimeListVO>();
			getdate();
		}
		super.onResume();
	}
	private void getdate(){
		TimeMainController controller = new TimeMainController(this);
		param.setPage(pageIndex);
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		controller.getDate(param);
	}
	private void initView(){
		//获得listview
		time_main_lvnews = (BaseListView) findViewById(R.id.time_main_lvnews);
		time_main_lvnews.setPullLoadEnable(true);
		time_main_lvnews.setPullRefreshEnable(true);

		//添加头
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.time_lv_header, null);
		time_main_self_timer = (LinearLayout) view.findViewById(R.id.time_main_self_timer);
		time_main_news_layout = (LinearLayout) view.findViewById(R.id.time_main_news_layout);

		friends_center_image = (CircleImageView) view.findViewById(R.id.friends_center_image);
		imageLoader.displayImage((AppData.URL_FILE_ADDRESS+StaticConstant.userInfoResult.getPassport().getIconPath()),friends_center_image,getCompetitionOptions());
		self_name = (TextView) view.findViewById(R.id.self_name);
		self_name.setText(StaticConstant.userInfoResult.getPassport().getUsernameY());

		time_header_new_tv = (TextView) view.findViewById(R.id.time_header_new_tv);
		// With a count of 5 the banner reads "5条新消息"; with 0 it is removed from the header layout.
		if(aboutMeNum==0){
			time_main_news_layout.setVisibility(View.GONE);
		}else{
			time_header_new_tv.setText(aboutMeNum+"条新消息");
		}

		//给标题设置点击事件
		// 找到当前侦听者的布局
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		// 找到当前侦听者的布局
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setText("发布");
		//找到返回的停留的当前页面布局
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("时光机");
		//将头部创建 并添加引ListView中
		time_main_lvnews.addHeaderView(view);

		//添加自定义的adapter
		adapter = new TimeMainAdapter(this,data);
		time_main_lvnews.setAdapter(adapter);
		time_main_lvnews.setDividerHeight(0);

		time_main_lvnews.setXListViewListener(new com.dordatec.client.base.view.BaseListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Clearing before the request makes the first page replace the list instead of
				// being appended to the old entries.
				data.clear();
				pageIndex = 1;
				getdate();
				// Both indicators are stopped as soon as the request is issued, not when
				// showResult runs.
				time_main_lvnews.stopLoadMore();
				time_main_lvnews.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Moves to the next page; showResult undoes this if that page turns out to be
				// empty.
				pageIndex++;
				getdate();
				time_main_lvnews.stopLoadMore();
				time_main_lvnews.stopRefresh();
			}
		});
		// 给横幅个人时光机设置点击事件
		time_main_self_timer.setOnClickListener(this);
		//给左侧返回时光事件添加点击事件
		iv_activity_title_left.setOnClickListener(this);
		//给右侧写时光添加写事件
		tv_activity_title_right.setOnClickListener(this);
		//给新消息添加点击事件
		time_main_news_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		//设定Intent意图
		Intent intent = new Intent();
		//设定一个点击事件
		switch (v.getId()) {
		//退出当前页面
		case R.id.iv_activity_title_left:
			finish();
			break;
		// Opens the publish screen with type 3 under request code 1, which onActivityResult uses
		// to reload from page 1.
		case R.id.tv_activity_title_right:
			intent.setClass(this, FlightWritePingLunActivity.class);
			intent.putExtra("type", 3);
			startActivityForResult(intent, 1);
			break;
		case R.id.time_main_self_timer:
			intent.setClass(this, TimeMachineActivity.class);
			intent.putExtra("userId", StaticConstant.userInfoResult.getPassport().getUid());
			intent.putExtra("iconPath", StaticConstant.userInfoResult.getPassport().getIconPath());
			intent.putExtra("userName", StaticConstant.userInfoResult.getPassport().getUsernameY());
			startActivity(intent);
			break;
		case R.id.time_main_news_layout:
			intent.setClass(this, MessageActivity.class);
			startActivity(intent);
			// The banner is hidden once tapped, and nothing in this class makes it visible again.
			time_main_news_layout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 from any child screen, or any result for request code 1, clears the
		// list and reloads from page 1; the two switches are checked independently.
		switch (resultCode) {
		case 1:
			this.data.clear();
			pageIndex = 1;
			getdate();
			break;

		default:
			break;
		}
		switch (requestCode) {
		case 1:
			this.data.clear();
			pageIndex = 1;
			getdate();
			break;

		default:
			break;
		}
	}
	public void showResult(CTimeListResult result){
		if(result!=null){
			// A null result and an empty list both undo the page step: after load-more moves
			// pageIndex from 2 to 3, an empty page drops it back to 2, so the next load-more asks
			// for page 3 again.
			if(result.getShowList()==null||result.getShowList().size()==0){
				showToast("没有更多数据");
				pageIndex--;
			}else{
				this.data.addAll(result.getShowList());
				this.adapter.setData(data);
				// Only a first page stores its leading entry (index 0) through saveUserMessage
				// under AppData.timeNewMessagePath.
				if(pageIndex==1)
					saveUserMessage(AppData.timeNewMessagePath, this.data.get(0));
			}
		}else{
			showToast("没有更多数据");
			pageIndex--;
		}
	}
	/**
	 * position is an index into data and must lie within 0 to size-1.
	 */
	public void showDelMessage(int position){
		data.remove(position);
		adapter.setData(data);
	}
}
