/*
 * Drives a two-tab screen: a chat history built from the chat SDK's conversations, and a contacts
 * list fetched from the app's server, with a badge for new friend requests. While friendType is 1,
 * each resume requests contacts; showResult stores them, sets friendType to 0 and calls refresh,
 * so later resumes only rebuild the chat list. refresh snapshots the conversations into a map, and
 * bindingChat turns them into rows sorted newest first. When groups are present, bindingChat
 * requests group data, and showGroupResult merges group icons before filling the adapter. Three
 * ordered-broadcast receivers, registered in onCreate and released in onDestroy, handle new,
 * acknowledged and command messages.
 */
package com.dordatec.client.personcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.chat.AddNewFriendsActivity;
import com.dordatec.client.chat.ChatGroupActivity;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.chat.NewFriendsActivity;
import com.dordatec.client.chat.adapter.ChataHistoryAdapter;
import com.dordatec.client.personcenter.adapter.CallListAdapter;
import com.dordatec.client.personcenter.controller.MyFriendsController;
import com.dordatec.client.personcenter.dialog.MyFriendsAddDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.chat.CFriendsChatVO;
import calrebex.vo.base.chat.ChatGroupParam;
import calrebex.vo.base.chat.ChatGroupResult;
import calrebex.vo.base.friend.CFriendVO;
import calrebex.vo.base.personal.CMsgCountResult;
import calrebex.vo.base.personal.CPFriendListResult;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.xgpush.CXgmsgParam;

/**
 * 
 * 聊天记录
 */
public class MyFriendsActivity extends CalreBexBaseActivity implements View.OnClickListener{


	
	protected static final String TAG = "MyFriendsActivity";
	private RelativeLayout title_right_add_friend_layout,title_right_add_layout;
	private TextView title_apply_self,title_apply_team;
	private LinearLayout title_apply,chat_record,chat_call_list,chat_group_chat_layout,chat_new_friends_layout;
	private ListView my_friends_list,chat_my_friends_list;
	private ImageView no_data_my_friends,iv_activity_title_left;
	private TextView chat_new_friends_num,tv_activity_title;
	private RelativeLayout chat_new_friends_num_layout;
	/**
	 * Contacts from the last showResult, null until then; bindingChat and showGroupResult take row
	 * names and icons from it by matching uid strings.
	 */
	private List<CFriendVO>friendList;
	/**
	 * Assigned only in getDate, and LeaveWord uses it, so getDate must have run before LeaveWord
	 * is called.
	 */
	private MyFriendsController controlelr;
	/**
	 * 1 means contacts still need loading, and both onResume and getNewFriendsNum fetch them in
	 * that case; showResult sets it to 0. Being static, the value is shared by every instance of
	 * this screen.
	 */
	public static int friendType = 1;
	/**
	 * friendsChat and adapter are static so that the static removeCall can edit the rows and push
	 * them to the list without an instance; each new screen replaces both.
	 */
	private static List<CFriendsChatVO> friendsChat;
	private static ChataHistoryAdapter adapter;
	private CallListAdapter callListAdapter;
	/**
	 * Ids of group conversations, collected by bindingChat and sent in the group request; cleared
	 * at the start of each build.
	 */
	private List<String> groupIds = new ArrayList<String>();
	/**
	 * Set to the most recently created instance in onCreate.
	 */
	public static MyFriendsActivity activity;
	/**
	 * Conversations keyed by user name, replaced on every refresh.
	 */
	private Map<String, EMConversation> conversations;
	/**
	 * Kept in a field because onDestroy needs the same object to unregister it.
	 */
	private NewMessageBroadcastReceiver msgReceiver;
    
