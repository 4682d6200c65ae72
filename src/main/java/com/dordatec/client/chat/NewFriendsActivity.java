/*
 * Shows the current user's message-center entries of type "6" in pages, with a title button that
 * clears them all. getdate sends the current page number to NewFriendsController, and showResult
 * either replaces the list (page 1) or appends to it. Pull-to-refresh resets to page 1, load-more
 * moves on to the next page, and onResume starts over from page 1. delAllMes asks the controller
 * to delete every entry, while showDelResult and showDelAllMesResult update the local list and the
 * adapter.
 */
package com.dordatec.client.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.base.view.MyToast;
import com.dordatec.client.chat.adapter.NewChatFriendsAdapter;
import com.dordatec.client.chat.controller.NewFriendsController;

import java.util.List;

import calrebex.vo.base.personal.CMsgCenterResult;
import calrebex.vo.base.personal.CMsgCenterVO;
import calrebex.vo.base.personal.CPersonalParam;

/**
 * 描述：新战友界面
 *
 * */
public class NewFriendsActivity extends CalreBexBaseActivity implements View.OnClickListener{
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title,tv_activity_title_right;
	private List<CMsgCenterVO> result;
	private BaseListView newfriends_listview;
	private NewChatFriendsAdapter friendsAdapter;
	/**
	 * Starts at 1; it is shared by the list listeners, getdate and showResult, which reads it to
	 * choose between replacing and appending.
	 */
	private int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends);
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setOnClickListener(this);
		tv_activity_title_right.setText("清空");
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("新的战友");
		newfriends_listview = (BaseListView) findViewById(R.id.newfriends_listview);
		newfriends_listview.setPullLoadEnable(true);
		newfriends_listview.setPullRefreshEnable(true);
		
		// result is still null at this point; loaded lists reach the adapter later through
		// setTeamResult.
		friendsAdapter = new NewChatFriendsAdapter(this, result);
		newfriends_listview.setAdapter(friendsAdapter);
		
		newfriends_listview.setXListViewListener(
				new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						page = 1;
						getdate();
						// stopRefresh runs as soon as getdate returns, not when showResult is
						// called.
						newfriends_listview.stopRefresh();
					}

					@Override
					public void onLoadMore() {
						// The page is advanced before the request, so showResult sees a value
						// above 1 and appends.
						page++;
						getdate();
						newfriends_listview.stopLoadMore();
					}
				});
	}

	@Override
	protected void onResume() {
		// The list is requested on every resume, starting again from the first page.
		page = 1;
		getdate();
		super.onResume();
	}
	
	private void getdate() {
		NewFriendsController controlelr = new NewFriendsController(this);
		CPersonalParam cPersonalParam = new CPersonalParam();
		cPersonalParam.setRecipient(StaticConstant.userInfoResult.getPassport().getUid());
		cPersonalParam.setPage(page);
		// The same type is sent by delAllMes, so clearing targets the same entries this list
		// shows.
		cPersonalParam.setType("6");
		controlelr.getData(cPersonalParam);
	}
	
	private void delAllMes() {
		NewFriendsController controlelr = new NewFriendsController(this);
		CPersonalParam cPersonalParam = new CPersonalParam();
		cPersonalParam.setRecipient(StaticConstant.userInfoResult.getPassport().getUid());
		cPersonalParam.setType("6");
		controlelr.delAllMes(cPersonalParam);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(NewFriendsActivity.this);
			break;
		case R.id.tv_activity_title_right:
			delAllMes();
			// The toast appears right after the request is sent, before showDelAllMesResult is
			// called.
			MyToast.makeText(this,"清空", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	public void showResult(CMsgCenterResult cMsgCenterResult) {
		// Page 1 replaces the list; later pages are appended to it.
		if (page == 1) {
			result = cMsgCenterResult.getMessage();
		} else {
			// Appending requires that a page-1 response has already set result.
			result.addAll(cMsgCenterResult.getMessage());
		}
		friendsAdapter.setTeamResult(result);
	}
	
	/**
	 * num is an index into result; removing it shifts every later entry down by one.
	 */
	public void showDelResult(int num) {
		showToast("删除成功！");
		result.remove(num);
		friendsAdapter.setTeamResult(result);
	}
	
	public void showDelAllMesResult() {
		// Nothing to clear if result has not been loaded yet.
		if (result != null) {
			result.clear();
			friendsAdapter.setTeamResult(result);
		}
	}

}
