/*
 * Checks the find tab inside the bottom tab group. User 1 posts, user 2 comments on the post, and
 * user 1 is signed back in, which gives the about-me badge a count of 1 and shows the newest-post
 * marker. The test then opens the feed and each other entry from the tab, checks the marker goes
 * after the feed is shown, and checks that the back key switches the group to the fight tab
 * instead of closing it.
 */
package com.dordatec.client.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.datedialog.ActivityBottomGroup;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.find.near.NearFriendsActivity;
import com.dordatec.client.find.team.TeamMainActivity;
import com.dordatec.client.find.time.TimeDetailsActivity;
import com.dordatec.client.find.time.TimeMainActivity;
import com.dordatec.client.find.time.TimeTest;
import com.dordatec.client.find.venue.VenueMainActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import calrebex.vo.base.account.CPassportResult;
import stub.backend.BackendServer;

@RunWith(AppTestRunner.class)
public class FindMainActivityTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The find tab: about-me count and newest post badge, its entries, back to the first tab. */
	@Test
	public void findTabShowsBadgesAndOpensEntries() throws Exception {
		CPassportResult user = Backend.signIn(backend, "13800000001");
		int me = user.getPassport().getUid();
		int mid = TimeTest.post(backend, me, "我的第一条", 1);
		// The comment must come from another user to count as about me, so user 2 signs in before
		// commenting.
		Backend.signIn(backend, "13800000002");
		TimeDetailsActivity details = TimeTest.details(mid);
		TimeTest.comment(details, "加油");
		// TimeTest.back restores user 1 so the tab is read as the post's author.
		TimeTest.back(user);

		ActivityBottomGroup group = Robolectric.buildActivity(ActivityBottomGroup.class).setup().get();
		// The bottom click switches the group's local activity to the find tab, which is then
		// looked up by its id.
		group.findViewById(R.id.faxian_bottom).performClick();
		FindMainActivity find = (FindMainActivity) group.getLocalActivityManager().getActivity("FindMainActivity");
		TextView num = (TextView) find.findViewById(R.id.time_new_about_me_num);
		View newTime = find.findViewById(R.id.find_main_new_time_layout);
		// Badge and marker load from the backend, so both are awaited together.
		Backend.await(() -> num.getText().toString().equals("1") && newTime.getVisibility() == View.VISIBLE);

		find.findViewById(R.id.calrebex_time_layout).performClick();
		// Entries started from the tab show up on the application's shadow, not on the tab
		// activity's own shadow.
		Intent feed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TimeMainActivity.class.getName(), feed.getComponent().getClassName());
		// The feed gets the badge count as its aboutMeNum extra.
		assertEquals(1, feed.getIntExtra("aboutMeNum", 0));
		// the feed keeps the newest post it showed: the badge goes once the tab comes back
		TimeMainActivity shown = Robolectric.buildActivity(TimeMainActivity.class, feed).setup().get();
		Backend.await(() -> TimeTest.rows(shown) == 3);
		// onResume is called by hand because the group passes it on when the feed closes.
		find.onResume(); // what the tab group passes on when the feed closes
		Backend.await(() -> newTime.getVisibility() == View.GONE);

		// entries and ids pair by index: the click on ids[i] must start entries[i].
		Class<?>[] entries = { VenueMainActivity.class, TeamMainActivity.class, NearFriendsActivity.class };
		int[] ids = { R.id.calrebex_venue_layout, R.id.calrebex_team_layout, R.id.calrebex_near_layout };
		for (int i = 0; i < ids.length; i++) {
			find.findViewById(ids[i]).performClick();
			assertEquals(entries[i].getName(), shadowOf(RuntimeEnvironment.getApplication())
					.getNextStartedActivity().getComponent().getClassName());
		}

		// the back key reaches the tab through the group, which stays
		group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(group.isFinishing());
		assertNotNull(group.getLocalActivityManager().getActivity(FightMainActivity.class.getSimpleName()));
		// After back, the group's current local activity is the fight tab, and the group itself
		// has not finished.
		assertEquals(FightMainActivity.class.getSimpleName(), group.getLocalActivityManager().getCurrentId());
	}
}
