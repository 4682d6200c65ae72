package com.dordatec.client.venues;

import static com.dordatec.client.find.venue.VenueTest.answered;
import static com.dordatec.client.find.venue.VenueTest.open;
import static com.dordatec.client.find.venue.VenueTest.started;
import static com.dordatec.client.find.venue.VenueTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.ActivityOrderSubmit;
import com.dordatec.client.find.venue.VenueTest;
import com.dordatec.client.homepage.HomePageActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/** The venue screens of the home page: the list, a venue and its packages. */
@RunWith(AppTestRunner.class)
public class GroundTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// Fine location is granted to the application before each test, ahead of the location the
		// tests set through VenueTest.locate.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Walks only the positions between the header and footer rows, building each row with getView
	 * and reading its activity_name text.
	 */
	private static String names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.activity_name)).getText().toString());
		}
		return String.join(",", names);
	}

	@Test
	public void homePageListsVenuesBySportNameAndDistance() throws Exception {
		VenueTest.locate();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.findViewById(R.id.changdi).performClick();
		ActivityController<GroundActivity> screen = Robolectric.buildActivity(GroundActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		GroundActivity activity = screen.get();
		ListView list = activity.findViewById(R.id.search_listview);
		Backend.await(() -> list.getAdapter() != null);
		// The first page holds ten venues in the backend's default order.
		String all = "朝阳体育馆,浦东羽毛球馆,海淀网球中心,西湖健身中心,东城全民健身游泳馆,天河篮球公园,福田足球公园,南山攀岩馆,越秀乒乓球馆,滨江网球学校";
		assertEquals(all, names(list));

		// back from a venue: the list is loaded again, not added to itself
		ListAdapter shown = list.getAdapter();
		screen.pause().stop().restart().start().resume();
		// A new adapter object marks the reload, and the names must match the first list exactly,
		// with no rows doubled.
		Backend.await(() -> list.getAdapter() != shown);
		assertEquals(all, names(list));

		// a second visit shows the list kept from the first, once
		GroundActivity again = open(GroundActivity.class, null);
		ListView kept = again.findViewById(R.id.search_listview);
		Backend.await(() -> kept.getAdapter() != null);
		answered();
		// The second screen's rows must equal the first screen's current rows.
		assertEquals(names(list), names(kept));

		// the sport icons and the nearest-first tab
		View icons = ((android.support.v4.view.ViewPager) activity.findViewById(R.id.ground_viewpager)).getChildAt(0);
		icons.findViewById(R.id.view_two_type_image).performClick();
		answered();
		assertEquals("朝阳体育馆,天河篮球公园", names(list));
		// The first icon goes back to all sports before the nearest-first tab is chosen.
		icons.findViewById(R.id.view_one_type_image).performClick();
		answered();
		activity.findViewById(R.id.near_type_rank).performClick();
		// The nearest ten include 徐汇游泳中心, which the default first page lacked, and leave out
		// 南山攀岩馆, so sorting changes what the page holds.
		Backend.await(() -> names(list).equals("朝阳体育馆,东城全民健身游泳馆,海淀网球中心,浦东羽毛球馆,徐汇游泳中心,西湖健身中心,滨江网球学校,天河篮球公园,越秀乒乓球馆,福田足球公园"));

		// the next page, then none
		ArrayList<View> more = new ArrayList<View>();
		// The footer row is the last row, and the parent of its "more" text is what takes the
		// click.
		list.getAdapter().getView(list.getCount() - 1, null, list).findViewsWithText(more, "查看更多", View.FIND_VIEWS_WITH_TEXT);
		((View) more.get(0).getParent()).performClick();
		// The second page adds one venue: 10 + 1 = 11 course rows.
		Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 11);
		// The added venue comes after the first page's last one.
		assertTrue(names(list).endsWith("福田足球公园,南山攀岩馆"));
		((View) more.get(0).getParent()).performClick();
		// A third page has no data, and the backend's empty answer is shown as a toast.
		Backend.await(() -> "后台服务器无数据".equals(ShadowToast.getTextOfLatestToast()));
		// The empty page leaves the 11 rows in place.
		assertEquals(11, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		// a name, searched by part
		EditText search = activity.findViewById(R.id.search_editext);
		// The search field is made the activity's current focus before the Enter key-up is
		// dispatched to it.
		shadowOf(activity).setCurrentFocus(search);
		search.setText("中心");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// no dialog after a page was added: the rows tell the answer has come
		Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
		// Only the three names containing the typed part remain, in this order.
		assertEquals("海淀网球中心,徐汇游泳中心,西湖健身中心", names(list));
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list);
		row.findViewById(R.id.ground_listview_item).performClick();
		// The third result, 西湖健身中心, opens its details with venue id 6 in the "vebuesid" extra.
		assertEquals(6, shadowOf(activity).getNextStartedActivity().getIntExtra("vebuesid", 0));
	}

	private static GroundDetailsActivity ground(int id) throws Exception {
		// Opens the details screen for that venue id, then waits until the venue name is filled.
		GroundDetailsActivity activity = open(GroundDetailsActivity.class, new Intent().putExtra("vebuesid", id));
		Backend.await(() -> text(activity, R.id.cvenues_name).length() > 0);
		return activity;
	}

	@Test
	public void venueShowsItsPackagesDialsAndRoutes() throws Exception {
		VenueTest.locate();
		// the home page's venue picture opens it
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		android.widget.Gallery gallery = home.findViewById(R.id.gl_main);
		Backend.await(() -> gallery.getAdapter() != null);
		// The gallery's item at position 1 is venue 1's picture.
		gallery.getAdapter().getView(1, null, gallery).performClick();
		assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("vebuesid", 0));
		GroundDetailsActivity activity = ground(1);
		assertEquals("北京市朝阳区工体北路1号", text(activity, R.id.location));
		// Venue 1 lists three packages.
		assertEquals(3, ((ListView) activity.findViewById(R.id.ground_details_list)).getAdapter().getCount());
		activity.findViewById(R.id.play_telephone_layout).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// Venues use ACTION_DIAL, which opens the dialer, unlike the course screen's direct call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-65001001", dial.getDataString());
		activity.findViewById(R.id.see_location_layout).performClick();
		String route = shadowOf(activity).getNextStartedActivity().getDataString();
		// The route intent's data names the venue's coordinates and name as the destination.
		assertTrue(route, route.contains("destination=latlng:39.9299,116.447|name:朝阳体育馆"));

		// the notice tab stays after a return to the venue
		ActivityController<GroundDetailsActivity> venue = Robolectric.buildActivity(GroundDetailsActivity.class,
				new Intent().putExtra("vebuesid", 2)).setup();
		Backend.await(() -> text(venue.get(), R.id.cvenues_name).length() > 0);
		// The notice tab is chosen, then the lifecycle of leaving and returning is replayed.
		venue.get().findViewById(R.id.venues_notice).performClick();
		venue.pause().stop().restart().start().resume();
		answered();
		// The notice text is still on screen after the return, so the chosen tab was kept.
		assertEquals("雨天不开放", text(venue.get(), R.id.venues_content).trim());

		// a venue without a phone says so
		activity = ground(3);
		// A venue without a phone shows the placeholder text, and its phone button refuses with a
		// toast instead of dialling.
		assertEquals("未知", text(activity, R.id.telephone_number));
		activity.findViewById(R.id.play_telephone_layout).performClick();
		assertEquals("非常抱歉，场馆未提供联系电话", ShadowToast.getTextOfLatestToast());
	}

	/** Opens the package at the position from venue 1's list and orders it there. */
	private static Intent orderPackage(int position) throws Exception {
		// Venue 1 is opened afresh on each call, so positions always index its three packages.
		ListView packages = ground(1).findViewById(R.id.ground_details_list);
		View row = packages.getAdapter().getView(position, null, packages);
		row.findViewById(R.id.taocan_item).performClick();
		// The row's context is the details screen, and that screen started the package screen.
		Activity from = (Activity) row.getContext();
		VenuesPackageActivity activity = open(VenuesPackageActivity.class, shadowOf(from).getNextStartedActivity());
		// the picture is as wide as the screen
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.findViewById(R.id.package_image).getLayoutParams().width);
		activity.findViewById(R.id.package_oreder).performClick();
		// A free package is ordered at once and its returned intent goes unused; a priced one
		// returns the intent for the order-submit screen.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void freePackageIsTakenAtOnceAndAPricedOneGoesToPaymentAndBack() throws Exception {
		// Signs a user in first, so the package orders are placed as that user.
		Backend.signIn(backend, "13800138000");
		orderPackage(2);
		Backend.await(() -> "预约场馆成功".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject free = backend.getStore().table("venueOrders").get(0);
		assertEquals("DDZT_0002", free.get("status").getAsString());
		// Ordering package 3 is stored as the first venue order and brings that package's
		// salesCount to 81.
		assertEquals(81, backend.getStore().find("venuePackages", "id", 3).get("salesCount").getAsInt());

		ActivityOrderSubmit submit = open(ActivityOrderSubmit.class, orderPackage(0));
		assertEquals("99.0元", text(submit, R.id.order_pay_all));
		// One order_add click makes the quantity two, so the amount stored below is 2 × 99.0 =
		// 198.0.
		submit.findViewById(R.id.order_add).performClick();
		submit.findViewById(R.id.order_submit).performClick();
		Backend.await(() -> "银联支付控件不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject priced = backend.getStore().table("venueOrders").get(1);
		// The payment plug-in is missing in tests, so the order stays in its first status and a
		// toast says it was not paid.
		assertEquals("DDZT_0001", priced.get("status").getAsString());
		assertEquals(198.0, priced.get("amount").getAsDouble(), 0.001);

		// had the plug-in paid, the package screen opens again from the package's id
		shadowOf(submit).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		VenuesPackageActivity back = open(VenuesPackageActivity.class, started(submit));
		Backend.await(() -> "羽毛球两小时畅打券".equals(text(back, R.id.cvenuespackage_name)));
		// The reopened package screen loads the same package by its id and shows its price again.
		assertEquals("99.0元", text(back, R.id.cvenuespackage_now_money));
	}
}
