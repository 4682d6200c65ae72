/*
 * Shows a paged list of one user's timeline entries, with a header holding that user's name and
 * avatar taken from the launching intent. onResume loads page 1 only when the static num flag is
 * 0, and onCreate resets that flag, so each newly created screen loads once. Pull-to-refresh
 * clears the list and restarts at page 1, while load-more asks for the next page.
 * TimeSelfController calls back showResult, which appends each non-empty page to timeListData and
 * pushes it to the adapter.
 */
package com.dordatec.client.find.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.find.pop.SelectPicPopupWindow;
import com.dordatec.client.find.time.adapter.TimeMachineAdapter;
import com.dordatec.client.find.time.controller.TimeSelfController;

import java.util.ArrayList;

import calrebex.vo.base.find.time.CTimeListResult;
import calrebex.vo.base.find.time.CTimeListVO;
import calrebex.vo.base.find.time.CTimeMainParam;

public class TimeMachineActivity extends CalreBexBaseActivity implements View.OnClickListener{

	private ArrayList<CTimeListVO> timeListData = new ArrayList<>();
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private LayoutInflater inflater;
	private View view;
	private GridView img_layout;
	SelectPicPopupWindow menuWindow;
	private LinearLayout self_time_continer;
	private BaseListView time_listview;
	private TimeMachineAdapter timeAdapter;
	/**
	 * Static, so it is shared by all instances of this screen; 0 means the first load has not run
	 * yet.
	 */
	public static int num;
	private CircleImageView friends_center_image;
	private TextView self_name;
	private LinearLayout gender_layout;
	private TextView self_qianming;
	private Integer userId;
	private String userName;
	private String iconPath;

	/**
	 * 1-based page number sent with each request; refresh resets it and load-more raises it by
	 * one.
	 */
	private int page=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_time_machine);
		inflater = LayoutInflater.from(this);
		// A missing extra gives 0, which is then used as the user id for the request and the owner
		// check.
		userId =  getIntent().getIntExtra("userId", 0);
		iconPath = getIntent().getStringExtra("iconPath");
		userName = getIntent().getStringExtra("userName");
		num = 0;
		initView();

	}
	private void  initView(){
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);

		time_listview = (BaseListView) findViewById(R.id.time_listview);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		view = inflater.inflate(R.layout.new_self_person_title, null);
		self_name = (TextView)view.findViewById(R.id.self_name); 
		self_name.setText(userName);
		gender_layout  = (LinearLayout)view.findViewById(R.id.gender_layout); 
		friends_center_image = (CircleImageView)view.findViewById(R.id.friends_center_image);
		
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS+iconPath, friends_center_image,getCompetitionOptions());
		gender_layout.setVisibility(View.GONE);
		self_qianming = (TextView)view.findViewById(R.id.self_qianming);
		self_qianming.setVisibility(View.GONE);
		time_listview.addHeaderView(view);
		// The adapter is told whether the list belongs to the logged-in user, and the title is
		// chosen to match.
		if(userId.equals(StaticConstant.userInfoResult.getPassport().getUid())){
			timeAdapter =  new TimeMachineAdapter(TimeMachineActivity.this,timeListData,true);
			tv_activity_title.setText("我的时光机");
		}else{
			timeAdapter =  new TimeMachineAdapter(TimeMachineActivity.this,timeListData,false);
			tv_activity_title.setText("Ta的时光机");
		}

		iv_activity_title_left.setOnClickListener(this);
		time_listview.setAdapter(timeAdapter);
		time_listview.setPullLoadEnable(true);
		time_listview.setPullRefreshEnable(true);
		time_listview.setXListViewListener(new BaseListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				page=1;
				// Clearing before the request means the page-1 response replaces the list instead
				// of being appended to the old entries.
				timeListData.clear();
				getdate();
				time_listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// No clear here, so the next page is appended after what is already shown.
				page+=1;
				getdate();
				time_listview.stopLoadMore();

			}
		});
	}
	@Override
	protected void onResume() {
		if(num == 0){//仅在首次显示时加载数据
			timeListData.clear();
			page = 1;
			getdate();
			num = 1;
		}
		super.onResume();
	}
	private void getdate(){
		TimeSelfController controller = new TimeSelfController(this);
		CTimeMainParam param = new CTimeMainParam();
		param.setUid(userId);
		param.setPage(page);
		controller.getDate(param);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:     //标题左边返回
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * A null response, a null list or an empty list all count as no more data and leave the shown
	 * list unchanged.
	 */
	public void showResult(CTimeListResult result) {
		if(result==null || result.getShowList() == null || result.getShowList().size()==0){
			showToast("没有更多数据");
		}else{
			timeListData.addAll(result.getShowList());
			timeAdapter.setTimeResult(timeListData);
		}
	}
}
