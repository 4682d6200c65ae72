/*
 * Tests a match's detail screen, its info tab pages and its comments against a backend server that
 * is started before each test and stopped after it. Comments, likes and replies are records in the
 * server store's matchInteracts table. Tests seed that table directly and also read it back after
 * each action, while toasts, awaited as they arrive, mark each server answer. Comment rows open a
 * dialog whose reply and delete options are clicked through the onComment helper.
 */
package com.dordatec.client.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.dialog.ShareDialog;
import com.dordatec.client.fight.FlightPingLunActivity;
import com.dordatec.client.fight.InviteFriendsActivity;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import calrebex.vo.base.match.CMatchVO;

import stub.backend.BackendServer;

/** Match detail with likes, replies and deleting one's own comment. */
@RunWith(AppTestRunner.class)
public class CompetitionDetailTest {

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
	 * Returns the store's table itself, so adding to it seeds records the screens will load, and
	 * reading it shows what the screens changed.
	 */
	private List<JsonObject> interacts() {
		return backend.getStore().table("matchInteracts");
	}

	/**
	 * Waits until the latest toast equals the text; the toast marks the server's answer to the
	 * last action.
	 */
	private static void awaitToast(String text) throws Exception {
		Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps a comment row and picks reply or delete in the dialog it opens. */
	private static void onComment(NewCompetitionDetailsActivity activity, int row, int choice) {
		LinearLayout rows = (LinearLayout) activity.findViewById(R.id.com_dis_pinglun_layout_lis);
		rows.getChildAt(row).findViewById(R.id.commnet_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(choice).performClick();
	}

	@Test
	public void likeUnlikeReplyAndDelete() throws Exception {
		// Another user is signed in first, so the seeded comment, id 1, belongs to someone else.
		int other = Backend.signIn(backend, "13800000001").getPassport().getUid();
		JsonObject comment = new JsonObject();
		comment.addProperty("id", 1);
		comment.addProperty("matchId", 1);
		comment.addProperty("type", "HDLX_0002");
		comment.addProperty("userId", other);
		comment.addProperty("userName", "老王");
		comment.addProperty("message", "有人组队吗");
		comment.addProperty("interactTime", 1700000000000L);
		interacts().add(comment);
		// Signing in again makes this user the one acting on the screen, as the reply's userId
		// shows below.
		int me = Backend.signIn(backend, "13900000002").getPassport().getUid();

		NewCompetitionDetailsActivity activity = Robolectric.buildActivity(NewCompetitionDetailsActivity.class,
				new Intent().putExtra("matchID", 1)).setup().get();
		TextView count = (TextView) activity.findViewById(R.id.location_comment);
		// The count text is the sign that the match has loaded.
		Backend.await(() -> "共1条评论".equals(count.getText().toString()));
		assertEquals("北京业余篮球联赛", ((TextView) activity.findViewById(R.id.match_name)).getText().toString());

		activity.findViewById(R.id.fenxiang_click).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		activity.findViewById(R.id.competition_dis_yao_layout).performClick();
		Intent invite = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
		// The invite screen gets the whole match object, with id 1.
		assertEquals(1, ((CMatchVO) invite.getSerializableExtra("MatchDetails")).getId().intValue());

		// like, then unlike at once: the unlike sends the new like's id
		activity.findViewById(R.id.zan_click).performClick();
		awaitToast("点赞成功");
		// The like adds a second record, and the unlike removes it again, leaving 1.
		assertEquals(2, interacts().size());
		activity.findViewById(R.id.zan_click).performClick();
		awaitToast("取消赞成功");
		assertEquals(1, interacts().size());

		// The reply option leads to the screen's own input and reply button, not a field in the
		// dialog.
		onComment(activity, 0, R.id.pinglun_dialog_back);
		((EditText) activity.findViewById(R.id.commit_et)).setText("我来");
		activity.findViewById(R.id.sure_huifu).performClick();
		awaitToast("回复评论成功");
		// The reply is stored at index 1, pointing at comment 1 and its author's name.
		JsonObject reply = interacts().get(1);
		assertEquals(me, reply.get("userId").getAsInt());
		assertEquals(1, reply.get("parentId").getAsInt());
		assertEquals("老王", reply.get("parentName").getAsString());

		// the reply is the newest row; its author may delete it
		onComment(activity, 0, R.id.pinglun_dialog_delete);
		awaitToast("删除评论成功");
		assertEquals(1, interacts().size());
		assertEquals("共1条评论", count.getText().toString());
		// Only the seeded comment, id 1, is left after the delete.
		assertEquals(1, interacts().get(0).get("id").getAsInt());
	}

	/** The info pages show the match's HTML, one tab at a time. */
	@Test
	public void infoPagesShowTheMatchTexts() throws Exception {
		// daohang 2 chooses the tab shown first, whose HTML is checked below; the other tabs are
		// opened by their buttons.
		CompetitionDetailsDaoHangActivity activity = Robolectric.buildActivity(CompetitionDetailsDaoHangActivity.class,
				new Intent().putExtra("id", 6).putExtra("matchName", "广州网球挑战赛").putExtra("daohang", 2)).setup().get();
		ShadowWebView web = org.robolectric.Shadows.shadowOf((WebView) activity.findViewById(R.id.competition_daohang_wv));
		// The page is loaded in the background, so the test waits until HTML has been passed to
		// loadDataWithBaseURL.
		Backend.await(() -> web.getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>按网球规则进行。</p>", web.getLastLoadDataWithBaseURL().data);
		activity.findViewById(R.id.competion_dis_top_saiguo).performClick();
		// Switching tabs reloads the WebView right away with that tab's HTML.
		assertEquals("<p>冠军：蓝鲸队</p>", web.getLastLoadDataWithBaseURL().data);
		activity.findViewById(R.id.competion_dis_top_xinsaicheng).performClick();
		// The process tab shows its picture as a full-width image tag pointing at the server's
		// file.
		assertEquals("<img width=\"100%\" src=\"http://127.0.0.1:8765/files/process.png\"/>",
				web.getLastLoadDataWithBaseURL().data);
	}

	/** A comment written from the detail, a reply to it by another user, seen under 关于我的评论. */
	@Test
	public void commentThenCommentsAboutMe() throws Exception {
		int me = Backend.signIn(backend, "13900000002").getPassport().getUid();
		// Type 5 on the write screen is stored as type HDLX_0002, the same type as the comment
		// seeded in the first test.
		FlightWritePingLunActivity write = Robolectric.buildActivity(FlightWritePingLunActivity.class,
				new Intent().putExtra("matchId", 1).putExtra("type", 5)).setup().get();
		((EditText) write.findViewById(R.id.write_pinglun_txt)).setText("一起报名");
		write.findViewById(R.id.tv_activity_title_right).performClick();
		awaitToast("上传评论成功");
		JsonObject comment = interacts().get(0);
		assertEquals("HDLX_0002", comment.get("type").getAsString());
		assertEquals(me, comment.get("userId").getAsInt());

		// A reply of type HDLX_0003 by another user, with parentId set to my comment's id, is
		// seeded straight into the table.
		JsonObject reply = new JsonObject();
		reply.addProperty("id", 2);
		reply.addProperty("matchId", 1);
		reply.addProperty("type", "HDLX_0003");
		reply.addProperty("userId", 7);
		reply.addProperty("userName", "老王");
		reply.addProperty("message", "算我一个");
		reply.addProperty("parentId", comment.get("id").getAsInt());
		reply.addProperty("interactTime", System.currentTimeMillis());
		interacts().add(reply);
		NewCompetitionDetailsActivity detail = Robolectric.buildActivity(NewCompetitionDetailsActivity.class,
				new Intent().putExtra("matchID", 1)).setup().get();
		TextView aboutMe = (TextView) detail.findViewById(R.id.flight_pinglun_aboutMe);
		// The detail counts one comment about me, the seeded reply.
		Backend.await(() -> "1条关于我的评论".equals(aboutMe.getText().toString()));
		detail.findViewById(R.id.flight_pinglun_aboutMe_layout).performClick();
		FlightPingLunActivity about = Robolectric.buildActivity(FlightPingLunActivity.class,
				org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
		ListView list = (ListView) about.findViewById(R.id.activity_pinglun_listview);
		// The about-me screen lists that one reply once its adapter is set.
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
	}
}
