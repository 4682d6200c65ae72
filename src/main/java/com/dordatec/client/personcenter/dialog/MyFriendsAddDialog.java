/*
 * Small dialog with two text options. onClick builds an Intent for LaunchGroupChatActivity or
 * AddNewFriendsActivity, dismisses the dialog and starts that screen from the owning
 * MyFriendsActivity. Clicks on any other view return before dismissing.
 */
package com.dordatec.client.personcenter.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.chat.AddNewFriendsActivity;
import com.dordatec.client.chat.LaunchGroupChatActivity;
import com.dordatec.client.personcenter.MyFriendsActivity;

/**
 * 聊天记录页右上角"+"菜单：发起群聊、添加好友。
 */
public class MyFriendsAddDialog extends Dialog implements View.OnClickListener {

	private MyFriendsActivity activity;
	private TextView chat_add_group;
	private TextView chat_add_friend;

	public MyFriendsAddDialog(MyFriendsActivity activity) {
		// MyDialogStyle gives the dialog its look; the activity is kept so the next screens can be
		// started from it.
		super(activity, R.style.MyDialogStyle);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_chat_add);
		// Touching outside closes the menu without starting anything.
		setCanceledOnTouchOutside(true);
		chat_add_group = (TextView) findViewById(R.id.chat_add_group);
		chat_add_friend = (TextView) findViewById(R.id.chat_add_friend);
		chat_add_group.setText("发起群聊");
		chat_add_friend.setText("添加好友");
		chat_add_group.setOnClickListener(this);
		chat_add_friend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.chat_add_group:
			// 不带 groupFrienfs 即为新建群
			intent.setClass(activity, LaunchGroupChatActivity.class);
			break;
		case R.id.chat_add_friend:
			intent.setClass(activity, AddNewFriendsActivity.class);
			break;
		default:
			return;
		}
		// Dismissed first, then the chosen screen is started from the owning activity rather than
		// from the dialog.
		dismiss();
		activity.startActivity(intent);
	}
}
