/*
 * Tests the order manager and the refund screens it leads to, against a fresh stub backend. setUp
 * writes six venue orders, five of them owned by the signed-in user and one by another uid. It
 * also writes a booked slot tied to order 1, and a match with one sign-up and that sign-up's
 * unpaid order 70. The venue tab counts orders by state, and an unpaid order created forty minutes
 * ago is counted as expired, not unpaid; the match tab lists order 70. The tests follow rows to
 * payment, review, details, deletion and refund, and check both the screens started and the rows
 * left in the store.
 */
package com.dordatec.client.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.SignUpDetailsActivity;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.find.venue.OrderSubmitActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import calrebex.vo.base.order.COrderVO;
import stub.backend.BackendServer;

/** Orders: venue and match orders in tabs by state, delete, pay, review, detail, refund. */
@RunWith(AppTestRunner.class)
public class OrderManagerTest {

	/**
	 * One minute in milliseconds; order creation times are offsets from now in these units.
	 */
	private static final long MINUTE = 60 * 1000;

	private BackendServer backend;
	private int uid;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		uid = Backend.signIn(backend, "13800000002").getPassport().getUid();
		// now is read once, so orders 3 to 6 share one creation time, and orders 1 and 2 sit one
		// and forty minutes before it.
		long now = System.currentTimeMillis();
		// venue orders as the venues area stores them
		venueOrder(1, uid, "DDZT_0001", now - MINUTE);
		// Same status as order 1, but created forty minutes back, so the screen counts it under
		// 已失效 rather than 未付款.
		venueOrder(2, uid, "DDZT_0001", now - 40 * MINUTE);
		venueOrder(3, uid, "DDZT_0002", now);
		// The tabs count this status under 待评价, and its row's button opens the review screen.
		venueOrder(4, uid, "DDZT_0005", now);
		// The tabs count this status under 退款单; a refund submitted later sets order 3 to the same
		// status.
		venueOrder(5, uid, "DDZT_0004", now);
		// Another uid's order; the venue list's count of 5 shows it is left out.
		venueOrder(6, uid + 1, "DDZT_0001", now);
		// A booked slot of order 1, with status true; deleting order 1 must set it back to false.
		JsonObject slot = new JsonObject();
		slot.addProperty("oid", 1);
		slot.addProperty("status", true);
		backend.getStore().table("venueSlots").add(slot);
		// a match, a sign-up and its order as the matches area stores them
		JsonObject match = new JsonObject();
		match.addProperty("id", 50);
		match.addProperty("matchName", "业余篮球赛");
		match.addProperty("matchLogo", "match.png");
		match.addProperty("signUpDate", "2030-04-20");
		match.addProperty("verifyTime", "2030-04-20");
		backend.getStore().table("matches").add(match);
		JsonObject signup = new JsonObject();
		signup.addProperty("id", 60);
		signup.addProperty("matchId", 50);
		signup.addProperty("uid", uid);
		signup.addProperty("signupType", "BMFS_0001");
		signup.addProperty("verifyStatus", "BMSH_0004");
		// The sign-up points to order 70 through orderId, and order 70 points back through matchId
		// and signupId.
		signup.addProperty("orderId", 70);
		backend.getStore().table("matchSignups").add(signup);
		JsonObject order = new JsonObject();
		order.addProperty("id", 70);
		order.addProperty("orderNum", "M70");
		order.addProperty("orderName", "业余篮球赛");
		order.addProperty("orderType", "DDLX_0002");
		// Order 70 is the only match order and is unpaid, so the match tab counts it under 未付款 and
		// none under 已成功.
		order.addProperty("status", "DDZT_0001");
		order.addProperty("isVerify", "SF_0002");
		order.addProperty("payUptoTime", "2030-04-20");
		order.addProperty("quantity", 1);
		order.addProperty("unitPrice", 100.0);
		order.addProperty("amount", 100.0);
		order.addProperty("createtime", now);
		order.addProperty("uid", uid);
		order.addProperty("matchId", 50);
		order.addProperty("signupId", 60);
		order.addProperty("tn", "TN70");
		backend.getStore().table("matchOrders").add(order);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private void venueOrder(int id, int owner, String status, long created) {
		JsonObject order = new JsonObject();
		order.addProperty("id", id);
		order.addProperty("orderNum", "V" + id);
		order.addProperty("orderName", "订单" + id);
		order.addProperty("orderType", "DDLX_0004");
		order.addProperty("status", status);
		order.addProperty("statusMeaning", status);
		order.addProperty("url", "venue_a.png");
		order.addProperty("quantity", 1);
		order.addProperty("unitPrice", 50.0);
		order.addProperty("amount", 50.0);
		order.addProperty("createtime", created);
		order.addProperty("venuesId", 1);
		order.addProperty("venuesName", "朝阳体育馆");
		order.addProperty("leadTime", 2);
		order.addProperty("bookStartDate",
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3 * 24 * 60 * MINUTE)));
		order.addProperty("uid", owner);
		backend.getStore().table("venueOrders").add(order);
	}

	private OrderManagerActivity open() throws Exception {
		OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.order_venue_listview);
		// Every test starts here; the wait ends once the venue list has at least one row.
		Backend.await(() -> list.getAdapter().getCount() > 0);
		return activity;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The row the list shows for an order id (orders are named by their ids here). */
	private static View row(ListView list, int id) {
		// Rows are searched by their name text rather than taken by position, and each one is
		// built fresh from the adapter.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, R.id.order_sport_name).equals("订单" + id)) {
				return row;
			}
		}
		// Failing with the id says which order had no row.
		throw new AssertionError("no row for order " + id);
	}

	@Test
	public void ordersShowInTabsByState() throws Exception {
		OrderManagerActivity activity = open();
		ListView venues = (ListView) activity.findViewById(R.id.order_venue_listview);
		// 5, not 6, because order 6 belongs to uid + 1.
		assertEquals(5, venues.getAdapter().getCount());
		assertEquals("未付款：1", text(activity.getWindow().getDecorView(), R.id.no_pay_text));
		assertEquals("已失效：1", text(activity.getWindow().getDecorView(), R.id.abandon_text));
		assertEquals("未消费：1", text(activity.getWindow().getDecorView(), R.id.order_venue_not_spending));
		assertEquals("待评价：1", text(activity.getWindow().getDecorView(), R.id.order_venue_not_evaluation));
		assertEquals("退款单：1", text(activity.getWindow().getDecorView(), R.id.order_venue_rebate));
		// The unpaid tab filters the rows already loaded, and the count is asserted without
		// waiting.
		activity.findViewById(R.id.no_pay_text).performClick();
		assertEquals(1, venues.getAdapter().getCount());
		assertEquals("订单1", text(venues.getAdapter().getView(0, null, venues), R.id.order_sport_name));
		// title_apply_team switches to the match orders.
		activity.findViewById(R.id.title_apply_team).performClick();
		ListView matches = (ListView) activity.findViewById(R.id.order_competition_lv);
		assertEquals(1, matches.getAdapter().getCount());
		assertEquals("未付款：1", text(activity.getWindow().getDecorView(), R.id.order_competition_not_payment));
		assertEquals("已成功：0", text(activity.getWindow().getDecorView(), R.id.order_competition_ok));
		View match = matches.getAdapter().getView(0, null, matches);
		assertEquals("未付款", text(match, R.id.order_pay_state));
		// The match pay button passes the order type "match" and order 70's id, while venue
		// payment passes the order number.
		match.findViewById(R.id.want_to_pay).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderSubmitActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("match", pay.getStringExtra("orderType"));
		assertEquals(70, pay.getIntExtra("orderId", 0));
		// Clicking the row body opens the sign-up details for the same order id.
		match.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(SignUpDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(70, detail.getIntExtra("orderId", 0));
	}

	@Test
	public void venueRowsPayReviewOpenAndDelete() throws Exception {
		OrderManagerActivity activity = open();
		ListView venues = (ListView) activity.findViewById(R.id.order_venue_listview);
		View unpaid = row(venues, 1);
		assertEquals("立即支付", text(unpaid, R.id.order_pay));
		// An unpaid row's button reads 立即支付 and starts payment with the order number V1.
		unpaid.findViewById(R.id.order_pay).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderSubmitActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("V1", pay.getStringExtra("orderNum"));
		// For order 4 the same button opens the review screen, with type 6.
		row(venues, 4).findViewById(R.id.order_pay).performClick();
		Intent review = shadowOf(activity).getNextStartedActivity();
		assertEquals(FlightWritePingLunActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(6, review.getIntExtra("type", 0));
		// The row built earlier still holds order 1; its body opens OrderDetailsActivity with the
		// order object passed as a serializable extra.
		unpaid.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, ((COrderVO) detail.getSerializableExtra("cOrderVO")).getId().intValue());
		// a paid order stays; an unpaid one goes and frees its slots
		row(venues, 3).findViewById(R.id.ll_menu).performClick();
		Backend.await(() -> "订单已付款，不能删除".equals(ShadowToast.getTextOfLatestToast()));
		unpaid.findViewById(R.id.ll_menu).performClick();
		Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// Deleting order 1 removes only that row, leaving five of the six, and sets its slot's
		// status to false.
		assertNull(backend.getStore().find("venueOrders", "id", 1));
		assertEquals(6 - 1, backend.getStore().table("venueOrders").size());
		assertEquals(false, backend.getStore().table("venueSlots").get(0).get("status").getAsBoolean());
		// The list then reloads to four rows.
		Backend.await(() -> venues.getAdapter().getCount() == 4);
	}

	@Test
	public void refundOnlyFromPaidThenShowsItsProgress() throws Exception {
		OrderManagerActivity activity = open();
		ListView venues = (ListView) activity.findViewById(R.id.order_venue_listview);
		// Order 3 is the one paid order, so its button offers a refund.
		View paid = row(venues, 3);
		assertEquals("申请退款", text(paid, R.id.order_pay));
		paid.findViewById(R.id.order_pay).performClick();
		Intent apply = shadowOf(activity).getNextStartedActivity();
		assertEquals(ApplyReturnMoneyActivity.class.getName(), apply.getComponent().getClassName());
		// The refund screen is built from the very intent the order manager started.
		ApplyReturnMoneyActivity refund = Robolectric.buildActivity(ApplyReturnMoneyActivity.class, apply).setup().get();
		// Shows order 3's amount of 50.0.
		assertEquals("50.0", text(refund.getWindow().getDecorView(), R.id.return_amount));
		refund.findViewById(R.id.submit_apply).performClick();
		// Submitting goes through the backend; a started next screen means the reply has come
		// back.
		Backend.await(() -> shadowOf(refund).peekNextStartedActivity() != null);
		// its progress dialog is gone, so the user can leave the screen
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The refund moves order 3 to DDZT_0004, the status counted under 退款单.
		assertEquals("DDZT_0004", backend.getStore().find("venueOrders", "id", 3).get("status").getAsString());
		Intent progress = shadowOf(refund).getNextStartedActivity();
		assertEquals(ReturnMoneyprocessActivity.class.getName(), progress.getComponent().getClassName());
		ReturnMoneyprocessActivity process = Robolectric.buildActivity(ReturnMoneyprocessActivity.class, progress).setup().get();
		process.findViewById(R.id.tv_activity_title_right).performClick();
		// The title's right button here shows a 关闭 toast.
		assertEquals("关闭", ShadowToast.getTextOfLatestToast());
		process.findViewById(R.id.check_order).performClick();
		// check_order opens the details of the same order, id 3.
		Intent detail = shadowOf(process).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, ((COrderVO) detail.getSerializableExtra("cOrderVO")).getId().intValue());
		// the same order again, now refunding, is refused
		ApplyReturnMoneyActivity again = Robolectric.buildActivity(ApplyReturnMoneyActivity.class, apply).setup().get();
		again.findViewById(R.id.submit_apply).performClick();
		Backend.await(() -> "只有已付款的订单可以申请退款".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shadowOf(again).peekNextStartedActivity() == null);
	}
}
