/*
 * Drives the challenge flow end to end against a stub backend that is started fresh for each test.
 * Users are signed in and plays are written straight into the store. Screens are built with
 * Robolectric from the intents that earlier screens started, and each step waits for a visible
 * result before the playReplies and plays tables are checked. One test accepts a play, is refused
 * a second answer and then cancels. The other lists a user's launched and replied plays, refuses
 * to cancel the reply to an ended play, and deletes both kinds.
 */
package com.dordatec.client.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dordatec.client.R;
import com.dordatec.client.personcenter.ApplySponsorPlayActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calrebex.vo.base.personal.CPersonalVO;
import stub.backend.BackendServer;

/** Accepting a challenge, cancelling it, and the user's own plays and replies. */
@RunWith(AppTestRunner.class)
public class ChallengeTest {

	/**
	 * Started in setUp and stopped in tearDown, so no store rows carry over from one test to the
	 * next.
	 */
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
	 * Opens a play's detail by id and returns only once the title has loaded, so callers read the
	 * reply state after the fetch and not during it.
	 */
	private FlightDetailsActivity open(int id) throws Exception {
		FlightDetailsActivity detail = Robolectric.buildActivity(FlightDetailsActivity.class,
				new Intent().putExtra("flightID", id)).setup().get();
		Backend.await(() -> "周末篮球赛".equals(Plays.text(detail, R.id.tv_activity_title)));
		return detail;
	}

	@Test
	public void acceptsOnceAndCancelsAChallenge() throws Exception {
		// The later sign-in is the user the screens act as: the reply stored below carries me, not
		// owner.
		int owner = Backend.signIn(backend, "13800000001").getPassport().getUid();
		int id = Plays.play(backend, owner, "周末篮球赛", "YDLX_0001", 39.9, 116.4).get("id").getAsInt();
		int me = Backend.signIn(backend, "13800000002").getPassport().getUid();

		FlightDetailsActivity detail = open(id);
		assertEquals("我应战", Plays.text(detail, R.id.yingzhan_text));
		detail.findViewById(R.id.yingzhan_layout).performClick();
		// Robolectric records the started intent but does not launch it, so the next screen is
		// built from that intent by hand.
		FightTypeSelectActivity select = Robolectric.buildActivity(FightTypeSelectActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		Backend.await(() -> Plays.text(select, R.id.fight_type_person_name).equals("个人应战：13800000002"));
		select.findViewById(R.id.tv_activity_title_right).performClick();
		// The select screen finishing shows that the reply request has completed, and only then is
		// the store read.
		Backend.await(select::isFinishing);
		assertEquals(me, Plays.rows(backend, "playReplies", "playId", id).get(0).get("uid").getAsInt());

		// a second answer to the same play is refused
		FightTypeSelectActivity twice = Robolectric.buildActivity(FightTypeSelectActivity.class,
				select.getIntent()).setup().get();
		// Rebuilding from the same intent repeats the answer to the same play; the name line being
		// filled shows the screen has loaded.
		Backend.await(() -> Plays.text(twice, R.id.fight_type_person_name).startsWith("个人应战："));
		twice.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> "你已经应战过了".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal leaves exactly one reply row in the store.
		assertEquals(1, backend.getStore().table("playReplies").size());

		// A fresh detail is opened because the first one still shows the state from before the
		// reply.
		FlightDetailsActivity replied = open(id);
		assertEquals("已应战", Plays.text(replied, R.id.yingzhan_text));
		assertEquals("已应战1", Plays.text(replied, R.id.people_chagllege_number));
		// On a play that has already been answered, the same button cancels, which removes the
		// reply row.
		replied.findViewById(R.id.yingzhan_layout).performClick();
		Backend.await(() -> backend.getStore().table("playReplies").isEmpty());
	}

	@Test
	public void myPlaysListsLaunchedAndRepliedPlays() throws Exception {
		int other = Backend.signIn(backend, "13800000001").getPassport().getUid();
		JsonObject ended = Plays.play(backend, other, "已结束的约战", "YDLX_0001", 39.9, 116.4);
		// A playTime in the past is what makes this play show as ended further down.
		ended.addProperty("playTime", "2000-01-01 10:00:00");
		int me = Backend.signIn(backend, "13800000002").getPassport().getUid();
		Plays.play(backend, me, "我的约战", "YDLX_0002", 39.9, 116.4);
		JsonObject reply = new JsonObject();
		// The reply row goes straight into the store, so me has answered the ended play without
		// using the screens.
		reply.addProperty("id", backend.getStore().nextId());
		reply.add("playId", ended.get("id"));
		reply.addProperty("uid", me);
		reply.addProperty("type", "1");
		backend.getStore().table("playReplies").add(reply);

		// 0.01 degrees of latitude north of the plays is about 1.11 km, the distance checked later
		// on the launched tab.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.91);
		here.setLongitude(116.40);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(here);
		// Only the uid is set, and it selects whose plays the screen lists.
		CPersonalVO personal = new CPersonalVO();
		personal.setUid(me);
		ApplySponsorPlayActivity mine = Robolectric.buildActivity(ApplySponsorPlayActivity.class,
				new Intent().putExtra("cPersonalVO", personal)).setup().get();
		ListView list = mine.findViewById(R.id.apply_sponsor_listview);
		// Waits for the first load, since the adapter is null until then.
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		mine.findViewById(R.id.title_apply_team).performClick();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("已结束", Plays.text(row, R.id.fightmian_item_sport_status));
		// an ended play's reply cannot be cancelled, only deleted
		row.findViewById(R.id.ll_cancel).performClick();
		assertEquals("约战已结束,可直接删除", ShadowToast.getTextOfLatestToast());
		// Deleting reloads the list with a new adapter, so the wait below compares adapter
		// identity, not row counts.
		ListAdapter before = list.getAdapter();
		row.findViewById(R.id.ll_menu).performClick();
		Backend.await(() -> list.getAdapter() != before);
		assertEquals("删除应战成功", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.getStore().table("playReplies").isEmpty());
		// the reloaded 应战 tab shows its own (now no) rows
		assertEquals(0, list.getAdapter().getCount());

		// the launched play is deleted from the list
		mine.findViewById(R.id.title_apply_self).performClick();
		// the distance, on this load too
		assertEquals("1.11km", Plays.text(list.getAdapter().getView(0, null, list), R.id.fightmian_item_sport_long));
		// Deleting the launched play leaves only the other user's ended play, so the plays table
		// is back to one row.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_menu).performClick();
		Backend.await(() -> "删除发起约战成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.getStore().table("plays").size());
	}
}
