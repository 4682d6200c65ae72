/*
 * Checks the friends tab against a backend started through Chat. The test signs in one user, adds
 * two others (only li is created with me as the third argument), creates a group with both, and
 * stores a photo for it. It then delivers one group message and one direct message and adds two
 * entries through Chat.message. It checks the order and unread counts of conversations, a message
 * arriving while shown, long-press removal, key handling, the contacts tab and its new-friends
 * badge, the add menu, and that a recreated screen keeps one message receiver and reloads its
 * contacts.
 */
package com.dordatec.client.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.chat.Chat;
import com.dordatec.client.chat.LaunchGroupChatActivity;
import com.dordatec.client.chat.AddNewFriendsActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** The friends tab: conversations with their last message and unread count, contacts, new friends. */
@RunWith(AppTestRunner.class)
public class MyFriendsTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Chat.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void conversationsContactsAndTheNewFriendBadge() throws Exception {
		String me = Chat.signIn(backend, "13800000061");
		String li = Chat.user(backend, "小李", me).get("uid").getAsString();
		String wang = Chat.user(backend, "小王", null).get("uid").getAsString();
		EMGroup group = EMGroupManager.getInstance().createPrivateGroup("周末球局", "", new String[] { li, wang }, true);
		JsonObject photo = new JsonObject();
		photo.addProperty("groupId", group.getGroupId());
		photo.addProperty("path", "group.png");
		backend.getStore().table("groupPhotos").add(photo);
		// The last argument is true for the group message and false for the direct ones below.
		Chat.receive(wang, group.getGroupId(), "几点开始", true);
		Chat.receive(li, me, "在吗", false);
		Chat.message(backend, me, "6", "小张");
		Chat.message(backend, me, "4", "小赵");
		// friendType is static and is set before the activity is built, which reads it during
		// setup.
		MyFriendsActivity.friendType = 1;
		ActivityController<MyFriendsActivity> controller = Robolectric.buildActivity(MyFriendsActivity.class).setup();
		MyFriendsActivity activity = controller.get();
		ListView chats = (ListView) activity.findViewById(R.id.my_friends_list);
		ListView contacts = (ListView) activity.findViewById(R.id.chat_my_friends_list);
		// Conversations load asynchronously; the direct one with li comes first and the group
		// second.
		Backend.await(() -> chats.getAdapter().getCount() == 2);
		// The contacts list holds one entry, while two users besides me exist.
		assertEquals(1, contacts.getAdapter().getCount());
		View first = chats.getAdapter().getView(0, null, chats);
		assertEquals("小李", text(first, R.id.my_friends_name));
		assertEquals("在吗", text(first, R.id.my_friends_signature));
		assertEquals("1", text(first, R.id.no_read_message_text));
		View second = chats.getAdapter().getView(1, null, chats);
		assertEquals("周末球局", text(second, R.id.my_friends_name));
		assertEquals("几点开始", text(second, R.id.my_friends_signature));
		// a message arriving while the list is shown
		Chat.receive(li, me, "今晚打球", false);
		// A second direct message from li raises that row's unread count from 1 to 2.
		Backend.await(() -> text(chats.getAdapter().getView(0, null, chats), R.id.no_read_message_text).equals("2"));
		// The total is 3: two unread from li plus one in the group.
		assertEquals(3, activity.getUnreadMsgCountTotal());
		// a long press removes the last conversation and is taken whole, so no tap follows it
		assertTrue(chats.getAdapter().getView(1, null, chats).findViewById(R.id.one_relativelayout).performLongClick());
		assertEquals(1, chats.getAdapter().getCount());
		// a volume key is left to the system
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		activity.findViewById(R.id.title_apply_team).performClick();
		// The contacts tab shows the contacts list and hides the conversation list.
		assertTrue(contacts.isShown());
		assertFalse(chats.isShown());
		// The badge is looked up from the decor view and awaited, because its count arrives after
		// the tab switch.
		Backend.await(() -> text(activity.getWindow().getDecorView(), R.id.chat_new_friends_num).equals("1"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_new_friends_num_layout).getVisibility());
		activity.findViewById(R.id.title_right_add_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.chat_add_group).performClick();
		// The add menu's group choice opens the group-chat launcher, and the add-friend button
		// opens the new-friends screen.
		assertEquals(LaunchGroupChatActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.title_right_add_friend_layout).performClick();
		assertEquals(AddNewFriendsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// recreated, as on rotation: the old screen stops listening and the new one loads its contacts
		MyFriendsActivity again = controller.recreate().get();
		// Exactly one receiver for the new-message action shows that the old screen unregistered
		// and the new one registered.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(EMChatManager.getInstance().getNewMessageBroadcastAction())).size());
		again.findViewById(R.id.title_apply_team).performClick();
		ListView reloaded = (ListView) again.findViewById(R.id.chat_my_friends_list);
		// The recreated contacts list may have no adapter until its load completes, hence the null
		// check before the count.
		Backend.await(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 1);
	}
}
