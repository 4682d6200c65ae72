/*
 * Tests the personal centre's main page, the user's plays list and the message centre against a
 * fresh stub backend for each test; each test signs in its own users. The main-page test writes
 * the sign-in result to the app's user file and checks the profile fields. It also checks that
 * each entry starts its screen and then logs out. The plays test filters the signed-in user's
 * plays by sport and by name. The message test creates friend and join-team messages by posting as
 * other users, then agrees to the join request and deletes messages one at a time and then all at
 * once.
 */
package com.dordatec.client.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.SettingInfo;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.dialog.CustomServiceDialog;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.fight.Plays;
import com.dordatec.client.find.team.Teams;
import com.dordatec.client.other.SettingActivity;
import com.dordatec.client.regist.RegistLoginActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.dordatec.client.util.UtilHttp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ObjectOutputStream;

import calrebex.vo.base.CBaseInfo;
import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.personal.CTeamApplyDBParam;
import stub.backend.BackendServer;

/** The personal centre's own page, the user's plays and the message centre. */
@RunWith(AppTestRunner.class)
public class PersonCentreTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Another user's device posts an action for him through the app's own HTTP path. */
	private static void postAs(int uid, String action, CBaseParam param) {
		// The base info carries the given uid and a token made of "token" plus that uid, so the
		// request is sent as that user rather than the signed-in one.
		CBaseInfo info = new CBaseInfo();
		info.setUser_id(uid);
		info.setToken("token" + uid);
		param.setBaseInfo(info);
		// The full address is the server base plus the action name; a null reply fails the test.
		assertNotNull(UtilHttp.postData(AppData.SERVER + action, param));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void centreShowsAvatarNameAndPointsAndOpensItsEntries() throws Exception {
		Backend.signIn(backend, "13800000021");
		// The new user is the first row of users; its name and icon are set after sign-in, so the
		// page can show them only by fetching them from the backend.
		JsonObject user = backend.getStore().table("users").get(0);
		user.addProperty("userName", "小明");
		user.addProperty("iconPath", "me.png");
		// a login leaves the passport in the app's file
		try (ObjectOutputStream out = new ObjectOutputStream(RuntimeEnvironment.getApplication()
				.openFileOutput(AppData.userMessagePath, 0))) {
			// Writes the sign-in result held in StaticConstant.userInfoResult to
			// AppData.userMessagePath, which is where a login leaves it.
			out.writeObject(StaticConstant.userInfoResult);
		}
		PersonCenterMain activity = Robolectric.buildActivity(PersonCenterMain.class).setup().get();
		// The name arrives asynchronously, so the test waits for it.
		Backend.await(() -> "小明".equals(text(activity, R.id.nick_name)));
		// a user with no points yet has 0
		assertEquals("会员积分：0", text(activity, R.id.member_core));
		// The icon path is also saved in SettingInfo as the avatar.
		assertEquals("me.png", SettingInfo.getInstance(activity).getTouXiang());
		// entries[i] must open screens[i]; the two arrays have seven items each, in the same
		// order.
		int[] entries = { R.id.my_teem_layout, R.id.my_flight_friends_layout, R.id.calrebex_message_layout,
				R.id.compption_message_layout, R.id.order_manager_layout, R.id.tv_activity_title_right,
				R.id.my_message_layout };
		Class<?>[] screens = { MyTeemActivity.class, MyFriendsActivity.class, FireMessageActivity.class,
				MatchMessageActivity.class, OrderManagerActivity.class, SettingActivity.class, MyMessageActivity.class };
		for (int i = 0; i < entries.length; i++) {
			activity.findViewById(entries[i]).performClick();
			// Each getNextStartedActivity call takes that intent off the queue, so each click is
			// checked against the screen it started.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// 客服 and 退出登录 do what settings' rows do
		activity.findViewById(R.id.person_kefu).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CustomServiceDialog);
		activity.findViewById(R.id.exit_login).performClick();
		// clear_sure confirms the logout dialog; the app then opens the login screen and clears
		// the in-memory sign-in result.
		ShadowDialog.getLatestDialog().findViewById(R.id.clear_sure).performClick();
		assertEquals(RegistLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(StaticConstant.userInfoResult);
	}

	@Test
	public void myPlaysBySportAndNameAndARowOpensThePlay() throws Exception {
		int other = Backend.signIn(backend, "13800000022").getPassport().getUid();
		// me signs in last and becomes the current user, so other's play must not be listed.
		int me = Backend.signIn(backend, "13800000023").getPassport().getUid();
		Plays.play(backend, me, "周末篮球", "YDLX_0001", 39.9, 116.4);
		JsonObject football = Plays.play(backend, me, "足球友谊赛", "YDLX_0002", 39.9, 116.4);
		Plays.play(backend, other, "别人的篮球", "YDLX_0001", 39.9, 116.4);
		FireMessageActivity activity = Robolectric.buildActivity(FireMessageActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.my_teem_listview);
		// Two rows, both plays of me; the adapter can still be null before the first reply
		// arrives.
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		activity.findViewById(R.id.view_two_type_image).performClick(); // 篮球
		// The second tile keeps only the basketball play.
		Backend.await(() -> list.getAdapter().getCount() == 1);
		activity.findViewById(R.id.view_four_type_image).performClick(); // none of mine
		// The fourth tile's sport matches neither of my plays.
		Backend.await(() -> list.getAdapter().getCount() == 0);
		// all sports, by name
		activity.findViewById(R.id.view_one_type_image).performClick();
		Backend.await(() -> list.getAdapter().getCount() == 2);
		TextView search = (TextView) activity.findViewById(R.id.my_teem_search_editext);
		search.setText("足球");
		shadowOf(activity).setCurrentFocus(search);
		// The search runs on an Enter key-up sent after focus is set to the field.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Backend.await(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		// The row's name field shows the play's owner as "u" plus the uid, not the play's name.
		assertEquals("u" + me, ((TextView) row.findViewById(R.id.match_fir_name)).getText().toString());
		row.findViewById(R.id.my_match_fire_message_item).performClick();
		// The click goes to the row's inner item view, so the started intent is read from the
		// application's shadow.
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FlightDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(football.get("id").getAsInt(), detail.getIntExtra("flightID", 0));
	}

	@Test
	public void messagesAgreeToAJoinRequestDeleteOneThenAll() throws Exception {
		int li = Backend.signIn(backend, "13800000024").getPassport().getUid();
		int wang = Backend.signIn(backend, "13800000025").getPassport().getUid();
		int me = Backend.signIn(backend, "13800000026").getPassport().getUid();
		// me owns the team and signs in last, so the message centre shows messages addressed to
		// me.
		JsonObject team = Teams.add(backend, me, "风之队", "YDLX_0001", "清华大学", null, null);
		// 小李 adds 小王 and me as friends, 小王 adds me and asks to join my team
		CFriendDBParam friend = new CFriendDBParam();
		friend.setFuid(wang);
		postAs(li, "SDS_FRIEND_ADD_FRIEND", friend);
		// The same param object is reused: after this setFuid, both of the next two posts add me,
		// first by li and then by wang.
		friend.setFuid(me);
		postAs(li, "SDS_FRIEND_ADD_FRIEND", friend);
		postAs(wang, "SDS_FRIEND_ADD_FRIEND", friend);
		CTeamApplyDBParam join = new CTeamApplyDBParam();
		join.setTeamId(team.get("id").getAsInt());
		join.setUserId(wang);
		// wang applies to join the team that me owns.
		postAs(wang, "SDS_PERSONAL_JOIN_TEAM", join);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class).putExtra("msgCount", 2);
		MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		// the list's header and footer around the messages, newest first
		Backend.await(() -> list.getAdapter().getCount() == 5);
		View request = list.getAdapter().getView(1, null, list);
		assertEquals("申请加入战队风之队", ((TextView) request.findViewById(R.id.my_friends_signature)).getText().toString());
		View added = list.getAdapter().getView(2, null, list);
		// A friend-add message shows no agree button.
		assertEquals(View.GONE, added.findViewById(R.id.agree_attend).getVisibility());
		request.findViewById(R.id.agree_attend).performClick();
		Backend.await(() -> "同意加入战队成功".equals(ShadowToast.getTextOfLatestToast()));
		// Agreeing removes the request from the list and the store; the store keeps three
		// messages, one of them the one addressed to wang.
		assertEquals(4, list.getAdapter().getCount());
		assertNotNull(backend.getStore().find("teamMembers", "uid", wang));
		assertEquals(3, backend.getStore().table("messages").size());

		// Position 1 now holds wang's friend-add message; deleting it leaves li's, whose name
		// shows the number li signed in with.
		list.getAdapter().getView(1, null, list).findViewById(R.id.ll_menu).performClick();
		Backend.await(() -> "删除消息成功...".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 3);
		assertEquals("13800000024", Teams.texts(list, R.id.my_friends_name).get(0));
		assertEquals(2, backend.getStore().table("messages").size());
		// The title's right button deletes all of my messages.
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> list.getAdapter().getCount() == 2);
		// 小王's own message stays
		assertEquals(1, backend.getStore().table("messages").size());
		assertEquals(wang, backend.getStore().table("messages").get(0).get("recipient").getAsInt());
	}
}
