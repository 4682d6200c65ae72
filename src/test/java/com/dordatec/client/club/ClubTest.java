/*
 * Tests the club list reached from the coach screen and a club's details screen against a backend
 * server that is started before each test and stopped after it. Screens are built with
 * Robolectric, and the intent each screen starts becomes the next screen, while the details helper
 * waits for the asynchronous load before anything is read. Checks cover the texts, the picture
 * banner and its pictures, the phone call, a club without pictures and an unknown club id.
 */
package com.dordatec.client.club;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.coach.CoachMainActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** Clubs: the list from the coach screen's club tab, then a club's details. */
@RunWith(AppTestRunner.class)
public class ClubTest {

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

	/**
	 * Reads a TextView's text by id; it fails with ClassCastException if the id is not a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The club's name becoming non-empty is taken as the sign that the details have loaded, so all
	 * other fields can be read right after.
	 */
	private static ClubDetailsActivity details(Intent intent) throws Exception {
		ClubDetailsActivity activity = Robolectric.buildActivity(ClubDetailsActivity.class, intent).setup().get();
		Backend.await(() -> text(activity, R.id.club_details_name).length() > 0);
		return activity;
	}

	@Test
	public void clubListOpensAClubWithItsPlacePhoneAndPictures() throws Exception {
		CoachMainActivity coaches = Robolectric.buildActivity(CoachMainActivity.class).setup().get();
		// Tapping the club tab starts ClubMainActivity; its intent is taken and used to build that
		// screen.
		coaches.findViewById(R.id.club_layout).performClick();
		Intent intent = shadowOf(coaches).getNextStartedActivity();
		ClubMainActivity clubs = Robolectric.buildActivity(ClubMainActivity.class, intent).setup().get();
		ListView list = clubs.findViewById(R.id.club_main_listview);
		Backend.await(() -> list.getAdapter() != null);
		// Three clubs plus two extra rows, so the first club sits at position 1.
		assertEquals(3 + 2, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("朝阳篮球俱乐部", ((TextView) row.findViewById(R.id.club_name)).getText().toString());
		row.performClick();

		ClubDetailsActivity club = details(shadowOf(clubs).getNextStartedActivity());
		assertEquals("区域：北京市/朝阳区", text(club, R.id.club_details_area));
		assertEquals("详细地址：朝阳公园南门", text(club, R.id.club_details_address));
		assertEquals("成立时间：2012-05-01", text(club, R.id.club_have_time));
		assertEquals("每周三次训练，欢迎加入。", text(club, R.id.club_introduce).trim());
		assertEquals(View.VISIBLE, club.findViewById(R.id.banerview_layout).getVisibility());
		// Two pictures for this club, so the pager holds two pages.
		assertEquals(2, ((ViewPager) club.findViewById(R.id.viewPager1)).getAdapter().getCount());
		// through the app's own image loader, from the stand-in (club_pic.png, 320 x 180)
		ViewPager pager = club.findViewById(R.id.viewPager1);
		// The pager's first child may be null until it is laid out, and its drawable is a
		// BitmapDrawable only once the image has loaded.
		Backend.await(() -> {
			ImageView first = (ImageView) pager.getChildAt(0);
			return first != null && first.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 320;
		});
		club.findViewById(R.id.club_details_play_phone).performClick();
		// The phone tap starts an intent whose data is the club's number as a tel: URI.
		assertEquals("tel:010-65000001", shadowOf(club).getNextStartedActivity().getDataString());
	}

	@Test
	public void clubWithoutPicturesHidesTheBannerAndAnUnknownClubIsRefused() throws Exception {
		// Club 3 has a three-level area and no pictures, so the banner is GONE rather than just
		// empty.
		ClubDetailsActivity club = details(new Intent().putExtra("clubId", 3));
		assertEquals("区域：广东省/广州市/天河区", text(club, R.id.club_details_area));
		assertEquals(View.GONE, club.findViewById(R.id.banerview_layout).getVisibility());

		// Club 99 is unknown; no screen state is checked, only the toast from the load.
		Robolectric.buildActivity(ClubDetailsActivity.class, new Intent().putExtra("clubId", 99)).setup();
		Backend.await(() -> "俱乐部不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
