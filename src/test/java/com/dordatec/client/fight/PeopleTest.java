/*
 * Follows one user's profile as another user sees it, against a fresh stub backend. The viewed
 * user's store row is edited before the screen loads, and the friend state is read from which of
 * two status views is visible. Adding a friend writes rows in both directions. From the friend's
 * play detail the test checks the chat, profile and route intents, then invites the friend, which
 * stores an invitation and a push. Deleting removes both rows and closes the profile, and the
 * report screen's two steps end with it finishing.
 */
package com.dordatec.client.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dordatec.client.R;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.base.constant.SettingInfo;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** A user's profile: add and delete a friend, invite friends to a play, report. */
@RunWith(AppTestRunner.class)
public class PeopleTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Returns once the name is filled in, so the visibility checks read the loaded profile.
	 */
	private PersonSelfInfoActivity profile(int uid) throws Exception {
		PersonSelfInfoActivity profile = Robolectric.buildActivity(PersonSelfInfoActivity.class,
				new Intent().putExtra("uId", uid)).setup().get();
		Backend.await(() -> !Plays.text(profile, R.id.self_name).isEmpty());
		return profile;
	}

	@Test
	public void befriendsInvitesAndUnfriends() throws Exception {
		int friend = Backend.signIn(backend, "13800000001").getPassport().getUid();
		// The user row is edited in the store before any screen reads it.
		JsonObject row = backend.getStore().find("users", "uid", friend);
		row.addProperty("userName", "李四");
		row.addProperty("iconPath", "li.png");
		row.addProperty("sign", "爱打球");
		int play = Plays.play(backend, friend, "周末篮球赛", "YDLX_0001", 39.9, 116.4).get("id").getAsInt();
		int me = Backend.signIn(backend, "13800000002").getPassport().getUid();

		// the profile, as a stranger sees it; the viewer's own avatar stays as it was
		PersonSelfInfoActivity profile = profile(friend);
		assertEquals("李四", Plays.text(profile, R.id.self_name));
		assertEquals("爱打球", Plays.text(profile, R.id.self_qianming));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.no_friends_status).getVisibility());
		// Viewing another user's profile does not put that user's icon into the viewer's saved
		// avatar.
		assertNotEquals("li.png", SettingInfo.getInstance(RuntimeEnvironment.getApplication()).getTouXiang());

		// add: a friend both ways
		profile.findViewById(R.id.add_friend).performClick();
		Backend.await(() -> profile.findViewById(R.id.good_friends_status).getVisibility() == View.VISIBLE);
		// One add writes two rows, one from me to the friend and one from the friend to me.
		assertEquals(1, Plays.rows(backend, "friends", "uid", me).size());
		assertEquals(me, Plays.rows(backend, "friends", "uid", friend).get(0).get("fuid").getAsInt());
		// A fresh profile, loaded after the add, also shows the friend state.
		assertEquals(View.VISIBLE, profile(friend).findViewById(R.id.good_friends_status).getVisibility());

		// invite the friend to a play from its detail; the push to them is kept
		FlightDetailsActivity detail = Robolectric.buildActivity(FlightDetailsActivity.class,
				new Intent().putExtra("flightID", play)).setup().get();
		Backend.await(() -> "周末篮球赛".equals(Plays.text(detail, R.id.tv_activity_title)));
		// a friend's play: chat with the owner, the owner's profile, the route to the place
		detail.findViewById(R.id.flight_chat_image).performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
		// The chat is keyed by the owner's uid, as a string.
		assertEquals(String.valueOf(friend), chat.getStringExtra("userAccount"));
		detail.findViewById(R.id.flight_details_image).performClick();
		assertEquals(friend, shadowOf(detail).getNextStartedActivity().getIntExtra("uId", 0));
		detail.findViewById(R.id.flight_dis_map).performClick();
		// The route link carries the play's stored latitude and longitude.
		assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().contains("destination=latlng:39.9,116.4"));
		detail.findViewById(R.id.yao_layout).performClick();
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		ListView friends = invite.findViewById(R.id.invite_friends_listview);
		Backend.await(() -> friends.getAdapter().getCount() == 1);
		View first = friends.getAdapter().getView(0, null, friends);
		assertEquals("李四", Plays.text(first, R.id.my_friends_name));
		first.findViewById(R.id.myfriend_check_state).performClick();
		invite.findViewById(R.id.tv_activity_title_right).performClick();
		// The invite has completed once a push is stored; the invitation and the push are then
		// checked.
		Backend.await(() -> backend.getStore().table("pushes").size() == 1);
		JsonObject invitation = backend.getStore().table("invitations").get(0);
		assertEquals(friend, invitation.get("fuid").getAsInt());
		assertEquals(play, invitation.get("relationId").getAsInt());
		JsonObject push = backend.getStore().table("pushes").get(0);
		assertEquals(friend, push.get("recipient").getAsInt());
		assertEquals("邀请你参加约战：周末篮球赛", push.get("message").getAsString());

		// delete: gone both ways, and the profile shows a stranger again
		profile.findViewById(R.id.delete_friend).performClick();
		// Deleting the friend closes the profile.
		Backend.await(profile::isFinishing);
		// The rows in both directions are removed.
		assertTrue(backend.getStore().table("friends").isEmpty());
		assertEquals(View.VISIBLE, profile(friend).findViewById(R.id.no_friends_status).getVisibility());

		// report: the two steps of its screen
		profile.findViewById(R.id.no_friends_report).performClick();
		// The report screen is opened from the profile that has just finished, which still records
		// the intent it starts.
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
				shadowOf(profile).getNextStartedActivity()).setup().get();
		// Picking a reason shows its mark. The first title tap then shows the submit view, and the
		// second finishes the screen.
		report.findViewById(R.id.report_person_self_item_two).performClick();
		assertEquals(View.VISIBLE, report.findViewById(R.id.report_person_self_item_two_status).getVisibility());
		report.findViewById(R.id.tv_activity_title_right).performClick();
		assertEquals(View.VISIBLE, report.findViewById(R.id.report_submit).getVisibility());
		report.findViewById(R.id.tv_activity_title_right).performClick();
		assertTrue(report.isFinishing());
	}
}
