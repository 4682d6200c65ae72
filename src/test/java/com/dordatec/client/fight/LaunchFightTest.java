/*
 * Walks the play form against a fresh stub backend, with external storage reported as mounted.
 * Each picker the form opens is answered by hand. Results are fed back through Plays.answer, and
 * the map and friend screens are built from the intents the form started. The form is paused and
 * resumed so that it takes up the place chosen on the map. A full submit is then checked field by
 * field in the plays, invitations and files tables. A second test stops the backend before the
 * poster upload and expects a failure toast.
 */
package com.dordatec.client.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.dordatec.client.R;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.fight.dialog.CamperPop;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.play.CPlayApplyVO;
import stub.backend.BackendServer;

/** Launching a play (type 0) and editing it (type 1). */
@RunWith(AppTestRunner.class)
public class LaunchFightTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Sets the text of the form field with the given id.
	 */
	static void set(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	@Test
	public void launchesAPlayWithPosterAndPlace() throws Exception {
		int friend = Backend.signIn(backend, "13800000002").getPassport().getUid();
		int uid = Backend.signIn(backend, "13800000001").getPassport().getUid();
		// Friend rows are stored in both directions, and the invite screen then lists exactly one
		// friend.
		for (int[] pair : new int[][] { { uid, friend }, { friend, uid } }) {
			JsonObject row = new JsonObject();
			row.addProperty("uid", pair[0]);
			row.addProperty("fuid", pair[1]);
			backend.getStore().table("friends").add(row);
		}
		// type is static and read when the screen builds, so it is set before the build.
		LaunchFight.type = 0;
		ActivityController<LaunchFight> controller = Robolectric.buildActivity(LaunchFight.class).setup();
		LaunchFight activity = controller.get();

		// nothing typed: refused before any request
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		// An empty form is stopped at the sport type check, with a toast and no request.
		assertEquals("请选择你得运动类型", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.launch_sport_type).performClick();
		CDdinfoVO sport = new CDdinfoVO();
		sport.setSysCode("YDLX_0001");
		sport.setSysName("篮球");
		// The sport picker's result carries the chosen CDdinfoVO under LaunchSport.
		Plays.answer(activity, 5, new Intent().putExtra("LaunchSport", sport));
		activity.findViewById(R.id.person_location_layout).performClick();
		Plays.answer(activity, 3, new Intent().putExtra("cityName", "北京市").putExtra("Code", "291"));
		// the place picked on the map screen
		activity.findViewById(R.id.flight_location_layout).performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		MapSSActivity mapScreen = Robolectric.buildActivity(MapSSActivity.class, map).setup().get();
		PoiInfo place = new PoiInfo();
		place.name = "朝阳体育馆";
		place.location = new LatLng(39.93, 116.45);
		// The map screen hands back the place, and pausing and resuming the form lets it pick that
		// place up, as the stored venuesName and coordinates confirm.
		mapScreen.setBackMap(place);
		controller.pause().resume();

		// the poster: a gallery pick, then the crop
		File picked = Plays.picture("picked.png");
		new CamperPop(activity).getContentView().findViewById(R.id.flight_xiangce).performClick();
		// The first result is the gallery pick and the second, with no data, is the crop step;
		// after both, one file reaches the store.
		Plays.answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Plays.answer(activity, Activity.RESULT_OK, null);
		Backend.await(() -> backend.getStore().files.size() == 1);

		// a friend invited along
		activity.findViewById(R.id.invite_friends_layout).performClick();
		// The invite screen is started for a result, so the request is peeked rather than
		// consumed.
		Intent inviting = shadowOf(activity).peekNextStartedActivityForResult().intent;
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, inviting).setup().get();
		ListView friends = invite.findViewById(R.id.invite_friends_listview);
		Backend.await(() -> friends.getAdapter().getCount() == 1);
		friends.getAdapter().getView(0, null, friends).findViewById(R.id.myfriend_check_state).performClick();
		invite.findViewById(R.id.tv_activity_title_right).performClick();
		// The invite screen's result code and intent are passed back to the form as its answer.
		Plays.answer(activity, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());

		set(activity, R.id.calrebex_baioti_et, "周末篮球赛");
		set(activity, R.id.yuezhanxuanyan_et, "来战");
		set(activity, R.id.people_limit_et, "10");
		set(activity, R.id.fight_time_much, "2小时");
		set(activity, R.id.fee_fight, "AA");
		set(activity, R.id.fight_phone_number, "13800000001");
		AdapterView<?> colors = activity.findViewById(R.id.colors_lis);
		// The colour at position 3 is stored as color 3.
		colors.performItemClick(null, 3, 3);
		Thread.sleep(300);
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> activity.isFinishing());

		assertEquals(1, backend.getStore().table("plays").size());
		JsonObject play = backend.getStore().table("plays").get(0);
		assertEquals(uid, play.get("uid").getAsInt());
		assertEquals("周末篮球赛", play.get("title").getAsString());
		assertEquals("YDLX_0001", play.get("sportsType").getAsString());
		assertEquals("291", play.get("city").getAsString());
		assertEquals("朝阳体育馆", play.get("venuesName").getAsString());
		assertEquals(39.93, play.get("latitude").getAsDouble(), 1e-9);
		assertEquals(116.45, play.get("longitude").getAsDouble(), 1e-9);
		assertEquals("3", play.get("color").getAsString());
		// the form's default time is stored as a picked one is, with seconds
		assertTrue(play.get("playTime").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertNotNull(backend.getStore().file(play.get("path").getAsString()));
		// The submit sets the main list's refresh flag.
		assertTrue(FightMainActivity.isRefresh);
		JsonObject invitation = backend.getStore().table("invitations").get(0);
		assertEquals(friend, invitation.get("fuid").getAsInt());
		// The invitation points at the new play through relationId.
		assertEquals(play.get("id"), invitation.get("relationId"));
	}

	@Test
	public void aPosterThatFailsToGoUpIsReported() throws Exception {
		Backend.signIn(backend, "13800000001");
		LaunchFight.type = 0;
		LaunchFight activity = Robolectric.buildActivity(LaunchFight.class).setup().get();
		// Stopping the backend here makes the poster upload fail.
		backend.stop(); // the connection drops
		new CamperPop(activity).getContentView().findViewById(R.id.flight_xiangce).performClick();
		Plays.answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Plays.picture("picked.png"))));
		// The same gallery-then-crop answers as in the full launch test.
		Plays.answer(activity, Activity.RESULT_OK, null);
		Backend.await(() -> "宣传图片上传失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
