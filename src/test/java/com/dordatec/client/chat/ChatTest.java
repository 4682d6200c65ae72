/*
 * Tests one-to-one chat, the group chats screen, the new-friends list and user search against a
 * backend server that is started before each test and stopped after it. Each test signs a user in,
 * seeds users and messages through the Chat helpers, builds the screens with Robolectric, and
 * drives them through their views. Results that arrive asynchronously are polled with
 * Backend.await. Chat.logIntoIm switches the IM identity, so the same process can check what the
 * other side of a conversation or group received.
 */
package com.dordatec.client.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.chat.adapter.MessageAdapter;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.chat.ChatGroupUserVO;
import stub.backend.BackendServer;

/** Chatting one to one and in groups, group chats, new friends and searching users. */
@RunWith(AppTestRunner.class)
public class ChatTest {

	/**
	 * Holds one server per test: set in setUp and stopped in tearDown, so no users, messages or
	 * groups carry over between tests.
	 */
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		// Chat.start is used here instead of Backend.start, which the club, coach and competition
		// tests call.
		backend = Chat.start();
	}

	@After
	public void tearDown() {
		// JUnit runs @After methods even when a test fails, so the server is stopped either way.
		backend.stop();
	}

	/**
	 * Casts the last message's body to TextMessageBody, so it only suits conversations whose last
	 * message is text; any other body type throws ClassCastException.
	 */
	private static String lastText(EMConversation conversation) {
		return ((TextMessageBody) conversation.getLastMessage().getBody()).getMessage();
	}

	/**
	 * Opens ChatMainActivity on the account, name and chat type passed as extras; these tests use
	 * type 1 for a person, and the group screen starts type 2 for a group (checked in the group
	 * test).
	 */
	private static Intent chat(String account, String name, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMainActivity.class);
		return intent.putExtra("userAccount", account).putExtra("username", name).putExtra("chatType", type);
	}

	/**
	 * Typing into the input and clicking send is enough: the test below counts the new row right
	 * after this returns, without waiting.
	 */
	private static void send(ChatMainActivity activity, String text) {
		((EditText) activity.findViewById(R.id.et_sendmessage)).setText(text);
		activity.findViewById(R.id.btn_send).performClick();
	}

	@Test
	public void oneToOneChatShowsReadsAndSends() throws Exception {
		// signIn returns the uid of the user who is now signed in, as a string, which is then used
		// as the IM account.
		String me = Chat.signIn(backend, "13800000071");
		String li = Chat.user(backend, "小李", me).get("uid").getAsString();
		// The last flag is false for a message to a person; GroupTest passes true when the target
		// is a group id.
		Chat.receive(li, me, "在吗", false);
		ChatMainActivity activity = Robolectric.buildActivity(ChatMainActivity.class, chat(li, "小李", 1)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.chat_list);
		// The one message received before opening gives one row, and opening the chat leaves it
		// with no unread messages.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(0, EMChatManager.getInstance().getConversation(li).getUnreadMsgCount());
		assertEquals(activity, ChatMainActivity.activityInstance);
		assertEquals(li, activity.getToChatUsername());
		// friendVO is a static field on the adapter that is filled in the background, so the test
		// waits for it before reading the name.
		Backend.await(() -> MessageAdapter.friendVO != null);
		assertEquals("小李", MessageAdapter.friendVO.getUserName());
		send(activity, "在的");
		// Sending adds the second row straight away and empties the input.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("", ((EditText) activity.findViewById(R.id.et_sendmessage)).getText().toString());
		Chat.receive(li, me, "打球吗", false);
		// A message that arrives while the chat is open is added in the background: the test waits
		// for 3 rows, and it is marked read at once.
		Backend.await(() -> list.getAdapter().getCount() == 3);
		assertEquals(0, EMChatManager.getInstance().getConversation(li).getUnreadMsgCount());
		// the other side
		Chat.logIntoIm(li);
		assertEquals(1, EMChatManager.getInstance().getConversation(me).getUnreadMsgCount());
		EMMessage mine = EMChatManager.getInstance().getConversation(me).getMessage(1);
		assertEquals("在的", ((TextMessageBody) mine.getBody()).getMessage());
	}

	@Test
	public void groupChatsOpenWithTheirMembersAndAMessageReachesEveryMember() throws Exception {
		String me = Chat.signIn(backend, "13800000072");
		String li = Chat.user(backend, "小李", me).get("uid").getAsString();
		String wang = Chat.user(backend, "小王", null).get("uid").getAsString();
		// Created while signed into IM as me, so the first list shows just this group.
		EMGroupManager.getInstance().createPrivateGroup("周末球局", "", new String[] { li }, true);
		ListView first = (ListView) Robolectric.buildActivity(ChatGroupActivity.class).setup().get()
				.findViewById(R.id.chat_gourp_lv);
		Backend.await(() -> first.getAdapter().getCount() == 1);
		// another user adds me to his group: it is listed at the next opening
		Chat.logIntoIm(li);
		EMGroup group = EMGroupManager.getInstance().createPrivateGroup("篮球群", "", new String[] { me, wang }, true);
		Chat.logIntoIm(me);
		ChatGroupActivity groups = Robolectric.buildActivity(ChatGroupActivity.class).setup().get();
		ListView list = (ListView) groups.findViewById(R.id.chat_gourp_lv);
		// A fresh screen lists both groups, which shows the list is fetched again when the screen
		// opens.
		Backend.await(() -> list.getAdapter().getCount() == 2);
		// found by search, it opens with its own members
		((EditText) groups.findViewById(R.id.chat_group_sarch)).setText("篮球");
		Backend.await(() -> list.getAdapter().getCount() == 1);
		// getView builds a new row for position 0, and clicking it runs the row's own click
		// handler.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("篮球群", ((TextView) row.findViewById(R.id.chat_group_item_name)).getText().toString());
		row.performClick();
		// Opening is awaited because the members are fetched before the chat is started.
		Backend.await(() -> shadowOf(groups).peekNextStartedActivity() != null);
		Intent open = shadowOf(groups).getNextStartedActivity();
		assertEquals(group.getGroupId(), open.getStringExtra("userAccount"));
		assertEquals(2, open.getIntExtra("chatType", 0));
		@SuppressWarnings("unchecked")
		List<ChatGroupUserVO> users = (List<ChatGroupUserVO>) open.getSerializableExtra("users");
		// Three members: owner 小李 plus me and 小王, the last of them at index 2 in the order the
		// server returned.
		assertEquals(3, users.size());
		assertEquals("小王", users.get(2).getUserName());
		ChatMainActivity activity = Robolectric.buildActivity(ChatMainActivity.class, open).setup().get();
		send(activity, "集合");
		// Each member in turn signs into IM and must see exactly one unread message in the group's
		// conversation, with the text just sent.
		for (String member : new String[] { li, wang }) {
			Chat.logIntoIm(member);
			EMConversation conversation = EMChatManager.getInstance().getConversation(group.getGroupId());
			assertEquals(1, conversation.getUnreadMsgCount());
			assertEquals("集合", lastText(conversation));
		}
		// a group its owner dismissed meanwhile: tapping its row opens nothing
		Chat.logIntoIm(li);
		EMGroupManager.getInstance().exitAndDeleteGroup(group.getGroupId());
		Chat.logIntoIm(me);
		// No assertion follows: the tap on the dismissed group's stale row only has to finish
		// without throwing.
		list.getAdapter().getView(0, null, list).performClick();
		// at a fresh start with no IM login, the group chats open empty
		Field loaded = ChatGroupActivity.class.getDeclaredField("grouplist");
		loaded.setAccessible(true);
		loaded.set(null, null);
		EMChatManager.getInstance().logout();
		// The last dialog is remembered so the wait below can recognise a new one.
		Dialog before = ShadowDialog.getLatestDialog();
		ChatGroupActivity none = Robolectric.buildActivity(ChatGroupActivity.class).setup().get();
		// Waits for a new dialog that is already dismissed, meaning the load it covered has ended.
		Backend.await(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, ((ListView) none.findViewById(R.id.chat_gourp_lv)).getAdapter().getCount());
	}

	@Test
	public void newFriendsListedDeletedOneByOneOrAll() throws Exception {
		String me = Chat.signIn(backend, "13800000073");
		// Two messages of type "6" and one of type "4"; the expected 4 rows match the two type "6"
		// messages plus the two extra rows also seen in the paging test (10 + 2).
		Chat.message(backend, me, "6", "小李");
		Chat.message(backend, me, "6", "小王");
		Chat.message(backend, me, "4", "小赵");
		NewFriendsActivity activity = Robolectric.buildActivity(NewFriendsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.newfriends_listview);
		Backend.await(() -> list.getAdapter().getCount() == 4);
		// Position 1 is the first message row and shows 小王, the later of the two, so the newest
		// message comes first.
		View newest = list.getAdapter().getView(1, null, list);
		assertEquals("小王", ((TextView) newest.findViewById(R.id.my_friends_name)).getText().toString());
		// Deleting one row removes its record from the store as well: 3 records become 2.
		newest.findViewById(R.id.ll_menu).performClick();
		Backend.await(() -> list.getAdapter().getCount() == 3);
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, backend.getStore().table("messages").size());
		// The title's right button deletes the remaining listed message; only the type "4" record
		// is left in the store.
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> list.getAdapter().getCount() == 2);
		assertEquals(1, backend.getStore().table("messages").size());
		assertEquals("4", backend.getStore().table("messages").get(0).get("type").getAsString());
	}

	@Test
	public void newFriendsMoreAddsTheNextPage() throws Exception {
		String me = Chat.signIn(backend, "13800000075");
		// Twelve messages, more than one page, so the first load shows 10 of them plus the two
		// extra rows.
		for (int i = 0; i < 12; i++) {
			Chat.message(backend, me, "6", "战友" + i);
		}
		ActivityController<NewFriendsActivity> screen = Robolectric.buildActivity(NewFriendsActivity.class).setup();
		ListView list = (ListView) screen.get().findViewById(R.id.newfriends_listview);
		Backend.await(() -> list.getAdapter().getCount() == 10 + 2);
		ArrayList<View> more = new ArrayList<View>();
		// Position 11 is the last row, 10 + 2 - 1; the view with the text is found and its parent
		// is clicked, as that is the clickable layout.
		list.getAdapter().getView(11, null, list).findViewsWithText(more, "查看更多", View.FIND_VIEWS_WITH_TEXT);
		((View) more.get(0).getParent()).performClick();
		// The second page adds the remaining 2 messages: 12 rows plus the two extra ones.
		Backend.await(() -> list.getAdapter().getCount() == 12 + 2);
		// Position 12 is the last message row and holds 战友0, the oldest message, because the list
		// runs newest first.
		assertEquals("战友0", ((TextView) list.getAdapter().getView(12, null, list).findViewById(R.id.my_friends_name)).getText().toString());
		// back on the screen: the list starts again from its first page, no row twice
		screen.pause().stop().restart().start().resume();
		Backend.await(() -> list.getAdapter().getCount() == 10 + 2);
	}

	@Test
	public void searchFindsUsersByNameOrMobile() throws Exception {
		Chat.signIn(backend, "13800000074");
		Chat.user(backend, "小李", null);
		Chat.user(backend, "李雷", null);
		JsonObject wang = Chat.user(backend, "王五", null);
		AddNewFriendsActivity activity = Robolectric.buildActivity(AddNewFriendsActivity.class).setup().get();
		EditText key = (EditText) activity.findViewById(R.id.search_editext);
		ListView list = (ListView) activity.findViewById(R.id.search_listview);
		// With an empty key, searching only shows the toast.
		activity.findViewById(R.id.search_sure).performClick();
		assertEquals("请输入用户名或手机号", ShadowToast.getTextOfLatestToast());
		key.setText("李");
		activity.findViewById(R.id.search_sure).performClick();
		// "李" matches part of both 小李 and 李雷, giving 2 rows.
		Backend.await(() -> list.getAdapter().getCount() == 2);
		// A full mobile number finds only 王五.
		key.setText(wang.get("mobile").getAsString());
		activity.findViewById(R.id.search_sure).performClick();
		Backend.await(() -> list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.one_relativelayout).performClick();
		Intent profile = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonSelfInfoActivity.class.getName(), profile.getComponent().getClassName());
		// The profile is opened with the uid as an int extra named "uId", while the chat tests
		// pass uids as strings.
		assertEquals(wang.get("uid").getAsInt(), profile.getIntExtra("uId", 0));
		key.setText("没有这个人");
		activity.findViewById(R.id.search_sure).performClick();
		// No match makes the no-result view visible and leaves the adapter empty.
		Backend.await(() -> activity.findViewById(R.id.search_no_result).getVisibility() == View.VISIBLE);
		assertEquals(0, list.getAdapter().getCount());
	}
}
