/*
 * Robolectric tests cover the older match detail screen and the enroll and order screens it leads
 * to, each against a fresh stub backend with a signed-in user. One test grabs a ticket twice,
 * enrolls a team, submits an order that cannot be paid here, and then checks the stub's stored
 * rows and how the detail shows the match afterwards. The other opens the enroll screen of a match
 * that needs a paper form and checks the view intent it fires. Each screen started by another is
 * built from the intent Robolectric captured, since Robolectric records starts rather than
 * launching them.
 */
package com.dordatec.client.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The older detail screen: grab a ticket, enroll a team and pay (stays unpaid). */
@RunWith(AppTestRunner.class)
public class MatchDetailsTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// Signing in comes before any screen is built, because the ticket and enroll requests run
		// under this session.
		Backend.signIn(backend, "13900000002");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void grabATicketThenEnrollATeamAndPay() throws Exception {
		// The controller is kept, not only the activity, so the detail can be paused and resumed
		// after the order.
		ActivityController<MatchDetailsActivity> details = Robolectric.buildActivity(MatchDetailsActivity.class,
				new Intent().putExtra("matchID", 205)).setup();
		MatchDetailsActivity detail = details.get();
		// The sign-up label appearing shows the detail has loaded and the match is not yet joined.
		Backend.await(() -> "我要报名".equals(text(detail, R.id.baoming)));

		// the same user grabs the same ticket twice
		for (int i = 0; i < 2; i++) {
			detail.findViewById(R.id.i_see_watch_image).performClick();
			Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			assertEquals("20500001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tick_number)).getText().toString());
			// Dismissing matters because the next round's wait needs isShowing() to turn true
			// again on the newly shown dialog.
			ShadowDialog.getLatestDialog().dismiss();
		}
		assertEquals(1, backend.getStore().table("matchTickets").size());

		detail.findViewById(R.id.baoming).performClick();
		EnrollActivity enroll = Robolectric.buildActivity(EnrollActivity.class, shadowOf(detail).getNextStartedActivity())
				.setup().get();
		// The total price label filling in shows that the match fee has loaded.
		Backend.await(() -> "￥50.0".equals(text(enroll, R.id.zongjia)));
		enroll.findViewById(R.id.teem_selector).performClick();
		type(enroll, R.id.teem_name, "飞羽队");
		type(enroll, R.id.teem_lead_name, "李四");
		type(enroll, R.id.teem_lead_phone, "13700000003");
		type(enroll, R.id.teem_capital_name, "王五");
		type(enroll, R.id.teem_capital_phone, "13600000004");
		enroll.findViewById(R.id.order_agree_iamgeview).performClick();
		enroll.findViewById(R.id.sign_up_sure).performClick();
		// Submitting without a team size is refused on the screen itself, so the toast is already
		// there and needs no wait.
		assertEquals("请选择团队人数", ShadowToast.getTextOfLatestToast());
		enroll.findViewById(R.id.teem_person_number_selector).performClick();
		// The size choices live in a popup window, reached through the application's latest popup.
		ListView counts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.selection_pop_listview);
		// Row 2 of the size list is the choice stored later as memberNum 4.
		counts.getAdapter().getView(2, null, counts).findViewById(R.id.select_choose_item).performClick();
		enroll.findViewById(R.id.sign_up_sure).performClick();
		// Submitting opens a confirm dialog, and confirming it starts the order screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.sign_competition_sure).performClick();

		ActivityOrderSubmit order = Robolectric.buildActivity(ActivityOrderSubmit.class, shadowOf(enroll).getNextStartedActivity())
				.setup().get();
		order.findViewById(R.id.order_submit).performClick();
		// Payment cannot complete under the test, so the order stays at the stub's starting
		// status, as asserted below.
		Backend.await(() -> "银联支付控件不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject signup = backend.getStore().table("matchSignups").get(0);
		assertEquals("飞羽队", signup.get("teamName").getAsString());
		assertEquals(4, signup.get("memberNum").getAsInt());
		// The order total is 50.0 for four members, the same as the enroll screen's total, not
		// four times it.
		assertEquals("50.0", ((TextView) order.findViewById(R.id.order_pay_all)).getText().toString());
		assertEquals(50.0, backend.getStore().table("matchOrders").get(0).get("amount").getAsDouble(), 0);
		assertEquals("DDZT_0001", backend.getStore().table("matchOrders").get(0).get("status").getAsString());

		// back on the detail: the match shows as joined and its button takes no more taps
		details.pause().resume();
		Backend.await(() -> "已报名".equals(text(detail, R.id.baoming)));
		assertFalse(detail.findViewById(R.id.baoming).isClickable());
	}

	/** A match that needs a paper form offers its download address on this machine. */
	@Test
	public void formDownloadOpensTheFormsAddress() throws Exception {
		// The enroll screen for match 1 is built directly with only the match id, without going
		// through a detail screen.
		EnrollActivity enroll = Robolectric.buildActivity(EnrollActivity.class, new Intent().putExtra("matchID", 1))
				.setup().get();
		// For this match a dialog appears once the data has loaded, and its button opens the form.
		Backend.await(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.open_calrebex13).performClick();
		Intent view = shadowOf(enroll).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The view intent carries the form file's address as served by the stub.
		assertEquals("http://127.0.0.1:8765/files/signup_form.xls", view.getDataString());
	}
}
