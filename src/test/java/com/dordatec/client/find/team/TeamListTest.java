/*
 * Robolectric tests of the team list against a stub backend: the list screen, its filter screen
 * and the school picker that the filter opens. setUp signs in a user, stores a captain and three
 * teams, and sets the device's place; tearDown stops the server. The filter helper drives one
 * round trip: it opens the filter from the list, waits for the school grid, lets the test change
 * the filter, confirms, and hands the result back to the list by hand. Tests then wait on the
 * list's row texts until the backend's answer is shown.
 */
package com.dordatec.client.find.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import calrebex.vo.base.common.CDdinfoVO;
import stub.backend.BackendServer;

/** Browse and filter teams: the list, the filter screen and the school picker. */
@RunWith(AppTestRunner.class)
public class TeamListTest {

	/**
	 * Stub server, started fresh for each test and stopped in tearDown; the Teams helpers write
	 * rows straight into its store.
	 */
	private BackendServer backend;
	/**
	 * Uid of a user row that is only stored and never signed in; this user captains every seeded
	 * team.
	 */
	private int captain;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// The signed-in account is not the captain, so the list is seen from outside the teams.
		Backend.signIn(backend, "13800000001");
		captain = Teams.user(backend, "老张");
		// The device's last known place; the distance filter in the first test measures from here.
		Teams.place(39.90, 116.40);
		// Teams are stored oldest first, so the list's newest-first order reverses this sequence.
		Teams.add(backend, captain, "清华篮球", "YDLX_0001", "清华大学", 39.90, 116.40);
		// 北大篮球 lies 0.10° north and 0.10° west of the device, and 北大足球 0.01° north and 0.01° east;
		// these offsets give the two distances asserted below.
		Teams.add(backend, captain, "北大篮球", "YDLX_0001", "北京大学", 40.00, 116.30);
		Teams.add(backend, captain, "北大足球", "YDLX_0002", "北京大学", 39.91, 116.41);
	}

	@After
	public void tearDown() {
		// Each test gets its own server, so stored rows never carry over into the next test.
		backend.stop();
	}

	/** Opens the filter from the list, lets the caller change it, confirms, and hands the result back. */
	private ListView filter(TeamMainActivity main, Filter change) throws Exception {
		// The title's right-hand button starts the filter screen for a result; the assertion fails
		// if any other screen was started.
		main.findViewById(R.id.iv_activity_title_right).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(TeamSelectActivity.class.getName(), request.intent.getComponent().getClassName());
		// Robolectric does not link activities that are built separately, so the filter is built
		// from the captured intent and its result is passed back later with receiveResult.
		TeamSelectActivity select = Robolectric.buildActivity(TeamSelectActivity.class, request.intent).setup().get();
		GridView schools = (GridView) select.findViewById(R.id.college_gridview);
		// The school grid fills from the backend asynchronously; changing the filter before the
		// grid has rows would click nothing.
		Backend.await(() -> schools.getAdapter() != null && schools.getAdapter().getCount() > 0);
		change.apply(select, schools);
		select.findViewById(R.id.tv_activity_title_right).performClick();
		// Confirming must finish the filter with result code 1, which is the code the list is then
		// handed.
		assertEquals(1, shadowOf(select).getResultCode());
		// Delivers the filter's result intent to the list as if the filter had returned. The list
		// reloads from it, so callers wait on the returned view.
		shadowOf(main).receiveResult(request.intent, 1, shadowOf(select).getResultIntent());
		return (ListView) main.findViewById(R.id.team_listview);
	}

	/**
	 * The change a test makes on the filter screen between its load and its confirm; it may start
	 * further screens and assert on them.
	 */
	interface Filter {
		void apply(TeamSelectActivity select, GridView schools) throws Exception;
	}

	/**
	 * The near filter with one school keeps that school's two teams, nearest first; choosing 不限
	 * again brings back all three.
	 */
	@Test
	public void filterByNearestAndSchoolReachesTheList() throws Exception {
		TeamMainActivity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.team_listview);
		// newest first
		Backend.await(() -> Teams.texts(list, R.id.item_name).size() == 3);
		assertEquals(Arrays.asList("北大足球", "北大篮球", "清华篮球"), Teams.texts(list, R.id.item_name));

		filter(main, (select, schools) -> {
			select.findViewById(R.id.distance_near).performClick();
			assertEquals(12, schools.getAdapter().getCount()); // 不限 and the 11 schools
			// Position 1 is the first school after 不限 at position 0.
			schools.performItemClick(schools.getChildAt(1), 1, 1); // 北京大学
		});
		Backend.await(() -> Teams.texts(list, R.id.item_name).size() == 2);
		assertEquals(Arrays.asList("北大足球", "北大篮球"), Teams.texts(list, R.id.item_name));
		// From 39.90, 116.40, 0.01° of latitude is about 1.11 km and 0.01° of longitude about 0.85
		// km. For 北大足球, √(1.11² + 0.85²) ≈ 1.40 km. For 北大篮球, the 0.10° steps give about 11.12 and
		// 8.53 km, so ≈ 14.01 km.
		assertEquals(Arrays.asList("1.40km", "14.01km"), Teams.texts(list, R.id.team_distance));

		filter(main, (select, schools) -> schools.performItemClick(schools.getChildAt(0), 0, 0)); // 不限: 全国
		Backend.await(() -> Teams.texts(list, R.id.item_name).size() == 3);
	}

	/**
	 * Keyword plus sport leaves the two basketball teams, a school from the picker leaves one, and
	 * the picker's 全国 brings all three back.
	 */
	@Test
	public void keywordSportAndSchoolPickerNarrowTheList() throws Exception {
		TeamMainActivity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.team_listview);
		Backend.await(() -> Teams.texts(list, R.id.item_name).size() == 3);

		// keyword, and the sport the sport grid hands on
		filter(main, (select, schools) -> {
			((EditText) select.findViewById(R.id.filter_edit)).setText("篮球");
			CDdinfoVO basketball = new CDdinfoVO();
			basketball.setSysCode("YDLX_0001");
			// Sets the sport the way the sport grid would hand it on; only the system code is
			// filled in.
			select.setSportTypeName(basketball);
		});
		Backend.await(() -> Teams.texts(list, R.id.item_name).size() == 2);
		assertEquals(Arrays.asList("北大篮球", "清华篮球"), Teams.texts(list, R.id.item_name));

		// the school picker (pinyin sorted, searchable) hands its school back to the filter
		filter(main, (select, schools) -> {
			select.findViewById(R.id.colleage_select).performClick();
			ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
			// The filter must start the picker with the extra num set to 1.
			assertEquals(1, pick.intent.getIntExtra("num", 0));
			TeamcollegeSelectActivity picker = Robolectric.buildActivity(TeamcollegeSelectActivity.class, pick.intent).setup().get();
			ListView colleges = (ListView) picker.findViewById(R.id.college_list);
			// The picker's eleven schools load asynchronously, each row holding a title.
			Backend.await(() -> Teams.texts(colleges, R.id.title).size() == 11);
			// cities by pinyin: 北京, 成都, 广州, 上海
			assertEquals(Arrays.asList("北京", "成都", "广州", "上海"), Arrays.asList(
					Teams.texts(colleges, R.id.catalog).get(0), Teams.texts(colleges, R.id.catalog).get(4),
					Teams.texts(colleges, R.id.catalog).get(6), Teams.texts(colleges, R.id.catalog).get(8)));
			((EditText) picker.findViewById(R.id.filter_edit)).setText("qinghua");
			// Typing pinyin filters the rows; the wait ends only when 清华大学 is the single row left.
			Backend.await(() -> Teams.texts(colleges, R.id.title).equals(Arrays.asList("清华大学")));
			// Clicks the first row the adapter builds; this click must set the picker's result
			// that the next line reads.
			colleges.getAdapter().getView(0, null, colleges).performClick();
			// Passes the picker's result code and intent to the filter, which must then show the
			// school in its team_collage view.
			shadowOf(select).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
			assertEquals("清华大学", ((TextView) select.findViewById(R.id.team_collage)).getText().toString());
		});
		// The earlier keyword and sport stay in force alongside the school, so one team remains.
		Backend.await(() -> Teams.texts(list, R.id.item_name).size() == 1);
		assertEquals(Arrays.asList("清华篮球"), Teams.texts(list, R.id.item_name));

		// the picker's 全国 hands back no school
		filter(main, (select, schools) -> {
			select.findViewById(R.id.colleage_select).performClick();
			TeamcollegeSelectActivity picker = Robolectric.buildActivity(TeamcollegeSelectActivity.class,
					shadowOf(select).getNextStartedActivityForResult().intent).setup().get();
			// Clicks the picker's 全国 entry; after confirming, the list must again show all three
			// teams.
			picker.findViewById(R.id.team_national).performClick();
			// The filter's UNIVERSITY constant holds the 全国 label.
			assertEquals("全国", TeamSelectActivity.UNIVERSITY);
		});
		Backend.await(() -> Teams.texts(list, R.id.item_name).size() == 3);
	}

	/**
	 * Nine more teams make twelve. The first page holds ten, the footer loads the last two, and a
	 * further tap reports that there is no more data.
	 */
	@Test
	public void moreTeamsComePageByPage() throws Exception {
		for (int i = 0; i < 9; i++) {
			// Null coordinates leave these rows without latitude and longitude.
			Teams.add(backend, captain, "队" + i, "YDLX_0009", "复旦大学", null, null);
		}
		TeamMainActivity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.team_listview);
		Backend.await(() -> Teams.texts(list, R.id.item_name).size() == 10);
		// The footer is the adapter's last item, and its first child is the control that loads the
		// next page.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.getChildAt(0).performClick();
		Backend.await(() -> Teams.texts(list, R.id.item_name).size() == 12);
		// Index 11 is the last row and the oldest team, which confirms newest-first order across
		// pages.
		assertEquals("清华篮球", Teams.texts(list, R.id.item_name).get(11));
		footer.getChildAt(0).performClick();
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, Teams.texts(list, R.id.item_name).size());
	}
}
