/*
 * Robolectric tests drive the competition list screen against a stub backend that is started fresh
 * for each test. Each test builds CompetitionMainActivity and waits for its rows. It then pages
 * through the footer, picks a city on one of two city screens and hands that screen's result back
 * with receiveResult, and narrows the list by status, name search or sport type. Rows are read
 * straight from the list adapter, and every asynchronous step is waited out with Backend.await
 * instead of being asserted at once.
 */
package com.dordatec.client.competition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.fight.FightCitySearchActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.play.CPlayCityVO;
import stub.backend.BackendServer;

/** Browse, filter and search matches; pick a city. */
@RunWith(AppTestRunner.class)
public class CompetitionListTest {

	/**
	 * Started in setUp and stopped in tearDown, so each test sees the stub's starting data and no
	 * state left by another test.
	 */
	private BackendServer backend;
	private CompetitionMainActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// setup() takes the activity through create, start and resume, so its first page request
		// is already under way when a test body begins.
		activity = Robolectric.buildActivity(CompetitionMainActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.competition_list);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The match names the list shows (the list holds a header and a footer row around them). */
	private List<String> shown() {
		ListAdapter adapter = list.getAdapter();
		List<String> names = new ArrayList<String>();
		// The loop runs from 1 to getCount() - 2, which drops the header at position 0 and the
		// footer at the last position. With 12 adapter rows, positions 1 to 10 give ten names;
		// with only header and footer, the list comes back empty.
		for (int i = 1; i < adapter.getCount() - 1; i++) {
			// A null convertView makes the adapter build a fresh row, so the name comes from the
			// adapter's data and not from what is laid out on screen.
			View row = adapter.getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.jituan_name)).getText().toString());
		}
		return names;
	}

	private void awaitShown(int count) throws Exception {
		// Pages arrive asynchronously from the stub, so the row count is polled until it matches.
		Backend.await(() -> shown().size() == count);
	}

	private void loadMore() {
		// The footer is the last adapter position, and its first child is the control that asks
		// for the next page.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.getChildAt(0).performClick();
	}

	@Test
	public void pagesThroughAllMatchesThenPicksACityAndFilters() throws Exception {
		// The first page holds ten matches and the second adds three, for 13. A third request adds
		// nothing, so the test waits for the toast instead and checks that the count stays at 13.
		awaitShown(10);
		loadMore();
		awaitShown(13);
		loadMore();
		Backend.await(() -> "后台无更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(13, shown().size());

		// Tapping the title starts the city picker for a result. Robolectric only records that
		// start, so the test builds the picker itself from the captured intent.
		activity.findViewById(R.id.tv_activity_title_layout).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		FightCitySearchActivity cities = Robolectric.buildActivity(FightCitySearchActivity.class, pick).setup().get();
		ListView cityList = (ListView) cities.findViewById(R.id.country_lvcountry);
		Backend.await(() -> cityList.getAdapter().getCount() == 12);
		// The shortcut city button sits inside row 0 of the city list, so that row is built and
		// its button clicked.
		cityList.getAdapter().getView(0, null, cityList).findViewById(R.id.city_shanghai).performClick();
		// The picker's result code and intent are handed back as if it had finished, which is how
		// the list learns the chosen city.
		shadowOf(activity).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		awaitShown(2);
		assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_activity_title_left)).getText().toString());
		assertEquals("[上海五人制足球杯, 上海羽毛球公开赛]", shown().toString());

		// 进行中 within the city, then a search by name: the search clears the status, keeps the city
		activity.findViewById(R.id.competiton_text_three).performClick();
		// The status filter keeps the city, leaving one of the city's two matches.
		awaitShown(1);
		assertEquals("[上海羽毛球公开赛]", shown().toString());
		EditText search = (EditText) activity.findViewById(R.id.competi_search_editext);
		View searchIcon = activity.findViewById(R.id.iv_activity_title_right);
		// The search icon is tapped before and after the name is typed. The wait only passes once
		// the other city match shows, which proves the city was kept and the status dropped.
		searchIcon.performClick();
		search.setText("足球");
		searchIcon.performClick();
		Backend.await(() -> shown().equals(java.util.Arrays.asList("上海五人制足球杯")));

		// a sport type within the city (the name is cleared)
		View badminton = activity.findViewById(R.id.view_four_type_image);
		// The sport-type view replaces the name search, and the result switches back to the match
		// the name search had hidden.
		badminton.performClick();
		Backend.await(() -> shown().equals(java.util.Arrays.asList("上海羽毛球公开赛")));
	}

	/** The competition city screen, for the list (setType 1), once its cities are loaded. */
	private static CompetitionCitySelectActivity cityScreen() throws Exception {
		// setType is static and is read when the screen is built, so it must be set before
		// buildActivity. It stays set for later tests in the same JVM.
		CompetitionCitySelectActivity.setType = 1;
		CompetitionCitySelectActivity cities = Robolectric.buildActivity(CompetitionCitySelectActivity.class).setup().get();
		ListView cityList = (ListView) cities.findViewById(R.id.country_lvcountry);
		// The adapter can still be null before the cities arrive, so it is checked before the
		// count of 11 is.
		Backend.await(() -> cityList.getAdapter() != null && cityList.getAdapter().getCount() == 11);
		return cities;
	}

	/** The competition city screen hands a list or shortcut city back with its region id. */
	@Test
	public void aCityOfTheCityScreenFiltersTheList() throws Exception {
		awaitShown(10);
		activity.findViewById(R.id.tv_activity_title_layout).performClick();
		// The same captured intent serves as the request for both answers given back below.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// a list city; the list reads a city screen's answer by its result code
		CompetitionCitySelectActivity cities = cityScreen();
		ListView cityList = (ListView) cities.findViewById(R.id.country_lvcountry);
		// The city row is found by its region name, not by a fixed position. If no row matches, no
		// result is set and the later wait times out.
		for (int i = 0; i < cityList.getAdapter().getCount(); i++) {
			if ("上海市".equals(((CPlayCityVO) cityList.getAdapter().getItem(i)).getRegionName())) {
				// A null view is enough here: the item click listener reads the city through
				// position i.
				cityList.performItemClick(null, i, i);
			}
		}
		shadowOf(activity).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		Backend.await(() -> shown().equals(java.util.Arrays.asList("上海五人制足球杯", "上海羽毛球公开赛")));
		assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_activity_title_left)).getText().toString());
		// a shortcut city
		CompetitionCitySelectActivity shortcuts = cityScreen();
		shortcuts.findViewById(R.id.city_beijing).performClick();
		shadowOf(activity).receiveResult(pick, shadowOf(shortcuts).getResultCode(), shadowOf(shortcuts).getResultIntent());
		// The shortcut city brings its own four matches, replacing the two from the first choice.
		Backend.await(() -> shown().equals(java.util.Arrays.asList("北京业余篮球联赛", "北京城市马拉松", "北京高校足球赛", "北京网球精英赛")));
		assertEquals("北京市", ((TextView) activity.findViewById(R.id.tv_activity_title_left)).getText().toString());
	}
}
