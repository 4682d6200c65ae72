/*
 * Robolectric tests cover sign-up for match 1 on the newer detail screen, against a fresh stub
 * backend with a signed-in user whose uid is kept in me. Each test opens the detail and taps
 * sign-up or manage to get a dialog. It then builds the screen that the dialog's button started
 * from the captured intent, and fills forms by typing and by choosing from option dialogs. Results
 * are checked both on screens and in the stub's matchSignups and matchOrders tables. Tests also
 * write to the stub's tables to add a team or spoil a session token.
 */
package com.dordatec.client.competition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.apply.CompetitionApplyDetailsActivity;
import com.dordatec.client.competition.apply.OneApplActivity;
import com.dordatec.client.find.venue.OrderSubmitActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

/** Individual sign-up, pay (stays unpaid), sign-up detail, edit, cancel. */
@RunWith(AppTestRunner.class)
public class SignUpTest {

	private BackendServer backend;
	/**
	 * This is the signed-in user's uid, used to make that user a team captain and to find the
	 * user's row for the token change.
	 */
	private int me;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		me = Backend.signIn(backend, "13900000002").getPassport().getUid();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private List<JsonObject> table(String name) {
		return backend.getStore().table(name);
	}

	private static void awaitToast(String text) throws Exception {
		// Toasts follow a backend reply, so the latest toast text is polled rather than read once.
		Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The detail screen of match 1 (fee 100, no review), loaded. */
	private static NewCompetitionDetailsActivity detail() throws Exception {
		NewCompetitionDetailsActivity activity = Robolectric.buildActivity(NewCompetitionDetailsActivity.class,
				new Intent().putExtra("matchID", 1)).setup().get();
		// A non-empty match name shows that the match data has arrived and the buttons act on a
		// loaded match.
		Backend.await(() -> !text(activity, R.id.match_name).isEmpty());
		return activity;
	}

	/** Taps a button of the sign-up dialog and opens the screen it starts. */
	private static <T extends Activity> T fromDialog(Activity owner, int button, Class<T> screen) {
		// The latest dialog has to be the sign-up or manage dialog opened by the caller's last
		// click.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		// The captured intent carries the extras the dialog's button put on it, so the new screen
		// loads the same match.
		return Robolectric.buildActivity(screen, shadowOf(owner).getNextStartedActivity()).setup().get();
	}

	/** Picks the entry at position from the option dialog the view opens. */
	private static void pick(Activity activity, int view, int position) {
		activity.findViewById(view).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The position counts rows of this option list's adapter, starting at 0.
		ListView options = (ListView) dialog.findViewById(R.id.dialog_string_lv);
		// Each row is built fresh, and clicking its text view is what selects the option.
		options.getAdapter().getView(position, null, options).findViewById(R.id.dialog_competition_apply_item_tv).performClick();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Fills the individual form of a loaded OneApplActivity and submits it. */
	private static void fillAndSubmit(OneApplActivity form, String name, String idNumber) throws Exception {
		type(form, R.id.apply_one_name, name);
		type(form, R.id.apply_one_phone, "13900000002");
		// Sex and card type take their first option and project its second, and each opens its own
		// dialog in turn.
		pick(form, R.id.apply_one_sex, 0);
		pick(form, R.id.apply_one_card_type, 0);
		type(form, R.id.apply_one_card_number, idNumber);
		pick(form, R.id.apply_one_project, 1);
		type(form, R.id.apply_one_more_user, "李四");
		type(form, R.id.apply_one_more_phone, "13700000003");
		// The agreement toggle has to be set before submit.
		form.findViewById(R.id.baoming_order_agree_iamgeview).performClick();
		form.findViewById(R.id.submit_competition_apply).performClick();
	}

	private static OneApplActivity loadedForm(OneApplActivity form) throws Exception {
		// Waiting on the fee label makes sure the match data is in before the form is filled or
		// read.
		Backend.await(() -> !text(form, R.id.macth_one_apply_money_one).isEmpty());
		return form;
	}

	@Test
	public void signUpAloneThenPaymentLeavesTheOrderUnpaid() throws Exception {
		NewCompetitionDetailsActivity detail = detail();
		detail.findViewById(R.id.competition_dis_baoming_layout).performClick();
		OneApplActivity form = loadedForm(fromDialog(detail, R.id.one_competition_baoming, OneApplActivity.class));
		// Match 1 charges 100 per person, and the single-person order below carries that amount.
		assertEquals("￥100.0元/人", text(form, R.id.macth_one_apply_money_one));
		fillAndSubmit(form, "张三", "11010519491231002X");
		awaitToast("报名成功！订单生成！");

		JsonObject signup = table("matchSignups").get(0);
		JsonObject order = table("matchOrders").get(0);
		assertEquals("张三", signup.get("userName").getAsString());
		assertEquals("ZB_0002", signup.get("groupType").getAsString());
		assertEquals(100.0, order.get("amount").getAsDouble(), 0);
		// A successful submit starts the sign-up summary, whose button offers payment while the
		// order is unpaid.
		CompetitionApplyDetailsActivity summary = Robolectric.buildActivity(CompetitionApplyDetailsActivity.class,
				shadowOf(form).getNextStartedActivity()).setup().get();
		assertEquals("我要支付", text(summary, R.id.competition_apply_details_back_or_zhifu));

		summary.findViewById(R.id.competition_apply_details_back_or_zhifu).performClick();
		OrderSubmitActivity pay = Robolectric.buildActivity(OrderSubmitActivity.class,
				shadowOf(summary).getNextStartedActivity()).setup().get();
		assertEquals("订单编号：" + order.get("orderNum").getAsString(), text(pay, R.id.order_submit_num));
		// Each of the three pay methods is tried in turn, and each fails under the test with its
		// own toast. After all three, the order keeps its starting status.
		pay.findViewById(R.id.yinlian_layout).performClick();
		pay.findViewById(R.id.pay_sure).performClick();
		awaitToast("银联支付控件不可用，订单未支付");
		pay.findViewById(R.id.zhifubao_layout).performClick();
		pay.findViewById(R.id.pay_sure).performClick();
		awaitToast("支付未完成，订单未支付");
		pay.findViewById(R.id.weixin_layout).performClick();
		pay.findViewById(R.id.pay_sure).performClick();
		awaitToast("没有安装微信，订单未支付");
		assertEquals("DDZT_0001", order.get("status").getAsString());

		// The sign-up detail is opened straight from the order's id, and its quick-pay button
		// passes that id on.
		SignUpDetailsActivity signUpDetail = Robolectric.buildActivity(SignUpDetailsActivity.class,
				new Intent().putExtra("orderId", order.get("id").getAsInt())).setup().get();
		Backend.await(() -> !text(signUpDetail, R.id.order_num).isEmpty());
		assertEquals("未付款", text(signUpDetail, R.id.order_status));
		assertEquals("张三", text(signUpDetail, R.id.user_name));
		signUpDetail.findViewById(R.id.fast_pay_layout).performClick();
		assertEquals(order.get("id").getAsInt(), shadowOf(signUpDetail).getNextStartedActivity().getIntExtra("orderId", 0));
	}

	@Test
	public void editKeepsOneSignUpAndCancelRemovesIt() throws Exception {
		NewCompetitionDetailsActivity detail = detail();
		detail.findViewById(R.id.competition_dis_baoming_layout).performClick();
		fillAndSubmit(loadedForm(fromDialog(detail, R.id.one_competition_baoming, OneApplActivity.class)), "张三",
				"11010519491231002X");
		awaitToast("报名成功！订单生成！");

		// A fresh detail is built so it reflects the existing sign-up before its manage dialog is
		// opened.
		detail = detail();
		detail.findViewById(R.id.competition_dis_guanli_layout).performClick();
		OneApplActivity form = loadedForm(fromDialog(detail, R.id.update_competition_baoming, OneApplActivity.class));
		assertEquals("张三", text(form, R.id.apply_one_name));
		type(form, R.id.apply_one_name, "张小三");
		form.findViewById(R.id.baoming_order_agree_iamgeview).performClick();
		form.findViewById(R.id.submit_competition_apply).performClick();
		awaitToast("修改报名成功！订单生成！");
		// Editing replaces the single sign-up row instead of adding a second one.
		assertEquals(1, table("matchSignups").size());
		assertEquals("张小三", table("matchSignups").get(0).get("userName").getAsString());

		// a request whose session token is not the user's own is refused
		JsonObject user = backend.getStore().find("users", "uid", me);
		String token = user.get("token").getAsString();
		user.addProperty("token", "stale");
		cancelFromTheDetail();
		awaitToast("用户未登录");
		assertEquals(1, table("matchSignups").size());

		user.addProperty("token", token);
		cancelFromTheDetail();
		awaitToast("取消报名成功!");
		assertEquals(0, table("matchSignups").size());
		// A successful cancel removes both the sign-up and its order.
		assertEquals(0, table("matchOrders").size());
	}

	/** Opens the match detail and cancels the sign-up through its manage dialog, confirming. */
	private void cancelFromTheDetail() throws Exception {
		// A new detail is built for each cancel, so the manage dialog reflects the current
		// sign-up. The confirm box that follows is answered with its positive button.
		detail().findViewById(R.id.competition_dis_guanli_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cencle_competition_baoming).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Team sign-up with a team the user captains; the order is for each member. */
	@Test
	public void teamSignUpWithOwnTeam() throws Exception {
		// The team and a membership row for me are stored before the detail opens, so the team
		// form lists this team as the user's own.
		JsonObject team = new JsonObject();
		team.addProperty("id", 501);
		team.addProperty("teamName", "雄鹰队");
		team.addProperty("captainId", me);
		table("teams").add(team);
		JsonObject member = new JsonObject();
		member.addProperty("id", 502);
		member.addProperty("teamId", 501);
		member.addProperty("uid", me);
		table("teamMembers").add(member);

		NewCompetitionDetailsActivity detail = detail();
		detail.findViewById(R.id.competition_dis_baoming_layout).performClick();
		GroupSignUpActivity form = fromDialog(detail, R.id.team_competition_baoming, GroupSignUpActivity.class);
		LinearLayout teams = (LinearLayout) form.findViewById(R.id.group_pic_layout);
		// Teams load asynchronously. The first tile of the first row holds the image that selects
		// the team.
		Backend.await(() -> teams.getChildCount() > 0);
		((ViewGroup) teams.getChildAt(0)).getChildAt(0).findViewById(R.id.team_img).performClick();
		type(form, R.id.leader_name, "李四");
		type(form, R.id.leader_phone, "13700000003");
		type(form, R.id.captain_name, "王五");
		type(form, R.id.captain_name_phone, "13600000004");
		// A team size of 0 is refused on the screen itself, so the toast is checked without a
		// wait, and 5 is then accepted.
		type(form, R.id.people_count, "0");
		pick(form, R.id.group_type, 0);
		form.findViewById(R.id.order_agree_iamgeview).performClick();
		form.findViewById(R.id.group_sure).performClick();
		assertEquals("参赛人数必须>0", ShadowToast.getTextOfLatestToast());
		type(form, R.id.people_count, "5");
		form.findViewById(R.id.group_sure).performClick();
		awaitToast("报名成功！订单生成！");

		JsonObject signup = table("matchSignups").get(0);
		assertEquals("雄鹰队", signup.get("teamName").getAsString());
		assertEquals(5, signup.get("memberNum").getAsInt());
		// The amount is 5 members times the fee of 100, which gives 500.0.
		assertEquals(500.0, table("matchOrders").get(0).get("amount").getAsDouble(), 0);
		CompetitionApplyDetailsActivity summary = Robolectric.buildActivity(CompetitionApplyDetailsActivity.class,
				shadowOf(form).getNextStartedActivity()).setup().get();
		assertEquals("500.0元", text(summary, R.id.macth_all_money));

		SignUpDetailsActivity signUpDetail = Robolectric.buildActivity(SignUpDetailsActivity.class,
				new Intent().putExtra("orderId", table("matchOrders").get(0).get("id").getAsInt())).setup().get();
		Backend.await(() -> !text(signUpDetail, R.id.order_num).isEmpty());
		// The sign-up detail shows the captain phone typed into the form.
		assertEquals("13600000004", text(signUpDetail, R.id.team_captain_mobile));
	}

	/** The backend refuses a bad ID number or e-mail, and a second sign-up for the same match. */
	@Test
	public void badFieldsAndASecondSignUpAreRefused() throws Exception {
		NewCompetitionDetailsActivity detail = detail();
		detail.findViewById(R.id.competition_dis_baoming_layout).performClick();
		OneApplActivity form = loadedForm(fromDialog(detail, R.id.one_competition_baoming, OneApplActivity.class));
		// The first ID number differs from the accepted one only in its last character, and the
		// backend refuses it.
		fillAndSubmit(form, "张三", "110105194912310021");
		awaitToast("身份证号码不正确");
		type(form, R.id.apply_one_card_number, "11010519491231002X");
		// The malformed e-mail is refused as well, and after both refusals neither table holds a
		// row.
		type(form, R.id.apply_one_email, "zhangsan@");
		form.findViewById(R.id.submit_competition_apply).performClick();
		awaitToast("邮箱格式不正确");
		assertEquals(0, table("matchSignups").size());
		type(form, R.id.apply_one_email, "zhangsan@example.com");
		form.findViewById(R.id.submit_competition_apply).performClick();
		awaitToast("报名成功！订单生成！");

		// A second sign-up by the same user for the same match is refused, and both tables still
		// hold one row each.
		detail.findViewById(R.id.competition_dis_baoming_layout).performClick();
		fillAndSubmit(loadedForm(fromDialog(detail, R.id.one_competition_baoming, OneApplActivity.class)), "张三",
				"11010519491231002X");
		awaitToast("您已报名该赛事");
		assertEquals(1, table("matchSignups").size());
		assertEquals(1, table("matchOrders").size());
	}
}