	private long exitTime=0;//双击返回
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		getIntent();
		activity = this;
		// A new screen has no contacts yet, so its first resume loads them.
		friendType = 1;
		setContentView(R.layout.activity_my_friends);
		initView();
		//注册一个接收消息的BroadcastReceiver
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
				.getNewMessageBroadcastAction());
		// Priority 3 orders these receivers among others for the same ordered broadcast;
		// abortBroadcast, which each receiver here calls in at least some cases, only works on
		// ordered broadcasts.
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);

		// 注册一个ack回执消息的BroadcastReceiver
		IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
				.getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(3);
		registerReceiver(ackMessageReceiver, ackMessageIntentFilter);

		// 注册一个透传消息的BroadcastReceiver
		IntentFilter cmdMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
				.getCmdMessageBroadcastAction());
		cmdMessageIntentFilter.setPriority(3);
		registerReceiver(cmdMessageReceiver, cmdMessageIntentFilter);
		// Comes after all three registrations, so the receivers are already in place when the SDK
		// is told the app has finished initialising.
		EMChat.getInstance().setAppInited();

       
	}
	
	/**
	 * 获取所有会话
	 */
	private Map<String, EMConversation> loadUsersWithRecentChat() {
		groupIds.clear();
		Map<String, EMConversation> resultList = new HashMap<String, EMConversation>();
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		// Holding the Hashtable's own lock while iterating keeps its synchronized mutators from
		// changing it mid-loop; group and single conversations both go into the result keyed by
		// user name, and groupIds is emptied as a side effect.
		synchronized (conversations) {
			for(EMConversation conversation: conversations.values()){
				if(!conversation.getIsGroup()){
					resultList.put(conversation.getUserName(), conversation);
				}else{
					resultList.put(conversation.getUserName(), conversation);
				}
			}
			return resultList;	
		}
	}
	
	
	@Override
	protected void onDestroy() {
		// Undoes the three registrations made in onCreate; a receiver left registered after
		// destroy would leak this activity.
		unregisterReceiver(msgReceiver);
		unregisterReceiver(ackMessageReceiver);
		unregisterReceiver(cmdMessageReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// While contacts are unloaded, installs a fresh empty CallListAdapter and requests them;
		// otherwise only the chat rows are rebuilt from the SDK.
		if(friendType == 1){
			callListAdapter = new CallListAdapter(MyFriendsActivity.this,null);
			chat_my_friends_list.setAdapter(callListAdapter);
			getDate();
		}else{
			refresh();
		}
		super.onResume();
	}

	
	private List<EMConversation> loadConversationsWithRecentChat() {
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		List<EMConversation> list = new ArrayList<EMConversation>();
		// Copies the conversations into a list under the table's lock, so later work runs on a
		// snapshot rather than the live table.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				list.add(conversation);
			}
		}
		return list;
	}
	
	
	
	private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {

		// compare returns 1 when con2.first is larger, so larger first values sort earlier: firsts
		// 5 and 9 end up ordered 9, 5.
		Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
			@Override
			public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

				if (con1.first == con2.first) {
					return 0;
				} else if (con2.first > con1.first) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}
	

	/**
	 * 刷新页面
	 */
	public void refresh() {
		// Empties the old map before conviert replaces the field with a new one; bindingChat then
		// rebuilds the rows from it.
		if(conversations != null){
			conversations.clear();
		}
		conversations = conviert(loadConversationsWithRecentChat());
		bindingChat();
	}
	
	private Map<String, EMConversation> conviert(List<EMConversation> result){
		// Assigns the field directly as well as returning it; a null list yields an empty map, and
		// a duplicate user name keeps the later conversation.
		conversations = new HashMap<String, EMConversation>();
		if(result != null){
			for(int i=0;i<result.size();i++){
				conversations.put(result.get(i).getUserName(), result.get(i));
			}
		}
		return conversations;
	}

	/**
	 * 获取联系人列表
	 */
	private void getDate(){
		CPersonalParam param = new CPersonalParam();
		controlelr = new MyFriendsController(this);
		// Needs StaticConstant.userInfoResult and its passport to be set; the request carries only
		// the uid.
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		controlelr.getDate(param);
	}
	
	private void initView() {
		title_apply_self = (TextView)findViewById(R.id.title_apply_self);
		title_apply_self.setText("聊天记录");
		title_right_add_layout = (RelativeLayout)findViewById(R.id.title_right_add_layout);
		title_right_add_friend_layout = (RelativeLayout)findViewById(R.id.title_right_add_friend_layout);
		title_right_add_layout.setVisibility(View.VISIBLE);
		title_apply_team = (TextView)findViewById(R.id.title_apply_team);
		title_apply_team.setText("通讯录");
		iv_activity_title_left = (ImageView)findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.GONE);
		tv_activity_title = (TextView)findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.GONE);
		title_apply = (LinearLayout)findViewById(R.id.title_apply);
		title_apply.setVisibility(View.VISIBLE);
		chat_record = (LinearLayout)findViewById(R.id.chat_record);
		chat_call_list = (LinearLayout)findViewById(R.id.chat_call_list);
		chat_group_chat_layout = (LinearLayout)findViewById(R.id.chat_group_chat_layout); 
		chat_new_friends_layout = (LinearLayout)findViewById(R.id.chat_new_friends_layout);
		my_friends_list = (ListView)findViewById(R.id.my_friends_list);
		chat_my_friends_list = (ListView)findViewById(R.id.chat_my_friends_list);
		no_data_my_friends = (ImageView)findViewById(R.id.no_data_my_friends);
		chat_new_friends_num = (TextView)findViewById(R.id.chat_new_friends_num);
		chat_new_friends_num_layout = (RelativeLayout)findViewById(R.id.chat_new_friends_num_layout);
		// The chat list starts with no data; rows arrive later through setData.
		adapter = new ChataHistoryAdapter(MyFriendsActivity.this,1,null);
		my_friends_list.setAdapter(adapter);
		title_right_add_friend_layout.setOnClickListener(this);
		title_right_add_layout.setOnClickListener(this);
		title_apply_self.setOnClickListener(this);
		title_apply_team.setOnClickListener(this);
		chat_new_friends_layout.setOnClickListener(this);
		chat_group_chat_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.chat_new_friends_layout:
			in.setClass(this, NewFriendsActivity.class);
			// Hides the new-friends badge as soon as the row is tapped, before the next screen
			// opens.
			chat_new_friends_num_layout.setVisibility(View.GONE);
			startActivity(in);
			break;
		case R.id.chat_group_chat_layout:
			in.setClass(this, ChatGroupActivity.class);
			startActivity(in);
			break;
		case R.id.title_right_add_layout:
			final MyFriendsAddDialog addDialog = new MyFriendsAddDialog(this);
			// Pins the add dialog to the top-right corner of the window.
			addDialog.getWindow().setGravity(Gravity.RIGHT|Gravity.TOP);
			addDialog.show();
			break;
		case R.id.title_right_add_friend_layout:
			in.setClass(this, AddNewFriendsActivity.class);
			startActivity(in);
			break;
		case R.id.title_apply_self:
			// Chat-history tab: shows chat_record and the add button, hides the contacts panel and
			// its add-friend button, and swaps the highlight colours.
			title_right_add_friend_layout.setVisibility(View.GONE);
			title_right_add_layout.setVisibility(View.VISIBLE);
			title_apply.setBackgroundResource(R.drawable.apply_back_team);
			chat_record.setVisibility(View.VISIBLE);
			chat_call_list.setVisibility(View.GONE);
			title_apply_self.setTextColor(getResources().getColor(R.color.c48a1dc));
			title_apply_team.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.title_apply_team:
			// Contacts tab: the mirror image of the case above, and it also fetches a fresh
			// new-friend count.
			title_apply.setBackgroundResource(R.drawable.apply_backimg_self);
			title_apply_self.setTextColor(getResources().getColor(R.color.white));
			title_apply_team.setTextColor(getResources().getColor(R.color.c48a1dc));
			chat_record.setVisibility(View.GONE);
			title_right_add_friend_layout.setVisibility(View.VISIBLE);
			title_right_add_layout.setVisibility(View.GONE);
			chat_call_list.setVisibility(View.VISIBLE);
			getNewFriendsNum();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 查询新朋友信息的数量
	 */
	private void getNewFriendsNum(){
		// Loads contacts first if they have not arrived yet, then asks for the count; the two
		// requests go out independently.
		if(friendType == 1){
			getDate();
		}
		MyFriendsController controller = new MyFriendsController(this);
		CPersonalParam param = new CPersonalParam();
		param.setRecipient(StaticConstant.userInfoResult.getPassport().getUid());
		param.setType("6");
		controller.GetNewFriendsNum(param);
	}


	/**
	 * 好友信息列表展示
	 * @param cFriendlistResult
	 */
	public void showResult(CPFriendListResult cFriendlistResult) {
		// friendType drops to 0 before the null check, so even a null result stops later resumes
		// from fetching contacts again.
		friendType = 0;
 		if(cFriendlistResult != null){
 			friendList = cFriendlistResult.getFriendList();
 			// Non-empty: a fresh chat adapter replaces the old one and the contacts go to the
 			// call-list adapter. Empty: only the placeholder image is shown, and the list's
 			// visibility is left as it was.
 			if(friendList.size() > 0){
 				my_friends_list.setVisibility(View.VISIBLE);
				no_data_my_friends.setVisibility(View.GONE);
				adapter = new ChataHistoryAdapter(MyFriendsActivity.this,1,null);
				my_friends_list.setAdapter(adapter);
				callListAdapter.setResult(friendList);
 			}else{
 				no_data_my_friends.setVisibility(View.VISIBLE);
 			}
 		}
 		// Runs whatever the result, so the chat rows are rebuilt with the newly known names.
 		refresh();
	}
 	
 	
 	
 	
 	private void bindingChat(){
 		// Each conversation becomes one row: groups are named from the SDK's group record, and
 		// single chats take name and icon from the matching contact, with the last match winning.
 		friendsChat = new ArrayList<CFriendsChatVO>();
 		Iterator<String> it = conversations.keySet().iterator();
 		groupIds.clear();
 		while (it.hasNext()) {
 			String uid = it.next();
 			CFriendsChatVO vo = new CFriendsChatVO();
 			vo.setUid(uid);
 			vo.setMessage(conversations.get(uid));
 			if(conversations.get(uid).isGroup()){
 				groupIds.add(uid);
 				EMGroupManager em = EMGroupManager.getInstance();
 				// If the group manager or the group itself is missing, the whole method returns
 				// here, so friendsChat stays partly built and the adapter keeps its previous rows.
 				if(em == null){
 					return;
 				}else{
 					EMGroup g = em.getGroup(uid);
 					if(g == null){
 						return;
 					}
 				}
 				vo.setUserName(EMGroupManager.getInstance().getGroup(uid).getGroupName());
 			}else{
 				if(friendList != null){
 					for(int i=0;i<friendList.size();i++){
 						if(uid.equals(friendList.get(i).getUid().toString())){
 							vo.setIconPath(friendList.get(i).getIconPath());
 							vo.setUserName(friendList.get(i).getUserName());
 						}
 					}
 				}
 			}
 			vo.setType(conversations.get(uid).getIsGroup());
 			friendsChat.add(vo);
		}
 		
 		// Drops rows without a last message and orders the rest newest first, swapping whenever
 		// row i is newer than row j. Trace with times 1,3,2: at i=1, a swap with j=0 gives 3,1,2;
 		// at i=2, a swap with j=1 gives 3,2,1.
 		for(int i=0;i<friendsChat.size();i++){
 			if(friendsChat.get(i).getMessage().getLastMessage() != null){
 				for(int j=0;j<friendsChat.size();j++){
 	 				if(friendsChat.get(j).getMessage().getLastMessage() != null){
 	 					if(friendsChat.get(i).getMessage().getLastMessage().getMsgTime() > friendsChat.get(j).getMessage().getLastMessage().getMsgTime()){
 							CFriendsChatVO vo = friendsChat.get(i);
 							friendsChat.set(i,friendsChat.get(j));
 							friendsChat.set(j, vo);
 						}
 	 				}
 				}
 			}else{
 				// After a removal, i steps back so the element shifted into slot i is checked too.
 				friendsChat.remove(i);
 				i--;
 			}
 		}
 		// With groups present, the adapter is not touched here; showGroupResult is the method that
 		// fills group icons and then sets the adapter data.
 		if(groupIds.size() != 0){
 			MyFriendsController controller = new MyFriendsController(MyFriendsActivity.this);
 			ChatGroupParam param = new ChatGroupParam();
 			param.setGroupIds(groupIds);
 			controller.getDate(param);
 		}else{
 			if(adapter != null){
     			adapter.setData(friendsChat);
			}
 		}
	}
	
	/**
 	 * 群组头像下载展示
 	 * @param result
 	 */
 	public void showGroupResult(ChatGroupResult result){
 		// Gives each group row the path of the entry with the same groupId in the result; group
 		// rows with no match keep their current icon.
 		for(int j=0;j<friendsChat.size();j++){
 			if(friendsChat.get(j).isType()){
 	 			for(int i=0;i<result.getUserInfoList().size();i++){
 	 				if(friendsChat.get(j).getUid().equals(result.getUserInfoList().get(i).getGroupId())){
 						friendsChat.get(j).setIconPath(result.getUserInfoList().get(i).getPath());
 					}
 	 			}
 			}
 		}
 		
 		// Re-applies contact names and icons to single-chat rows, using the same uid match
 		// bindingChat makes.
 		if(friendList != null){
 			for(int i=0;i<friendsChat.size();i++){
 				for(int j=0;j<friendList.size();j++){
 					if(!friendsChat.get(i).isType()){
 						if(friendList.get(j).getUid().toString().equals(friendsChat.get(i).getUid())){
 		 	 				friendsChat.get(i).setUserName(friendList.get(j).getUserName());
 		 					friendsChat.get(i).setIconPath(friendList.get(j).getIconPath());
 		 				}
 					}
 				}
 			}
 		}
 		
 		if(adapter != null){
 			adapter.setData(friendsChat);
		}
 	}
 	
 	
 	/**
 	 * Sends a push message to one contact, with a title naming the current user.
 	 */
 	public void LeaveWord(String leave_words,CFriendVO cFriendVO){
 		CXgmsgParam param = new CXgmsgParam();
 		param.setIdStr(String.valueOf(cFriendVO.getUid()));
 		param.setTitle("来自好友"+StaticConstant.userInfoResult.getPassport().getUsernameY()+"的消息");
 		param.setMessage(leave_words);
 		controlelr.sendXGMessage(param);
 		
 	}
	
	/**
	 * 获取未读消息数
	 * 
	 * @return
	 */
	public int getUnreadMsgCountTotal() {
		// Total unread count across all conversations, as reported by the chat SDK.
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}
 	
 	
 	/**
 	 * 显示新朋友数量
 	 * @param cMsgResult
 	 */
 	public void showResultNum(CMsgCountResult cMsgResult){
 		// Zero hides the badge; any other count shows it and reloads contacts. The number text is
 		// set in both cases.
 		if(cMsgResult.getNum() == 0){
 			chat_new_friends_num_layout.setVisibility(View.GONE);
 		}else{
 			chat_new_friends_num_layout.setVisibility(View.VISIBLE);
 			getDate();
 		}
 		chat_new_friends_num.setText(""+cMsgResult.getNum());
 	}
 	
 	
 	/**
	 * 双击退出
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{  
	    if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)   
	    {  
	        // A first Back press, or one more than 2000 ms after the last, only shows a hint and
	        // records the time. A second press within 2000 ms clears the conflict flag, exits the
	        // application and ends the process.
	        if(System.currentTimeMillis()-exitTime > 2000)  
	        {  
	            Toast.makeText(MyFriendsActivity.this, "再按一次退出约战123", 100).show();                                  
	            exitTime = System.currentTimeMillis();  
	        }   
	        else   
	        {
	        	settingInfo.setisConflict(false);
	        	CalreBexApplication.getInstance().AppExit();
	        	System.exit(0);
	        }  
	        // Back is consumed either way, so this screen is never simply finished by Back.
	        return true;
	    }  
	    return super.onKeyDown(keyCode, event);
	} 

	/**
 	 * 删除会话页面
 	 */

 	public static void removeCall(String call){
 		// Removes the row for the given uid from the shared list and pushes the list to the shared
 		// adapter; it does nothing until both exist.
 		if(friendsChat != null){
	 		if(adapter != null){
		 		for(int i=0;i<friendsChat.size();i++){
		 			if(call.equals(friendsChat.get(i).getUid())){
		 				friendsChat.remove(i);
		 			}
		 		}
		 		adapter.setData(friendsChat);
	 		}
 	}
 	
 	}
 	/**
	 * 新消息广播接收者
	 * 
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 主页面收到消息后，主要为了提示未读，实际消息内容需要到chat页面查看
			String from = intent.getStringExtra("from");
			// 消息id
			String msgId = intent.getStringExtra("msgid");
			EMMessage message = EMChatManager.getInstance().getMessage(msgId);
			// With no chat screen open, every message that can be loaded is handled here.
			if (ChatMainActivity.activityInstance == null) {
					if (message == null) {
						return;
					}
			}else{

					if (message == null) {
						return;
					}
					// 消息不是发给当前会话，return
					if (message.getChatType() == EMMessage.ChatType.GroupChat) {
						if (!message.getTo().equals(ChatMainActivity.activityInstance.getToChatUsername()))
							return;
					} else {
						if (!from.equals(ChatMainActivity.activityInstance.getToChatUsername()))
							return;
					}
			}

			// Stops the ordered broadcast, shows the new-message notice from the base screen, then
			// rebuilds the chat rows.
			abortBroadcast();
			notifyNewMessage(message);
			refresh();
		}
	}
 	
 	// 消息广播接收者，接收被ack的消息
	private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Aborts before any checks, so no lower-priority receiver ever sees an ack.
			abortBroadcast();

			String msgid = intent.getStringExtra("msgid");
			String from = intent.getStringExtra("from");

			EMConversation conversation = EMChatManager.getInstance().getConversation(from);
			if (conversation != null) {
				// 把message设为已读
				EMMessage msg = conversation.getMessage(msgid);

				if (msg != null) {
					// A single-chat ack from the user the open chat screen is showing returns
					// without marking the message; every other message found here is marked acked.
					if (ChatMainActivity.activityInstance != null) {
						if (msg.getChatType() == EMMessage.ChatType.Chat
								&& from.equals(ChatMainActivity.activityInstance.getToChatUsername()))
							return;
					}

					msg.isAcked = true;

				}
			}

		}
	};
	
	// 透传消息BroadcastReceiver
		private BroadcastReceiver cmdMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Also aborts unconditionally. The message body is cast to CmdMessageBody, and
				// only its action is logged and shown.
				abortBroadcast();

				intent.getStringExtra("msgid");
				EMMessage message = intent.getParcelableExtra("message");
				CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
				String action = cmdMsgBody.action;// 获取自定义action

				EMLog.d(TAG, String.format("透传消息：action:%s,message:%s", action, message.toString()));
				Toast.makeText(MyFriendsActivity.this, getResources().getString(R.string.receive_the_passthrough) + action, Toast.LENGTH_SHORT).show();
			}
		};
	
	
	
}
