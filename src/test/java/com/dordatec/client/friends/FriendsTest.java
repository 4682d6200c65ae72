/*
 * Robolectric tests cover nearby people, the people filter, adding a friend and a friend's
 * profile, run against the chat stub backend. setUp starts that backend, signs in and places the
 * signed-in user at latitude 39.90. person() and place() add users to the store before a screen
 * opens, all at the same longitude, so list distances and order depend on latitude alone. Outcomes
 * are checked on screen, in the store's friends and messages tables, and, for adding, in the chat
 * contact list.
 */
package com.dordatec.client.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.chat.Chat;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.find.near.FriendsSelectActivity;
import com.dordatec.client.find.near.NearFriendsActivity;
import com.dordatec.client.personcenter.MyFriendsActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.easemob.chat.EMContactManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.backend.BackendServer;

/** Nearby people with their filter, adding a friend from the list, and a friend's profile. */
@RunWith(AppTestRunner.class)
public class FriendsTest {

	private BackendServer backend;
	private String me;

	@Before
	public void setUp() throws Exception {
		backend = Chat.start();
		me = Chat.signIn(backend, "13800000091");
		place(backend.getStore().find("users", "uid", me), 39.90);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Every placed user shares longitude 116.40, so only latitude separates them.
	 */
	private static JsonObject place(JsonObject user, double latitude) {
		user.addProperty("latitude", latitude);
		user.addProperty("longitude", 116.40);
		return user;
	}

	private JsonObject person(String name, double latitude, String gender, int age, String sports) {
		// The user is created by Chat.user with a null second argument and then given a position,
		// gender, age and sports.
		JsonObject user = place(Chat.user(backend, name, null), latitude);
		user.addProperty("gender", gender);
		user.addProperty("age", age);
		user.addProperty("loveSports", sports);
		return user;
	}

	/** The name in row i of a list with a header row. */
	private static String name(ListView list, int i) {
		// Adapter index i + 1 skips the header row at index 0.
		return ((TextView) list.getAdapter().getView(i + 1, null, list).findViewById(R.id.friend_name)).getText().toString();
	}

	private boolean friends(JsonObject user) {
		// uid is compared as a string with me, while fuid is compared as a JSON element, so it
		// must hold the same kind of primitive as the user's uid.
		return backend.getStore().table("friends").stream().anyMatch(
				row -> row.get("uid").getAsString().equals(me) && row.get("fuid").equals(user.get("uid")));
	}

	/** Taps the filter's sport cell that shows this name, once the sports are loaded. */
	private static void sport(Activity select, String name) throws Exception {
		ViewGroup sports = (ViewGroup) select.findViewById(R.id.sport_layout);
		Backend.await(() -> sports.getChildCount() > 0);
		ArrayList<View> found = new ArrayList<View>();
		sports.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
		// The text view's parent is the clickable cell.
		View cell = (View) found.get(0).getParent();
		// A positive height shows the cell has been laid out. performClick returns true only when
		// a click listener handled the tap.
		assertTrue(cell.getHeight() > 0);
		assertTrue(cell.performClick());
	}

	@Test
	public void nearbyPeopleNearestFirstAndAddAFriend() throws Exception {
		person("小远", 39.99, "XB_0001", 30, null);
		JsonObject near = person("小近", 39.91, "XB_0002", 20, null);
		Chat.user(backend, "小无", null);
		AddFriendsActivity activity = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.add_friends_listview);
		// Waits until the list has finished loading.
		Backend.await(() -> list.getAdapter().getCount() == 4);
		assertEquals("小近", name(list, 0));
		assertEquals("小远", name(list, 1));
		View row = list.getAdapter().getView(1, null, list);
		// Adapter row 1 is the first person. Worked number: 0.01° of latitude from 39.90 to 39.91
		// is about 1.112 km, and the longitude is the same.
		assertEquals("1.112km", ((TextView) row.findViewById(R.id.friend_distance)).getText().toString());
		row.findViewById(R.id.friend_add_sure).performClick();
		Backend.await(() -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(friends(near));
		// Adding also puts the person in the chat contact list.
		assertTrue(EMContactManager.getInstance().getContactUserNames().contains(near.get("uid").getAsString()));
		// A message row addressed to the new friend, sent by me, records the request.
		JsonObject message = backend.getStore().find("messages", "recipient", near.get("uid").getAsString());
		assertEquals("6", message.get("type").getAsString());
		assertEquals(me, message.get("source").getAsString());
	}

	@Test
	public void theFilterKeepsThoseMatchingEveryFieldGiven() throws Exception {
		person("小红", 39.92, "XB_0002", 30, "YDLX_0001,YDLX_0003");
		person("小芳", 39.91, "XB_0002", 20, "YDLX_0003");
		person("小刚", 39.93, "XB_0001", 30, "YDLX_0003");
		person("小美", 39.94, "XB_0002", 40, "YDLX_0001");
		person("小丽", 39.95, "XB_0002", 30, "YDLX_0001");
		NearFriendsActivity activity = Robolectric.buildActivity(NearFriendsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.near_friends_listview);
		// Seven adapter rows for five people: the loaded list carries two rows besides the people.
		Backend.await(() -> list.getAdapter().getCount() == 7);
		// Ids at or above 0 are clicked on the filter screen. -1 and -2 choose a sport by its cell
		// text and then confirm. Each confirm closes that filter screen and takes the next count
		// from shown.
		int[] ids = { R.id.gender_women, R.id.age_below_threefive, -1, R.id.gender_unlimit, R.id.age_above_threefive,
				R.id.age_unlimit, -2 };
		int[] shown = { 1, 5 };
		int filter = 0;
		FriendsSelectActivity select = null;
		for (int id : ids) {
			if (select == null) {
				activity.findViewById(R.id.tv_activity_title_right).performClick();
				select = Robolectric.buildActivity(FriendsSelectActivity.class,
						shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
			}
			if (id >= 0) {
				select.findViewById(id).performClick();
				continue;
			}
			sport(select, id == -1 ? "乒乓球" : "不限");
			select.findViewById(R.id.tv_activity_title_right).performClick();
			// Delivers the filter screen's result with request code 1, as the list screen would
			// receive it.
			shadowOf(activity).receiveResult(new Intent(activity, FriendsSelectActivity.class), 1,
					shadowOf(select).getResultIntent());
			int rows = shown[filter++];
			// The expected rows plus the two extra rows, so the first filter leaves 1 person and
			// the second leaves all 5.
			Backend.await(() -> list.getAdapter().getCount() == rows + 2);
			select = null;
		}
		// women of 27 to 35 liking YDLX_0003, then anyone (the age choices replace each other)
		assertEquals("小芳", name(list, 0));
	}

	@Test
	public void aFriendsProfileAddsDeletesAndChats() throws Exception {
		JsonObject li = Chat.user(backend, "小李", null);
		// Reset before opening: the add path is expected to set this static to 1.
		MyFriendsActivity.friendType = 0;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendMessageActivity.class);
		intent.putExtra("friendID", li.get("uid").getAsInt());
		FriendMessageActivity activity = Robolectric.buildActivity(FriendMessageActivity.class, intent).setup().get();
		TextView send = (TextView) activity.findViewById(R.id.sends_message_text);
		TextView name = (TextView) activity.findViewById(R.id.friends_name);
		Backend.await(() -> "小李".equals(name.getText().toString()));
		assertEquals("加好友", send.getText().toString());
		send.performClick();
		// The button text changes once adding has succeeded.
		Backend.await(() -> "发送消息".equals(send.getText().toString()));
		assertTrue(friends(li));
		assertNotNull(backend.getStore().find("messages", "recipient", li.get("uid").getAsString()));
		assertEquals(1, MyFriendsActivity.friendType);
		send.performClick();
		// Tapping the same button again now starts a chat with this user's uid.
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(li.get("uid").getAsString(), chat.getStringExtra("userAccount"));
		// Reset again so the delete below can be seen setting it back to 1.
		MyFriendsActivity.friendType = 0;
		// The same intent opens a second profile. Its delete button becomes visible only once the
		// friendship has loaded.
		Activity again = Robolectric.buildActivity(FriendMessageActivity.class, intent).setup().get();
		Backend.await(() -> again.findViewById(R.id.delete_friends).getVisibility() == View.VISIBLE);
		again.findViewById(R.id.delete_friends).performClick();
		// The screen finishes itself after deleting, and by then the friends row is gone.
		Backend.await(() -> again.isFinishing());
		assertFalse(friends(li));
		assertEquals(1, MyFriendsActivity.friendType);
	}
}
