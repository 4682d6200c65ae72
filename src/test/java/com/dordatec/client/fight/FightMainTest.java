/*
 * Exercises the main play list against a fresh stub backend. Rows are read back as
 * title|likes|distance strings through the list's wrapped adapter, and paging is driven through
 * the footer. Keyword, sport type, nearby order and city choices each trigger a reload that the
 * test waits for. The static FightMainActivity.isRefresh and StaticConstant.cAppVersionResult are
 * shared by all screens, so the tests set them before each build. A separate test checks that the
 * update dialog appears only after the served app version is raised.
 */
package com.dordatec.client.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.dialog.VersionCheckDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/** Browsing plays: list, paging, keyword, nearby order and counts. */
@RunWith(AppTestRunner.class)
public class FightMainTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// isRefresh is static and the launch test leaves it set, so each test here starts from the
		// same value.
		FightMainActivity.isRefresh = true;
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The rows the list shows: title, likes, distance. */
	static List<String> rows(ListView list) {
		// The list wraps its adapter together with a footer, so unwrapping keeps the footer out of
		// the rows.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// A play with no distance shown gives an empty last field, as in 篮球赛|1|.
			rows.add(Plays.text(row, R.id.fightmian_item_sport_name) + "|" + Plays.text(row, R.id.fightmian_item_sport_zan) + "|"
					+ Plays.text(row, R.id.fightmian_item_sport_long));
		}
		return rows;
	}

	@Test
	public void browsesPagesAndSearchesPlays() throws Exception {
		// Eleven plays plus the liked one make twelve, more than the first page of ten rows.
		for (int i = 1; i <= 11; i++) {
			Plays.play(backend, 1, "约战" + i, "YDLX_0001", 30, 120);
		}
		JsonObject liked = Plays.play(backend, 1, "篮球赛", "YDLX_0002", 30, 120);
		// This HDLX_0001 row is the like that gives 篮球赛 its count of 1.
		JsonObject like = new JsonObject();
		like.addProperty("id", 1);
		like.add("playId", liked.get("id"));
		like.addProperty("userId", 1);
		like.addProperty("type", "HDLX_0001");
		backend.getStore().table("playInteracts").add(like);

		ActivityController<FightMainActivity> screen = Robolectric.buildActivity(FightMainActivity.class).setup();
		FightMainActivity activity = screen.get();
		ListView list = activity.findViewById(R.id.activity_calrebex_listview);
		Backend.await(() -> rows(list).size() == 10);
		// In this data the rows run newest first: 篮球赛 was added last, then 约战11 down to 约战1 at
		// index 11.
		assertEquals("篮球赛|1|", rows(list).get(0));
		assertEquals("约战11|0|", rows(list).get(1));
		// the next page holds the rest
		ListAdapter all = list.getAdapter();
		((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0).performClick();
		// The footer is the last item of the outer adapter, and its first child loads the second
		// page, adding the remaining 2 rows for 12 in all.
		Backend.await(() -> rows(list).size() == 12);
		assertEquals("约战1|0|", rows(list).get(11));
		// coming back to the list (as after launching a play) shows its first page afresh
		FightMainActivity.isRefresh = true;
		// Pausing and resuming with isRefresh set loads the first page again, so the list drops
		// back to 10 rows.
		screen.pause().resume();
		Backend.await(() -> rows(list).size() == 10);

		// keyword search
		activity.findViewById(R.id.iv_activity_title_right).performClick();
		((TextView) activity.findViewById(R.id.competi_search_editext)).setText("篮球");
		// The first tap on the title icon opens the search box, and this second tap runs the
		// search for 篮球.
		activity.findViewById(R.id.iv_activity_title_right).performClick();
		Backend.await(() -> rows(list).size() == 1);
		assertEquals("篮球赛|1|", rows(list).get(0));

		// the sport filter: the types come from the backend
		if (backend.getStore().find("sportTypes", "sysCode", "YDLX_0002") == null) {
			for (String type : new String[] { "YDLX_0001:篮球", "YDLX_0002:足球" }) {
				JsonObject row = new JsonObject();
				// Each entry splits on the colon into a code and a name, for example YDLX_0002 and
				// 足球.
				row.addProperty("sysCode", type.split(":")[0]);
				row.addProperty("sysName", type.split(":")[1]);
				row.addProperty("parentCode", "YDLX_0000");
				backend.getStore().table("sportTypes").add(row);
			}
		}
		activity.findViewById(R.id.sport_type_sort).performClick();
		ViewGroup types = activity.findViewById(R.id.sport_type_continer);
		Backend.await(() -> types.getChildCount() > 0);
		// Only 篮球赛 has YDLX_0002, so 足球 leaves one row, while 篮球 gives a full page of 10 without
		// it.
		sportType(types, "足球").performClick();
		Backend.await(() -> rows(list).size() == 1);
		assertEquals("篮球赛|1|", rows(list).get(0));
		sportType(types, "篮球").performClick();
		Backend.await(() -> rows(list).size() == 10 && !rows(list).contains("篮球赛|1|"));
	}

	/** The sport type shown under this name in the sport panel. */
	static View sportType(ViewGroup types, String name) {
		// The panel holds rows of cells; each cell is matched on its hotkey label, and that cell's
		// item_layout is returned for the click.
		for (int i = 0; i < types.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) types.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				if (name.equals(Plays.text(row.getChildAt(j), R.id.tv_find_searchsubview_hotkey))) {
					return row.getChildAt(j).findViewById(R.id.item_layout);
				}
			}
		}
		// Failing here names the missing type, so the test does not later click on a null view.
		throw new AssertionError("no sport type " + name);
	}

	@Test
	public void offersAnUpdateOnlyForANewerVersion() throws Exception {
		// Cleared first so that the wait below sees this launch's version response and not one
		// left from before.
		StaticConstant.cAppVersionResult = null;
		Robolectric.buildActivity(FightMainActivity.class).setup();
		Backend.await(() -> StaticConstant.cAppVersionResult != null);
		// With the seeded version, no update dialog is shown.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VersionCheckDialog));
		// Raising the served version to 2.0 is what makes the second launch show the update
		// dialog.
		backend.getStore().seed.getAsJsonObject("appVersion").addProperty("appVersion", "2.0");
		FightMainActivity.isRefresh = true;
		StaticConstant.cAppVersionResult = null;
		Robolectric.buildActivity(FightMainActivity.class).setup();
		Backend.await(() -> StaticConstant.cAppVersionResult != null);
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VersionCheckDialog));
	}

	@Test
	public void nearbyOrdersByDistanceFromTheUser() throws Exception {
		// Each play gets a city code, so the city choice at the end can pick out 远 alone.
		Plays.play(backend, 1, "远", "YDLX_0001", 31.23, 121.47).addProperty("city", "365");
		Plays.play(backend, 1, "近", "YDLX_0001", 39.91, 116.40).addProperty("city", "291");
		// Removing latitude leaves a play with no place, which sorts last and shows no distance.
		Plays.play(backend, 1, "无地点", "YDLX_0001", 0, 0).remove("latitude");
		// The user stands 0.01 degrees of latitude south of 近, which is about 1.11 km away.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.90);
		here.setLongitude(116.40);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(here);
		FightMainActivity activity = Robolectric.buildActivity(FightMainActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.activity_calrebex_listview);
		Backend.await(() -> rows(list).size() == 3);
		activity.findViewById(R.id.near_sort).performClick();
		Backend.await(() -> rows(list).get(0).startsWith("近"));
		assertEquals("[近|0|1.11km, 远|0|1067.08km, 无地点|0|]", rows(list).toString());
		// a row scrolled back into use shows no distance for the play without a place
		ListAdapter plays = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Row 0's view, which showed a distance, is passed in as the reused view for row 2, so a
		// stale distance would show if row 2 did not hide it.
		View reused = plays.getView(2, plays.getView(0, null, list), list);
		assertEquals(View.GONE, reused.findViewById(R.id.fightmian_item_sport_long).getVisibility());

		// a city picked on the city screen
		activity.findViewById(R.id.tv_activity_title_layout).performClick();
		// Returns the city choice to the list, and code 365 matches only 远.
		Plays.answer(activity, 4, new Intent().putExtra("cityName", "上海市").putExtra("Code", "365"));
		Backend.await(() -> rows(list).size() == 1);
		assertEquals("远|0|1067.08km", rows(list).get(0));
		assertEquals("上海市", Plays.text(activity, R.id.tv_activity_title_left));
	}
}
