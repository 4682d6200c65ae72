package com.dordatec.client.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.coach.CoachMainActivity;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import stub.backend.BackendServer;

/** Training courses: the list from the coach screen's tab, a course, and the home banner's course. */
@RunWith(AppTestRunner.class)
public class TrainTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		// Backend.start resets the app's static state and cache folder, so each test loads courses
		// afresh.
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Reads a TextView's text; the cast fails on any other kind of view.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static TrainDetaisActivity details(Intent intent) throws Exception {
		TrainDetaisActivity activity = Robolectric.buildActivity(TrainDetaisActivity.class, intent).setup().get();
		// A non-empty course name means the details answer has arrived; until then, later reads
		// would see empty views.
		Backend.await(() -> text(activity, R.id.train_details_name).length() > 0);
		return activity;
	}

	@Test
	public void trainListOpensACourseThatDialsItsNumber() throws Exception {
		CoachMainActivity coaches = Robolectric.buildActivity(CoachMainActivity.class).setup().get();
		coaches.findViewById(R.id.train_layout).performClick();
		Intent intent = shadowOf(coaches).getNextStartedActivity();
		TrainMainActivity trains = Robolectric.buildActivity(TrainMainActivity.class, intent).setup().get();
		ListView list = trains.findViewById(R.id.train_main_listview);
		Backend.await(() -> list.getAdapter() != null);
		// The three stored courses plus two rows that are not courses.
		assertEquals(3 + 2, list.getCount());
		// getView builds the row directly, and performClick runs the row's own click handler, not
		// the list's item listener.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("成人游泳速成班", ((TextView) row.findViewById(R.id.train_name)).getText().toString());
		assertEquals("已开始", ((TextView) row.findViewById(R.id.train_time_count)).getText().toString());
		row.performClick();

		TrainDetaisActivity course = details(shadowOf(trains).getNextStartedActivity());
		assertEquals("费用：800元", text(course, R.id.train_pay));
		assertEquals("培训人数：12", text(course, R.id.train_teach_number));
		assertEquals("地点：上海市徐汇区徐汇游泳馆", text(course, R.id.train_location));
		assertEquals("十次课学会蛙泳。", text(course, R.id.train_introduce).trim());
		// The course has one picture, so the pager holds one page.
		assertEquals(1, ((ViewPager) course.findViewById(R.id.viewPager1)).getAdapter().getCount());
		course.findViewById(R.id.club_details_play_phone).performClick();
		Intent call = shadowOf(course).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call button starts ACTION_CALL on the course's own number rather than opening a
		// dialer.
		assertEquals("tel:13900000002", call.getDataString());
	}

	@Test
	public void homeBannerOpensItsCourse() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AdapterView<?> gallery = home.findViewById(R.id.gl_main);
		Backend.await(() -> gallery.getAdapter() != null);
		// The gallery's item at position 2 is a course banner, so its click opens the details
		// screen.
		gallery.getAdapter().getView(2, null, gallery).performClick();
		TrainDetaisActivity course = details(shadowOf(home).getNextStartedActivity());
		assertEquals("暑期篮球训练营", text(course, R.id.train_details_name));
	}

	@Test
	public void aReturnAfterTheNextPageShowsTheFirstPageOnce() throws Exception {
		// eight more courses make a second page of one
		for (int id = 4; id <= 11; id++) {
			// deepCopy keeps each added course from sharing its JsonObject with the first; ids 4
			// to 11 add 8 courses, for 3 + 8 = 11 in all.
			JsonObject train = backend.getStore().table("trains").get(0).deepCopy();
			train.addProperty("id", id);
			backend.getStore().table("trains").add(train);
		}
		ActivityController<TrainMainActivity> screen = Robolectric.buildActivity(TrainMainActivity.class).setup();
		ListView list = screen.get().findViewById(R.id.train_main_listview);
		Backend.await(() -> list.getAdapter() != null);
		ArrayList<View> more = new ArrayList<View>();
		// The last row is the footer holding the "more" text, and clicking that text's parent
		// loads the next page.
		list.getAdapter().getView(list.getCount() - 1, null, list).findViewsWithText(more, "查看更多", View.FIND_VIEWS_WITH_TEXT);
		((View) more.get(0).getParent()).performClick();
		// Pages hold 10 courses: 10 on the first page plus 1 on the second gives 11 + 2 rows.
		Backend.await(() -> list.getCount() == 11 + 2);

		// back from a course: the list starts again from its first page
		ListAdapter shown = list.getAdapter();
		// Replays the lifecycle of leaving and returning to the screen.
		screen.pause().stop().restart().start().resume();
		// A new adapter object marks the reload; waiting on the count alone could pass before the
		// reload happens.
		Backend.await(() -> list.getAdapter() != shown);
		// The reload shows only the first 10 courses, not the 11 loaded before.
		assertEquals(10 + 2, list.getCount());
	}
}
