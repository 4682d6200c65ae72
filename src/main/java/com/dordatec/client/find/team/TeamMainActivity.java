/*
 * Shows a paged list of teams near the device's location. getData copies the location, page number
 * and a default sort into the shared request and posts it through TeamListController. showResult
 * appends each returned page to the static teamList and hands that list to the adapter. onResume
 * restarts from page 1 only while isGetDate is true. Pull-to-refresh and a filter result from
 * TeamSelectActivity also restart at page 1, and load-more asks for the next page.
 */
package com.dordatec.client.find.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.find.team.adapter.TeamMainAdapter;
import com.dordatec.client.find.team.controller.TeamListController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.find.team.CCTeamListResult;
import calrebex.vo.base.find.team.CTeamListParam;
import calrebex.vo.base.find.team.CTeamListVO;

public class TeamMainActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	private ImageView iv_activity_title_left, iv_activity_title_right;
	private TextView tv_activity_title;
	private LinearLayout create_team;
	private BaseListView team_listview;
	private TeamListController controller;
	/**
	 * Paging state and list are static, so they outlive this activity and are shared by every
	 * instance of it.
	 */
	private static Integer offset=1;
	/**
	 * True for loads started by onResume or a new filter, false for refresh and load-more; it is
	 * passed as the second argument of controller.getDate.
	 */
	private static Boolean first=true;
	/**
	 * Set true in onCreate and cleared by the first onResume that reloads, so later resumes keep
	 * the list unless some other class sets it true again.
	 */
	public static boolean isGetDate=true;
	
	//根据条件筛选时的对象，和筛选的结果
	private static CTeamListParam selectParam;
	private ArrayList<Integer> teamResult;
	
	private TeamMainAdapter teamMainAdapter;
	

	/**
	 * Reused for every page, so filters and a chosen sort from the filter screen carry over into
	 * refresh and load-more.
	 */
	private CTeamListParam param;
	private static List<CTeamListVO> teamList=new ArrayList<CTeamListVO>();
	
	//位置信息
	private Map<String,Object> appLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivy_team_main);
		param=new CTeamListParam();
		// May be null; getData checks it before each request.
		appLocation=getLocation();
		initView();
		isGetDate=true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(isGetDate){
			teamList.clear();
			offset =1;
			first=true;
			isGetDate=false;
			getData();
		}
	}
	private void getData(){
		this.controller=new TeamListController(this);
		// Page 1 replaces the list, so refresh and a new filter start empty rather than appending
		// duplicates.
		if(offset ==1&&teamList!=null){
			teamList.clear();
		}
		// Without a location, the next request tries to fetch it again, a network error is shown,
		// and the current request is still sent with whatever coordinates param already holds.
		if(appLocation==null){
			appLocation=getLocation();
			showToast("网络错误");
		}else{
			this.param.setLongitude((Double)appLocation.get("longitude"));
			this.param.setLatitude((Double)appLocation.get("latitude"));
		}
		
		param.setPage(offset);
		// 筛选页选的排序方式不覆盖，没选时按默认排序
		if(param.getSort()==null){
			param.setSort("0");
		}
		this.controller.getDate(param,first);
		
	}
	/** 初始化控件 */
	private void initView() {

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);

		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("战队");

		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setImageResource(R.drawable.calrebex_find_near_shaixuan);
		iv_activity_title_right.setOnClickListener(this);

		create_team = (LinearLayout) findViewById(R.id.create_team);
		create_team.setOnClickListener(this);
		
		team_listview = (BaseListView) findViewById(R.id.team_listview);
		team_listview.setPullLoadEnable(true);
		team_listview.setPullRefreshEnable(true);
		
		teamMainAdapter=new TeamMainAdapter(this);
		team_listview.setAdapter(teamMainAdapter);
		team_listview.setXListViewListener(new BaseListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Resets to page 1 without the first-load flag; the list itself is cleared inside
				// getData.
				offset = 1;
				first=false;
				getData();
			}

			@Override
			public void onLoadMore() {
				// The next page is requested; offset only moves on once showResult receives a
				// non-empty page.
				offset = offset +1;
				first=false;
				getData();
				// For example, offset 2 sends page 3 and then returns to 2; a non-empty page 3 in
				// showResult moves offset to 3, while an empty one leaves it at 2.
				offset = offset -1;
			}
		});
		
	}
	/**
	 * @Description 移除上拉下拉加载更多的进度条，重新显示list
	 * 
	 */
	public void removelistPregress() {
		// Both indicators are stopped, because the caller does not say which gesture started the
		// load.
		team_listview.stopRefresh();
		team_listview.stopLoadMore();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			// 结束当前Activity
			CalreBexApplication.getInstance().finishActivity(this);
			break;
			// 筛选
		case R.id.iv_activity_title_right:
			intent.setClass(this, TeamSelectActivity.class);
			// onActivityResult switches on the result code, not on this request code 1.
			startActivityForResult(intent, 1);
			break;
		case R.id.create_team:
			intent.setClass(this, CreateTeamActivity.class);
			startActivity(intent);
			break;
			
		}
	}
	
	public void showResult(CCTeamListResult cTeamListResult){
		// When a page-1 result arrives the list is still empty (getData cleared it), so offset
		// stays 1; each later non-empty page bumps it by one.
		if(cTeamListResult.getTeamList().size()!=0){
			if(!teamList.isEmpty()){
				offset = offset +1;
			}
			teamList.addAll(cTeamListResult.getTeamList());
		}else{
			showToast("没有更多数据");
		}
		// The adapter gets the same shared list every time, even when the page was empty, so the
		// rows shown stay in step with teamList.
		teamMainAdapter.setResult(teamList);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Result code 1 means the filter screen returned a new request under the "param" extra;
		// data must then be non-null.
		case 1:
			teamList.clear();
			param=(CTeamListParam) data.getExtras().getSerializable("param");
			offset=1;
			first=true;
			getData();
			break;
		}
	}
}
