/*
 * Each test drives the start-up screens under Robolectric against the stub backend, which is
 * started before the test and stopped after it. welcomeRedirect builds WelcomeActivity, advances
 * the main looper's clock by 3 seconds so the timed redirect can fire, and returns the next
 * activity the application started. shownTab builds ActivityBottomGroup from an intent and reports
 * which of two tab activities its LocalActivityManager holds. The tests cover a first run, a later
 * run (the first-run flag is cleared through SettingInfo), an interrupted welcome screen, and the
 * viewchoose extra.
 */
package com.dordatec.client.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.SettingInfo;
import com.dordatec.client.competition.CompetitionMainActivity;
import com.dordatec.client.datedialog.ActivityBottomGroup;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;

import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import stub.backend.BackendServer;

/** The start: welcome, then the guide on a first run, then the main tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Starts the welcome screen, lets its fade and delay run, and returns what it opened. */
	private Intent welcomeRedirect() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// Idling for 3 seconds runs every main-looper task due within that time, which includes
		// the redirect.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The tab the main screen opened (its tabs run in its LocalActivityManager). */
	private static Class<?> shownTab(Intent intent) {
		ActivityBottomGroup group = Robolectric.buildActivity(ActivityBottomGroup.class, intent).setup().get();
		// Tabs are looked up by their simple class name. Only these two are checked, so any other
		// tab gives null.
		for (Class<?> tab : new Class<?>[] { FightMainActivity.class, CompetitionMainActivity.class }) {
			if (group.getLocalActivityManager().getActivity(tab.getSimpleName()) != null) {
				return tab;
			}
		}
		return null;
	}

	@Test
	public void firstRunGoesThroughTheGuideToTheFightTab() {
		Intent guide = welcomeRedirect();
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_viewpage);
		// Moves the guide to its last page, counting from the adapter.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		// Runs the pending main-looper work so the pager has its pages in place before one is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		// Clicking the pager's last child is what starts the main screen from the guide.
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(FightMainActivity.class, shownTab(home));
	}

	@Test
	public void leftAndReturnedToBeforeItsRedirectTheWelcomeOpensTheGuideOnce() {
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		// left before the redirect
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Runs the activity through a full stop and restart, which is how it is left and returned
		// to.
		welcome.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(GuideActivity.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
		// A second started activity would mean the redirect had been scheduled twice. Null proves
		// the guide opened only once.
		assertNull(application.getNextStartedActivity());
	}

	@Test
	public void laterRunGoesStraightToTheTabs() {
		// Clearing the first-run flag makes the welcome screen skip the guide.
		SettingInfo.getInstance(RuntimeEnvironment.getApplication()).setFirst(false);
		Intent home = welcomeRedirect();
		assertEquals(ActivityBottomGroup.class.getName(), home.getComponent().getClassName());
		assertEquals(FightMainActivity.class, shownTab(home));
	}

	@Test
	public void viewchooseNamesTheTabShown() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBottomGroup.class);
		// viewchoose 111 selects CompetitionMainActivity instead of the default FightMainActivity.
		intent.putExtra("viewchoose", 111);
		assertEquals(CompetitionMainActivity.class, shownTab(intent));
	}
}
