/*
 * Opens one conversation, named by the userAccount extra, and sends text messages through
 * EMChatManager. The messages list is shared with MessageAdapter and rebuilt by refresh() on open,
 * after a successful send, and when a message for this conversation arrives. A priority-5 receiver
 * catches incoming messages and stops the broadcast only for this conversation. The static
 * activityInstance points at this screen until onDestroy clears it. For one-to-one chats the
 * static MessageAdapter.friendVO is reset and then requested again for the peer.
 */
package com.dordatec.client.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.chat.adapter.MessageAdapter;
import com.dordatec.client.chat.controller.ChatMainController;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.chat.ChatGroupUserVO;
import calrebex.vo.base.personal.CPersonalParam;

/**
 * 描述：聊天界面：与一个好友（chatType 1）或一个群（chatType 2）的会话，显示消息、发送文字消息
 */
public class ChatMainActivity extends CalreBexBaseActivity implements View.OnClickListener {
	/**
	 * Values of the chatType extra. Group chat changes the title icon, the right button's target
	 * and the chat type of sent messages.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	/** 正在显示的聊天界面，没有时为null；会话列表据此判断新消息是否属于当前会话 */
	public static ChatMainActivity activityInstance;

	private ImageView iv_activity_title_left, iv_activity_title_right;
	private TextView tv_activity_title;
	private ListView chat_list;
	private EditText et_sendmessage;
	private Button btn_send;

	/** 对方的环信账号（用户uid）或群id */
	private String toChatUsername;
	private String username;
	/**
	 * Read only in the group branch of onClick, where it is forwarded as groupPath.
	 */
	private String userPicture;
	private int chatType;
	/** 群成员，群聊时由调用方传入 */
	private List<ChatGroupUserVO> users;
	private EMConversation conversation;
	/**
	 * Shared by reference with the adapter, so refresh() must update it in place with clear and
	 * addAll rather than assigning a new list.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private MessageAdapter adapter;
	private NewMessageBroadcastReceiver msgReceiver;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_main);
		CalreBexApplication.getInstance().addActivity(this);
		activityInstance = this;
		Intent intent = getIntent();
		toChatUsername = intent.getStringExtra("userAccount");
		username = intent.getStringExtra("username");
		userPicture = intent.getStringExtra("userPicture");
		chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
		// Only present for group chats; single chats leave it null, and it is read only in the
		// group branch.
		users = (List<ChatGroupUserVO>) intent.getSerializableExtra("users");
		initView();
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// refresh() uses the adapter and chat_list created in initView, so it must come after
		// initView.
		refresh();
		if (chatType == CHATTYPE_SINGLE) {
			// 取对方资料，消息列表用它显示对方头像
			MessageAdapter.friendVO = null;
			// friendVO was cleared just above, so received rows show no stale avatar from an
			// earlier chat while this request is pending.
			CPersonalParam param = new CPersonalParam();
			// Integer.valueOf requires a numeric account; a non-numeric one throws
			// NumberFormatException here.
			param.setUid(Integer.valueOf(toChatUsername));
			param.setFuid(StaticConstant.userInfoResult.getPassport().getUid());
			new ChatMainController(this).getDate(param);
		}
		// 优先于会话列表（优先级3）收到本会话的新消息
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.setPriority(5);
		registerReceiver(msgReceiver, filter);
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText(username);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setVisibility(View.VISIBLE);
		iv_activity_title_right.setImageResource(chatType == CHATTYPE_GROUP ? R.drawable.group_chat
				: R.drawable.person_image);
		iv_activity_title_right.setOnClickListener(this);
		chat_list = (ListView) findViewById(R.id.chat_list);
		adapter = new MessageAdapter(this, messages);
		chat_list.setAdapter(adapter);
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_send.setText("发送");
		btn_send.setOnClickListener(this);
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	/** 重新读出会话的消息，标为已读并滚到最后一条 */
	private void refresh() {
		messages.clear();
		messages.addAll(conversation.getAllMessages());
		conversation.resetUnreadMsgCount();
		adapter.notifyDataSetChanged();
		if (!messages.isEmpty()) {
			// Jumps to the newest message. This is skipped for an empty list, where size() - 1
			// would be -1.
			chat_list.setSelection(messages.size() - 1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.btn_send:
			String content = et_sendmessage.getText().toString();
			// Whitespace-only input is ignored, but non-blank text is sent untrimmed.
			if (content.trim().length() > 0) {
				sendText(content);
			}
			break;
		case R.id.iv_activity_title_right:
			Intent intent = new Intent();
			if (chatType == CHATTYPE_GROUP) {
				intent.setClass(this, ChatSettingActivity.class);
				intent.putExtra("groupId", toChatUsername);
				intent.putExtra("groupPath", userPicture);
				intent.putExtra("users", (Serializable) users);
			} else {
				intent.setClass(this, PersonSelfInfoActivity.class);
				// Needs the same numeric account as the profile request in onCreate.
				intent.putExtra("uId", Integer.valueOf(toChatUsername));
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void sendText(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// Only group chats change the chat type; a single chat keeps the message's default type.
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		message.setReceipt(toChatUsername);
		message.addBody(new TextMessageBody(content));
		// Both callbacks touch views only inside runOnUiThread.
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						et_sendmessage.setText("");
						// The input is cleared only on success, so the text stays for a retry
						// after a failure; refresh() then shows the sent message from the
						// conversation.
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				runOnUiThread(new Runnable() {
					public void run() {
						// Neither the error code nor the error text reaches the user.
						showToast("消息发送失败");
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate. activityInstance is cleared only if no newer
		// chat screen has already replaced it.
		unregisterReceiver(msgReceiver);
		if (activityInstance == this) {
			activityInstance = null;
		}
		super.onDestroy();
	}

	/**
	 * 本会话的新消息在这里显示并截住广播，其它会话的消息留给会话列表
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String from = intent.getStringExtra("from");
			// The message is looked up by the msgid extra; if it cannot be found, the broadcast
			// continues untouched.
			EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
			if (message == null) {
				return;
			}
			// Group messages are matched on their group (the to field) and single messages on the
			// sender, because toChatUsername holds either the group id or the peer's account.
			String target = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo()
					: from;
			if (!toChatUsername.equals(target)) {
				return;
			}
			// Aborting ends delivery to lower-priority receivers. refresh() then redraws the list
			// and also zeroes this conversation's unread count.
			abortBroadcast();
			refresh();
		}
	}
}
