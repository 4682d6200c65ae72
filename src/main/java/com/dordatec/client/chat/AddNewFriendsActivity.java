/*
 * Search screen for finding another user by name or mobile number. The button and the keyboard's
 * search or enter key both lead to search(), which rejects a blank query before building a request
 * for AddNewFriendsController. Results arrive through the public showResult, which fills the
 * adapter and switches the no-result text. The back arrow closes the screen through the same
 * application registry it joined in onCreate.
 */
package com.dordatec.client.chat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.chat.adapter.AddNewFriendsAdapter;
import com.dordatec.client.chat.controller.AddNewFriendsController;

import calrebex.vo.base.chat.CAddNewFriendsParam;
import calrebex.vo.base.chat.CAddNewFriendsResult;

/**
 * 描述：添加新战友：按用户名或手机号查找用户，点击结果进入他的个人信息
 */
public class AddNewFriendsActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private EditText search_editext;
	private TextView search_sure;
	private ListView search_listview;
	private TextView search_no_result;
	private AddNewFriendsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_friends);
		// Registering here pairs with the finishActivity call made by the back arrow in onClick.
		CalreBexApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("添加战友");
		search_editext = (EditText) findViewById(R.id.search_editext);
		search_editext.setHint("用户名/手机号");
		search_sure = (TextView) findViewById(R.id.search_sure);
		search_sure.setText("搜索");
		search_sure.setOnClickListener(this);
		search_no_result = (TextView) findViewById(R.id.search_no_result);
		search_no_result.setText("没有找到该用户");
		search_no_result.setVisibility(View.GONE);
		search_listview = (ListView) findViewById(R.id.search_listview);
		// The adapter starts with no data; showResult supplies the list later.
		adapter = new AddNewFriendsAdapter(this, null);
		search_listview.setAdapter(adapter);
		// 键盘上的搜索/回车键同样开始查找
		search_editext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts either the IME search action or an enter key-down. For IME actions event
				// can be null, so it is checked before its key code is read. Returning false for
				// anything else leaves the default handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					search();
					return true;
				}
				return false;
			}
		});
	}

	private void search() {
		// Trimming makes input of only spaces count as empty, which shows the prompt instead of
		// sending a request.
		String key = search_editext.getText().toString().trim();
		if (key.equals("")) {
			showToast("请输入用户名或手机号");
			return;
		}
		CAddNewFriendsParam param = new CAddNewFriendsParam();
		param.setUserNameOrMobile(key);
		// A new controller is created for every search, and getDate receives the parameter holding
		// the trimmed key.
		new AddNewFriendsController(this).getDate(param);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.search_sure:
			search();
			break;
		default:
			break;
		}
	}

	/** 显示查找到的用户，没有时显示提示 */
	public void showResult(CAddNewFriendsResult result) {
		// The list goes to the adapter before the emptiness check, so a null list is passed
		// through unchanged. The no-result text then shows for both a null list and an empty one.
		adapter.setResult(result.getFriendList());
		boolean empty = result.getFriendList() == null || result.getFriendList().isEmpty();
		search_no_result.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
