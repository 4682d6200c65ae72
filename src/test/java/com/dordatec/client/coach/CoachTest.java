/*
 * Tests the coach list opened from the home page, its filter screen, its paging and a coach's
 * details screen against a backend server that is started before each test and stopped after it.
 * The list helper builds a coach list from an intent and waits for its first answer. The filter
 * helper goes list, filter screen, new list by following each started intent. names reads the
 * shown rows back as one comma-joined string, so each check is one string comparison.
 */
package com.dordatec.client.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.backend.BackendServer;

/** Coaches: the list from the home page with its filter screen and paging, and a coach's details. */
@RunWith(AppTestRunner.class)
public class CoachTest {

	/**
	 * One server per test, set up and stopped around it.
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

	/** The coach list the intent opens, once its first answer has come. */
	private static CoachMainActivity list(Intent intent) throws Exception {
		CoachMainActivity activity = Robolectric.buildActivity(CoachMainActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.coach_main_listview);
		Backend.await(() -> list.getAdapter() != null);
		return activity;
	}

	/** The coach names the list shows, in order. */
	static String names(Activity activity) {
		ListView list = activity.findViewById(R.id.coach_main_listview);
		StringBuilder names = new StringBuilder();
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.append(names.length() == 0 ? "" : ",").append(((TextView) row.findViewById(R.id.coach_name)).getText());
		}
		return names.toString();
	}

	/** Clicks the view showing the text inside the root. */
	static void click(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		((View) found.get(0).getParent()).performClick();
	}

	/** Chooses filters on the filter screen opened from the list, and returns the list it opens. */
	private static CoachMainActivity filter(CoachMainActivity from, String name, int... choices) throws Exception {
		from.findViewById(R.id.tv_activity_title_right).performClick();
		Intent select = shadowOf(from).getNextStartedActivity();
		SelectCoachActivity activity = Robolectric.buildActivity(SelectCoachActivity.class, select).setup().get();
		((EditText) activity.findViewById(R.id.select_coach_search_editext)).setText(name);
		for (int id : choices) {
			activity.findViewById(id).performClick();
		}
		activity.findViewById(R.id.select_coach_man_complete).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : list(next);
	}

	@Test
	public void homePageOpensTheCoachesAndEveryRowItsCoach() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.findViewById(R.id.jiaolian).performClick();
		CoachMainActivity activity = list(shadowOf(home).getNextStartedActivity());
		// The first page holds ten coaches in this order.
		assertEquals("张伟,李娜,王强,刘洋,陈杰,杨帆,赵敏,黄磊,周婷,吴昊", names(activity));
		ListView list = activity.findViewById(R.id.coach_main_listview);
		// Positions 1 and 10 are the first and last rows of the page, and each opens the details
		// with a coachId equal to its position.
		for (int position : new int[] { 1, 10 }) {
			list.performItemClick(null, position, 0);
			Intent detail = shadowOf(activity).getNextStartedActivity();
			assertEquals(CoachDetailsActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals(position, detail.getIntExtra("coachId", 0));
		}
		// The left title button starts the home page.
		activity.findViewById(R.id.iv_activity_title_left).performClick();
		assertEquals(HomePageActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void coachDetailShowsClubsByNameAndCallsTheCoach() throws Exception {
		Intent intent = new Intent().putExtra("coachId", 2);
		CoachDetailsActivity activity = Robolectric.buildActivity(CoachDetailsActivity.class, intent).setup().get();
		TextView clubs = activity.findViewById(R.id.coach_belong_club);
		Backend.await(() -> clubs.getText().length() > 0);
		// A coach in two clubs shows both names joined with "/".
		assertEquals("所属俱乐部：朝阳篮球俱乐部/浦江游泳俱乐部", clubs.getText().toString());
		assertEquals("李娜", ((TextView) activity.findViewById(R.id.coach_name)).getText().toString());
		assertEquals("性别：女", ((TextView) activity.findViewById(R.id.coach_details_sex)).getText().toString());
		assertEquals("教练等级：银牌", ((TextView) activity.findViewById(R.id.coach_dengji)).getText().toString());
		// the avatar is the stand-in's picture
		ImageView avatar = activity.findViewById(R.id.cocah_touxiang);
		Backend.await(() -> avatar.getDrawable() instanceof BitmapDrawable);
		activity.findViewById(R.id.play_phone_layout).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000002", call.getDataString());

		// an unknown coach is refused with the backend's reason
		intent = new Intent().putExtra("coachId", 99);
		CoachDetailsActivity unknown = Robolectric.buildActivity(CoachDetailsActivity.class, intent).setup().get();
		Backend.await(() -> "教练不存在".equals(ShadowToast.getTextOfLatestToast()));
		// with no coach shown, a tap on the phone calls nobody
		unknown.findViewById(R.id.play_phone_layout).performClick();
		// With no coach loaded, the phone tap starts nothing, so getNextStartedActivity returns
		// null.
		assertNull(shadowOf(unknown).getNextStartedActivity());
	}

	@Test
	public void filterScreenChoosesCoaches() throws Exception {
		CoachMainActivity all = list(null);
		// women who coach
		assertEquals("李娜,刘洋,周婷,孙悦", names(filter(all, "", R.id.select_coach_women, R.id.select_coach_jiaolian)));
		// basketball sparring partners
		assertEquals("王强,吴昊", names(filter(all, "", R.id.view_two_type_image, R.id.select_coach_peilian)));
		// gold men
		assertEquals("张伟,吴昊", names(filter(all, "", R.id.select_coach_man, R.id.select_coach_jinpai)));
		// a name wins over every other choice, and matches by part
		assertEquals("孙悦", names(filter(all, " 孙", R.id.select_coach_man, R.id.select_coach_yingpai)));
		// A name on its own counts as a choice: a list opens, empty, instead of null.
		assertEquals("", names(filter(all, "无此人")));
		// a name entered with Enter, then erased, filters no more
		all.findViewById(R.id.tv_activity_title_right).performClick();
		SelectCoachActivity select = Robolectric.buildActivity(SelectCoachActivity.class,
				shadowOf(all).getNextStartedActivity()).setup().get();
		EditText name = select.findViewById(R.id.select_coach_search_editext);
		name.setText("孙");
		// Focus is set so the Enter key event reaches the field's handler.
		shadowOf(select).setCurrentFocus(name);
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// Erasing the name after Enter leaves only the women and coach choices, so the result
		// equals the first filter's.
		name.setText("");
		select.findViewById(R.id.select_coach_women).performClick();
		select.findViewById(R.id.select_coach_jiaolian).performClick();
		select.findViewById(R.id.select_coach_man_complete).performClick();
		assertEquals("李娜,刘洋,周婷,孙悦", names(list(shadowOf(select).getNextStartedActivity())));
		// nothing chosen: the screen stays and says so
		assertEquals(null, filter(all, ""));
		assertEquals("您还没筛选出您要的教练", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreLoadsTheNextPageUntilNoneIsLeftAndAReturnShowsTheFirstOnce() throws Exception {
		ActivityController<CoachMainActivity> screen = Robolectric.buildActivity(CoachMainActivity.class).setup();
		CoachMainActivity activity = screen.get();
		ListView list = activity.findViewById(R.id.coach_main_listview);
		Backend.await(() -> list.getAdapter() != null);
		// The footer view is built once and clicked again below; position getCount() - 1 is the
		// last row.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		click(footer, "查看更多");
		// The second page adds two coaches: 12 in all plus two extra rows.
		Backend.await(() -> list.getCount() == 12 + 2);
		assertEquals("郑凯", names(activity).substring(names(activity).lastIndexOf(',') + 1));
		list.performItemClick(null, 12, 0);
		// Position 12 is the twelfth coach, opened with coachId 12.
		assertEquals(12, shadowOf(activity).getNextStartedActivity().getIntExtra("coachId", 0));
		// past the end: the rows stay and the list says there are no more
		click(footer, "查看更多");
		// A further click finds nothing left: the toast shows and the count stays 12 + 2.
		Backend.await(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12 + 2, list.getCount());

		// back from a coach: the list starts again from its first page
		ListAdapter shown = list.getAdapter();
		screen.pause().stop().restart().start().resume();
		Backend.await(() -> list.getAdapter() != shown);
		assertEquals("张伟,李娜,王强,刘洋,陈杰,杨帆,赵敏,黄磊,周婷,吴昊", names(activity));
	}
}
