/*
 * Lets the user rename a chat group. The confirm button sends the trimmed text to
 * EMGroupManager.changeGroupName on a background thread. On success it goes back to the UI thread
 * to pass the new name to the hosting ChatSettingActivity, reset ChatGroupActivity.num and show a
 * toast. The cancel button only dismisses.
 */
package com.dordatec.client.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dordatec.client.R;
import com.dordatec.client.chat.ChatGroupActivity;
import com.dordatec.client.chat.ChatSettingActivity;

public class ChatUpdateDialog extends Dialog implements
		android.view.View.OnClickListener {
	private ChatSettingActivity activity;
	private EditText chat_set_update_name_et;
	private TextView chat_set_update_name_sure;
	private TextView chat_set_update_name_cencle;
	private String groupId;

	public ChatUpdateDialog(Context context,String groupId) {
		super(context, R.style.MyDialogStyle);
		this.groupId=groupId;
		// The cast means the dialog must be created with a ChatSettingActivity as its Context; any
		// other Context throws ClassCastException here.
		activity = (ChatSettingActivity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_chat_set_update_name);
		// initView must follow setContentView, because findViewById only finds views once the
		// layout is inflated.
		initView();
	}

	private void initView() {
		chat_set_update_name_et = (EditText) findViewById(R.id.chat_set_update_name_et);
		chat_set_update_name_sure = (TextView) findViewById(R.id.chat_set_update_name_sure);
		chat_set_update_name_cencle = (TextView) findViewById(R.id.chat_set_update_name_cencle);
		chat_set_update_name_sure.setOnClickListener(this);
		chat_set_update_name_cencle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_set_update_name_sure:
			final String name = chat_set_update_name_et.getText().toString().trim();
			// The rename runs off the UI thread with the trimmed text. If it throws, the local
			// name update, the counter reset and the toast are all skipped; the dialog closes
			// at once either way.
			new Thread(new Runnable() {
				public void run() {
					try {
						EMGroupManager.getInstance().changeGroupName(groupId, name);
						// updateName and showToast touch views, so they are posted back to the
						// activity's UI thread instead of running on the worker thread.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								activity.updateName(name);
								ChatGroupActivity.num=0;
								activity.showToast("修改群组名称成功！");
							}
						});
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
				}
			}).start();
			dismiss();
			break;
		case R.id.chat_set_update_name_cencle:
			dismiss();
			break;

		default:
			break;
		}
	}
}
