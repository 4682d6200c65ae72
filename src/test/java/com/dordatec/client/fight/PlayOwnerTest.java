/*
 * Drives one owner's play through its detail screen in Robolectric against the stub backend. The
 * result is entered on the upload screen, the play is edited twice through the management dialog
 * (first its title, then its place from the map picker), and then it is deleted. Every step starts
 * screens from the intents the previous screen recorded and answers them by hand, as the system
 * would. Checks on saved data read the JsonObject that Plays.play put into the store's "plays"
 * table.
 */
package com.dordatec.client.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.dordatec.client.R;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** The owner's own play: enter the result, edit it, delete it. */
@RunWith(AppTestRunner.class)
public class PlayOwnerTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// LaunchFight.address is static and outlives a test in the same JVM, so it is cleared
		// before each test.
		LaunchFight.address = null;
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * The detail loads its play from the backend, so the wait on the title is what makes the
	 * screen ready to click.
	 */
	private FlightDetailsActivity open(int id, String title) throws Exception {
		FlightDetailsActivity detail = Robolectric.buildActivity(FlightDetailsActivity.class,
				new Intent().putExtra("flightID", id)).setup().get();
		Backend.await(() -> title.equals(Plays.text(detail, R.id.tv_activity_title)));
		return detail;
	}

	@Test
	public void entersResultEditsAndDeletesOwnPlay() throws Exception {
		// The owner must be signed in before the play is made, because the play's uid comes from
		// this sign-in.
		int owner = Backend.signIn(backend, "13800000001").getPassport().getUid();
		JsonObject play = Plays.play(backend, owner, "周末篮球赛", "YDLX_0001", 39.9, 116.4);
		// Plays.play sets no mobile, so the owner's mobile is added to the stored row here.
		play.addProperty("mobile", "13800000001");
		int id = play.get("id").getAsInt();

		// the result: entered on its screen, shown on the detail on return
		FlightDetailsActivity detail = open(id, "周末篮球赛");
		// the result screen left with back: the detail stays as it was
		String before = Plays.text(detail, R.id.flight_tv_result);
		detail.findViewById(R.id.flight_upLoadresult).performClick();
		// The get call takes the first request off the shadow's queue, so the second click below
		// leaves a fresh request to read.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(before, Plays.text(detail, R.id.flight_tv_result));
		detail.findViewById(R.id.flight_upLoadresult).performClick();
		// Peek leaves the request queued for the get call on the next line; its intent is kept
		// because the detail must be answered with the very intent it started.
		Intent started = shadowOf(detail).peekNextStartedActivityForResult().intent;
		ActivityController<FilghtUploadResultActivity> typing = Robolectric.buildActivity(FilghtUploadResultActivity.class,
				shadowOf(detail).getNextStartedActivityForResult().intent).setup();
		FilghtUploadResultActivity result = typing.get();
		((TextView) result.findViewById(R.id.upload_result)).setText("3:2 胜");
		// the typed text survives leaving the screen and coming back
		typing.pause().resume();
		assertEquals("3:2 胜", Plays.text(result, R.id.upload_result));
		result.findViewById(R.id.tv_activity_title_right).performClick();
		// The upload screen finishes only after the save, so the wait also covers the backend
		// call.
		Backend.await(result::isFinishing);
		assertEquals("3:2 胜", play.get("results").getAsString());
		// The detail gets the upload screen's own result code and intent, as if the system had
		// delivered them.
		shadowOf(detail).receiveResult(started, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
		assertEquals("3:2 胜", Plays.text(detail, R.id.flight_tv_result));

		// edit: only the fields the screen sends change, the place stays where it was
		detail.findViewById(R.id.guanli_layout).performClick();
		// The latest dialog is the management dialog that the click above opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.update_fight).performClick();
		LaunchFight edit = Robolectric.buildActivity(LaunchFight.class, shadowOf(detail).getNextStartedActivity())
				.setup().get();
		assertEquals("修改", Plays.text(edit, R.id.tv_activity_title_right));
		((TextView) edit.findViewById(R.id.calrebex_baioti_et)).setText("周日篮球赛");
		edit.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(edit::isFinishing);
		// Only the title changed, so sport, coordinates and result must keep their earlier values;
		// coordinates compare within 1e-9.
		assertEquals("周日篮球赛", play.get("title").getAsString());
		assertEquals("YDLX_0001", play.get("sportsType").getAsString());
		assertEquals(39.9, play.get("latitude").getAsDouble(), 1e-9);
		assertEquals(116.4, play.get("longitude").getAsDouble(), 1e-9);
		assertEquals("3:2 胜", play.get("results").getAsString());

		// a new place picked on the map: the play moves there
		FlightDetailsActivity again = open(id, "周日篮球赛");
		again.findViewById(R.id.guanli_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.update_fight).performClick();
		ActivityController<LaunchFight> moving = Robolectric.buildActivity(LaunchFight.class,
				shadowOf(again).getNextStartedActivity()).setup();
		// The place row starts the map picker, whose intent builds MapSSActivity below.
		moving.get().findViewById(R.id.flight_location_layout).performClick();
		PoiInfo place = new PoiInfo();
		place.name = "朝阳体育馆";
		place.location = new LatLng(39.93, 116.45);
		// setBackMap hands the picked place (39.93, 116.45) back as the map screen would.
		Robolectric.buildActivity(MapSSActivity.class, shadowOf(moving.get()).getNextStartedActivity()).setup().get()
				.setBackMap(place);
		// The pause and resume stand in for coming back to the edit form from the map.
		moving.pause().resume();
		moving.get().findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(moving.get()::isFinishing);
		assertEquals(39.93, play.get("latitude").getAsDouble(), 1e-9);
		assertEquals(116.45, play.get("longitude").getAsDouble(), 1e-9);

		// delete, after the reminder
		again.findViewById(R.id.guanli_layout).performClick();
		// Delete first shows a reminder; the play is removed only after its confirm button is
		// pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_fight).performClick();
		Dialog remind = ShadowAlertDialog.getLatestAlertDialog();
		remind.getWindow().findViewById(R.id.settingn_dialog_sure).performClick();
		// Delete is asynchronous, so the test waits until the plays table is empty.
		Backend.await(() -> backend.getStore().table("plays").isEmpty());
		assertTrue(FightMainActivity.isRefresh);
	}
}
