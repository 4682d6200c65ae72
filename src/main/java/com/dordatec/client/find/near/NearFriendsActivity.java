/*
 * Lists nearby users in a pull-to-refresh list driven by NearFriendsControler, which is given this
 * activity and the current CFriendParam. The first load and every new filter call getDate with
 * true, while pull gestures call it with false. stopLoad and showResult are the public entry
 * points that end the pull animations and fill the adapter. FriendsSelectActivity, opened from the
 * title's right button, returns the new params that all later requests reuse.
 */
package com.dordatec.client.find.near;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.find.near.adapter.NearFriendsAdapter;
import com.dordatec.client.find.near.controler.NearFriendsControler;

import calrebex.vo.base.friend.CFriendListResult;
import calrebex.vo.base.friend.CFriendParam;

/**
 * 描述：找运动伙伴：附近的人列表，可按性别、年龄、运动筛选（FriendsSelectActivity），下拉刷新
 */
public class NearFriendsActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title, tv_activity_title_right;
	private BaseListView near_friends_listview;
	private TextView near_friends_no_data;
	private NearFriendsAdapter adapter;
	private NearFriendsControler controller;
	/** 当前的筛选条件，筛选页返回后替换 */
	private CFriendParam params = new CFriendParam();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_friends);
		CalreBexApplication.getInstance().addActivity(this);
		controller = new NearFriendsControler(this);
		initView();
		controller.getDate(params, true);
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("附近的人");
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setVisibility(View.VISIBLE);
		tv_activity_title_right.setText("筛选");
		tv_activity_title_right.setOnClickListener(this);
		near_friends_no_data = (TextView) findViewById(R.id.near_friends_no_data);
		near_friends_no_data.setText("附近暂时没有符合条件的人");
		near_friends_no_data.setVisibility(View.GONE);
		near_friends_listview = (BaseListView) findViewById(R.id.near_friends_listview);
		near_friends_listview.setPullRefreshEnable(true);
		// Pull-up loading is switched off. If it fires anyway, onLoadMore sends the same request
		// as a refresh, not a next page.
		near_friends_listview.setPullLoadEnable(false);
		// The adapter starts without data until showResult supplies a list.
		adapter = new NearFriendsAdapter(this, null);
		near_friends_listview.setAdapter(adapter);
		near_friends_listview.setXListViewListener(new BaseListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				controller.getDate(params, false);
			}

			@Override
			public void onLoadMore() {
				controller.getDate(params, false);
			}
		});
	}

	/** 结束下拉刷新/加载更多 */
	public void stopLoad() {
		near_friends_listview.stopRefresh();
		near_friends_listview.stopLoadMore();
	}

	public void showResult(CFriendListResult result) {
		adapter.setResult(result.getFriendList());
		// A null list and an empty list both show the empty-state text.
		boolean empty = result.getFriendList() == null || result.getFriendList().isEmpty();
		near_friends_no_data.setVisibility(empty ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.tv_activity_title_right:
			// Request code 1, which onActivityResult checks for.
			startActivityForResult(new Intent(this, FriendsSelectActivity.class), 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 筛选页以结果码1返回 "params"
		if (requestCode == 1 && resultCode == 1 && data != null) {
			// The replaced params also feed later pull refreshes, not only this reload.
			params = (CFriendParam) data.getSerializableExtra("params");
			controller.getDate(params, true);
		}
	}
}
