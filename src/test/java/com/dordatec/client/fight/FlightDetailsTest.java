/*
 * Covers a play's detail screen against a fresh stub backend. The owner posts a comment with a
 * photo through the write screen. A second user then likes, unlikes and replies, after which the
 * owner sees that reply counted as about them, replies back and deletes. All interactions share
 * the playInteracts table and are told apart by type: HDLX_0001 for likes, HDLX_0002 for comments
 * and HDLX_0003 for replies, with parentId pointing at the row answered.
 */
package com.dordatec.client.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stub.backend.BackendServer;

/** A play's detail: likes, comments with photos, replies to comments, deleting a comment. */
@RunWith(AppTestRunner.class)
public class FlightDetailsTest {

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
	 * Returns once the title matches, so the comment rows and counts have loaded before callers
	 * read them.
	 */
	private FlightDetailsActivity open(int id, String title) throws Exception {
		FlightDetailsActivity detail = Robolectric.buildActivity(FlightDetailsActivity.class,
				new Intent().putExtra("flightID", id)).setup().get();
		Backend.await(() -> title.equals(Plays.text(detail, R.id.tv_activity_title)));
		return detail;
	}

	/** The comment rows the detail shows, and the dialog a tap on one opens. */
	private static View comment(FlightDetailsActivity detail, int index) {
		// Comment rows are direct child views of a layout, not list items, so the index counts
		// from the top of that layout.
		return ((ViewGroup) detail.findViewById(R.id.pinglun_layout_lis)).getChildAt(index);
	}

	/**
	 * Tapping a comment's image opens its action dialog, which is taken as the latest dialog
	 * shown.
	 */
	private static Dialog tapComment(FlightDetailsActivity detail, int index) {
		comment(detail, index).findViewById(R.id.comment_image).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void likesCommentsAndReplies() throws Exception {
		int owner = Backend.signIn(backend, "13800000001").getPassport().getUid();
		int id = Plays.play(backend, owner, "周末篮球赛", "YDLX_0001", 39.9, 116.4).get("id").getAsInt();

		// the owner comments with a photo
		FlightDetailsActivity own = open(id, "周末篮球赛");
		own.findViewById(R.id.leave_words).performClick();
		FlightWritePingLunActivity write = Robolectric.buildActivity(FlightWritePingLunActivity.class,
				shadowOf(own).getNextStartedActivity()).setup().get();
		((TextView) write.findViewById(R.id.write_pinglun_txt)).setText("欢迎来战");
		// The photos to attach come from this static list, so it is replaced with one picture
		// before sending.
		FlightWritePingLunActivity.dataList = new ArrayList<String>();
		FlightWritePingLunActivity.dataList.add(Plays.picture("court.png").getPath());
		write.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(write::isFinishing);
		JsonObject comment = Plays.rows(backend, "playInteracts", "type", "HDLX_0002").get(0);
		assertEquals("欢迎来战", comment.get("message").getAsString());
		// The single entry in commentShowList is the attached photo.
		assertEquals(1, comment.getAsJsonArray("commentShowList").size());

		// another user likes, unlikes and replies to the comment
		int me = Backend.signIn(backend, "13800000002").getPassport().getUid();
		FlightDetailsActivity detail = open(id, "周末篮球赛");
		assertEquals("共1条评论", Plays.text(detail, R.id.location_comment));
		detail.findViewById(R.id.zan_click).performClick();
		// The like label turns to 取消 once the like is stored, and back to 赞 after the unlike
		// removes it.
		Backend.await(() -> "取消".equals(Plays.text(detail, R.id.zan_text)));
		assertEquals(me, Plays.rows(backend, "playInteracts", "type", "HDLX_0001").get(0).get("userId").getAsInt());
		detail.findViewById(R.id.zan_click).performClick();
		Backend.await(() -> Plays.rows(backend, "playInteracts", "type", "HDLX_0001").isEmpty());
		assertEquals("赞", Plays.text(detail, R.id.zan_text));

		// The dialog's back button starts a reply to the tapped comment, and the text then goes
		// into the screen's shared input box.
		tapComment(detail, 0).findViewById(R.id.pinglun_dialog_back).performClick();
		((TextView) detail.findViewById(R.id.commit_et)).setText("加油");
		detail.findViewById(R.id.sure_huifu).performClick();
		// The reply is shown prefixed with the commenter's phone number, the name this user was
		// signed in with.
		Backend.await(() -> Plays.text(comment(detail, 0), R.id.comment_context).equals("@13800000001:加油"));
		JsonObject reply = Plays.rows(backend, "playInteracts", "type", "HDLX_0003").get(0);
		assertEquals(comment.get("id"), reply.get("parentId"));

		// the owner sees the reply about them, and deletes the comment with its reply
		Plays.signInAs(backend, owner);
		FlightDetailsActivity mine = open(id, "周末篮球赛");
		assertEquals("1关于我的评论", Plays.text(mine, R.id.flight_pinglun_aboutMe));
		assertEquals("共2条评论", Plays.text(mine, R.id.location_comment));
		mine.findViewById(R.id.flight_pinglun_aboutMe_layout).performClick();
		FlightPingLunActivity about = Robolectric.buildActivity(FlightPingLunActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		ListView aboutList = about.findViewById(R.id.activity_pinglun_listview);
		Backend.await(() -> aboutList.getAdapter() != null && aboutList.getAdapter().getCount() == 1);
		// The all-comments screen is checked at once for both rows, without a wait.
		mine.findViewById(R.id.pinglun_layout_all).performClick();
		FlightPingLunActivity all = Robolectric.buildActivity(FlightPingLunActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		assertEquals(2, ((ListView) all.findViewById(R.id.activity_pinglun_listview)).getAdapter().getCount());
		// the owner replies to the reply
		tapComment(mine, 0).findViewById(R.id.pinglun_dialog_back).performClick();
		((TextView) mine.findViewById(R.id.commit_et)).setText("谢谢");
		mine.findViewById(R.id.sure_huifu).performClick();
		// A third row appears for the owner's reply, whose parentId is the first reply's id rather
		// than the comment's.
		Backend.await(() -> ((ViewGroup) mine.findViewById(R.id.pinglun_layout_lis)).getChildCount() == 3);
		assertEquals(reply.get("id"), Plays.rows(backend, "playInteracts", "type", "HDLX_0003").get(1).get("parentId"));
		Dialog dialog = tapComment(mine, 2);
		// On this row the dialog hides the reply button.
		assertEquals(View.GONE, dialog.findViewById(R.id.pinglun_dialog_back).getVisibility());
		dialog.findViewById(R.id.pinglun_dialog_delete).performClick();
		// Deleting leaves playInteracts empty, so the comment and both replies are gone; the like
		// was removed earlier.
		Backend.await(() -> backend.getStore().table("playInteracts").isEmpty());
		assertTrue(mine.findViewById(R.id.pinglun_layout_lis) != null);
	}
}
