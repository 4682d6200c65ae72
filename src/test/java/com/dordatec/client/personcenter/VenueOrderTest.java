/*
 * Robolectric tests of a venue order's detail screen and of reviewing a used order, built on
 * VenueTest's static helpers for opening screens, creating orders, reading texts and reading
 * started intents. setUp starts the stub backend and grants fine location. Whether a distance
 * appears then depends on whether a test calls VenueTest.locate. orderDetail opens the screen for
 * an order id and waits until the status text matches before any assertion runs. The tests change
 * the order row directly to move it along its statuses, and they compare the screens' texts and
 * the backend tables.
 */
package com.dordatec.client.personcenter;

import static com.dordatec.client.find.venue.VenueTest.detail;
import static com.dordatec.client.find.venue.VenueTest.open;
import static com.dordatec.client.find.venue.VenueTest.order;
import static com.dordatec.client.find.venue.VenueTest.orderPackage;
import static com.dordatec.client.find.venue.VenueTest.started;
import static com.dordatec.client.find.venue.VenueTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.find.venue.VenueDetailsActivity;
import com.dordatec.client.find.venue.VenueTest;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** A venue order's detail, and the review of a used order that then shows on the venue. */
@RunWith(AppTestRunner.class)
public class VenueOrderTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// The location permission is granted up front; the first test then fixes a location, and
		// the second does not.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Opening a detail screen and waiting for its status text keeps the assertions from running
	 * before the order has loaded.
	 */
	private static OrderDetailsActivity orderDetail(int orderId, String status) throws Exception {
		OrderDetailsActivity activity = open(OrderDetailsActivity.class, new Intent().putExtra("orderId", orderId));
		Backend.await(() -> status.equals(text(activity, R.id.out_order_status)));
		return activity;
	}

	@Test
	public void orderDetailShowsVenueVouchersAndCodesCallsAndRoutes() throws Exception {
		Backend.signIn(backend, "13800138000");
		VenueTest.locate();
		// The order id comes from the "orderId" extra of the intent orderPackage returns, or 0 if
		// it is missing.
		int id = orderPackage(2, 1).getIntExtra("orderId", 0);
		OrderDetailsActivity activity = orderDetail(id, "未消费");
		assertEquals("朝阳体育馆", text(activity, R.id.fightmian_item_sport_name));
		assertEquals("0.26km", text(activity, R.id.venue_distance));
		assertEquals("新人免费体验券", text(activity, R.id.venue_package_name));
		assertEquals("有效期至：2027-03-31", text(activity, R.id.group_valid_time));
		assertEquals("2", text(activity, R.id.order_count));
		assertEquals("0.0元", text(activity, R.id.order_Amount));
		ViewGroup vouchers = activity.findViewById(R.id.order_quan_layout);
		// One child per voucher, matching the order count of 2.
		assertEquals(2, vouchers.getChildCount());
		View first = vouchers.getChildAt(0);
		assertEquals("未使用", ((TextView) first.findViewById(R.id.order_status)).getText().toString());
		// The first voucher row shows the keyword of the first venueOrderDetails row.
		assertEquals(backend.getStore().table("venueOrderDetails").get(0).get("orderKeyword").getAsString(),
				((TextView) first.findViewById(R.id.order_num)).getText().toString());
		// While the order is unused, the review button stays hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.order_dis_writepinglun).getVisibility());

		activity.findViewById(R.id.call_layout).performClick();
		// Calling the venue first asks for confirmation; only the positive button starts the tel:
		// intent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("tel:010-65001001", started(activity).getDataString());
		activity.findViewById(R.id.map_layout).performClick();
		String route = shadowOf(activity).getNextStartedActivity().getDataString();
		// The route string is also the failure message, so a mismatch prints the whole URI.
		assertTrue(route, route.contains("destination=latlng:39.9299,116.447|name:朝阳体育馆"));

		// someone else's order is not shown
		Backend.signIn(backend, "13900139000");
		// The same order id opened under another account must end in the 订单不存在 toast.
		open(OrderDetailsActivity.class, new Intent().putExtra("orderId", id));
		Backend.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void usedOrderIsReviewedOnceAndTheCommentShowsOnTheVenue() throws Exception {
		Backend.signIn(backend, "13800138000");
		int id = orderPackage(2, 0).getIntExtra("orderId", 0);
		// the venue has taken the voucher; the phone has no location fix: no distance
		order(backend).addProperty("status", "DDZT_0005");
		OrderDetailsActivity detail = orderDetail(id, "未评价");
		assertEquals("", text(detail, R.id.venue_distance));
		detail.findViewById(R.id.order_dis_writepinglun).performClick();
		// The review intent is kept so the same order can be reviewed a second time below.
		Intent write = started(detail);
		review(write, "灯光很好");
		Backend.await(() -> "上传评论成功".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject order = order(backend);
		// A successful review moves the order from DDZT_0005 to DDZT_0006.
		assertEquals("DDZT_0006", order.get("status").getAsString());
		// The new comment is the third row of venueComments. Its level 4 comes from the fourth
		// rating button that review taps.
		JsonObject comment = backend.getStore().table("venueComments").get(2);
		assertEquals(4, comment.get("level").getAsInt());
		assertEquals(id, comment.get("oid").getAsInt());

		VenueDetailsActivity venue = detail(1);
		assertEquals("评论（2）", text(venue, R.id.venue_dis_pinglun_num_tv));
		ListView comments = venue.findViewById(R.id.venue_dis_pinglun_lv);
		// Position 0 of the venue's comment list is the newest comment.
		View newest = comments.getAdapter().getView(0, null, comments);
		assertEquals("灯光很好", ((TextView) newest.findViewById(R.id.comment_context)).getText().toString());
		// nothing around the text is hidden in the venue's comment row
		for (View v = newest.findViewById(R.id.comment_context); v != newest; v = (View) v.getParent()) {
			assertEquals(View.VISIBLE, v.getVisibility());
		}

		// a second review of the same order is refused
		review(write, "再评一次");
		Backend.await(() -> "该订单现在不能评价".equals(ShadowToast.getTextOfLatestToast()));
		// The refused second review adds no row, so the table still holds three.
		assertEquals(3, backend.getStore().table("venueComments").size());
	}

	/**
	 * Opens the review screen from the given intent, fills the text, taps the fourth rating and
	 * submits it with the title's right button.
	 */
	private static void review(Intent write, String content) {
		FlightWritePingLunActivity activity = open(FlightWritePingLunActivity.class, write);
		((TextView) activity.findViewById(R.id.write_pinglun_txt)).setText(content);
		activity.findViewById(R.id.venue_appraise_four).performClick();
		activity.findViewById(R.id.tv_activity_title_right).performClick();
	}
}
