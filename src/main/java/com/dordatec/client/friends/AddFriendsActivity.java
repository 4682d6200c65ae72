/*
 * Screen listing nearby players. onCreate builds the controller and the list, then requests data
 * once with a progress dialog. Pull to refresh asks again without the dialog. stopLoad and
 * showResult are the public entry points for the results; showResult refills the shared friendList
 * in place and toggles the empty-state text.
 */
package com.dordatec.client.friends;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.friends.adapter.AddFriendsAdapter;
import com.dordatec.client.friends.controller.AddFriendsControlelr;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.friend.CFriendListResult;
import calrebex.vo.base.friend.CFriendParam;
import calrebex.vo.base.friend.CFriendVO;

/**
 * 描述：添加好友：附近的赛友列表，每行可加好友、点头像看资料，下拉刷新
 */
public class AddFriendsActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private BaseListView add_friends_listview;
	private TextView add_friends_no_data;
	/** 与适配器共用的列表，每次结果整体替换内容 */
	private List<CFriendVO> friendList = new ArrayList<CFriendVO>();
	/**
	 * The adapter holds the same friendList instance, so showResult must clear and add items
	 * rather than assign a new list.
	 */
	private AddFriendsAdapter adapter;
	private AddFriendsControlelr controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friends);
		CalreBexApplication.getInstance().addActivity(this);
		// Created before initView so that the refresh listener and the first getData call have a
		// controller.
		controller = new AddFriendsControlelr(this);
		initView();
		getData(true);
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("附近的赛友");
		add_friends_no_data = (TextView) findViewById(R.id.add_friends_no_data);
		add_friends_no_data.setText("附近暂时没有赛友");
		add_friends_no_data.setVisibility(View.GONE);
		add_friends_listview = (BaseListView) findViewById(R.id.add_friends_listview);
		add_friends_listview.setPullRefreshEnable(true);
		// Load-more is off, so onLoadMore below would only reload the whole list if it ever fired.
		add_friends_listview.setPullLoadEnable(false);
		adapter = new AddFriendsAdapter(this, friendList);
		add_friends_listview.setAdapter(adapter);
		add_friends_listview.setXListViewListener(new BaseListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				getData(false);
			}

			@Override
			public void onLoadMore() {
				getData(false);
			}
		});
	}

	/** first 为 true 时显示进度框 */
	private void getData(boolean first) {
		// Sends a new, empty CFriendParam each time, so every refresh repeats the same query from
		// the start.
		controller.getDate(new CFriendParam(), first);
	}

	/** 结束下拉刷新/加载更多 */
	public void stopLoad() {
		// Stops both indicators, whichever gesture started the request.
		add_friends_listview.stopRefresh();
		add_friends_listview.stopLoadMore();
	}

	public void showResult(CFriendListResult result) {
		// Clearing first means a result with a null friend list empties the screen and shows the
		// no-data text.
		friendList.clear();
		if (result.getFriendList() != null) {
			friendList.addAll(result.getFriendList());
		}
		adapter.notifyDataSetChanged();
		add_friends_no_data.setVisibility(friendList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		default:
			break;
		}
	}
}
