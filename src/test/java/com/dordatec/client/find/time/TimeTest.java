/*
 * Robolectric tests of the time feed screens against a stub backend: the feed, the post writer,
 * post details with comments, a user's timeline, and the messages screen. Static helpers seed
 * posts straight into the store, switch back to an earlier user, open a post's details, and write
 * comments. They share the static backend field, which setUp starts and post also sets. Lists with
 * a header or footer are read through the wrapped adapter, so row counts and positions leave those
 * out. Each step that reaches the backend is followed by a wait on what the screen or store shows
 * once the answer has come.
 */
package com.dordatec.client.find.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.find.FindMainActivity;
import com.dordatec.client.find.team.TeamDetailsActivity;
import com.dordatec.client.photo.ImageList;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonArray;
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

import calrebex.vo.base.account.CPassportResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.backend.BackendServer;

/** The time feed: feed, likes, posts with photos, delete, details, a user's timeline, about-me. */
@RunWith(AppTestRunner.class)
public class TimeTest {

	/**
	 * Static so that the static helpers, comment in particular, can read the store; post also
	 * points it at the server it is given.
	 */
	private static BackendServer backend;
	/**
	 * One day in milliseconds, 24 × 60 × 60 × 1000; post subtracts a multiple of it from the
	 * current time.
	 */
	private static final long DAY = 86400000L;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** A plain post of user uid, daysAgo days old, as SDS_ADD_TIME_MESSAGE stores it; its id. */
	public static int post(BackendServer server, int uid, String info, int daysAgo) {
		// Keeps the static field pointing at the server the caller is seeding.
		backend = server;
		JsonObject post = new JsonObject();
		int id = server.getStore().nextId();
		post.addProperty("id", id);
		post.addProperty("uid", uid);
		post.addProperty("userName", "u" + uid);
		// Type "1" is a plain post; the details test turns a row into type "3" to make a team
		// post.
		post.addProperty("type", "1");
		post.addProperty("info", info);
		// An int times a long is a long, so e.g. 10 days back subtracts 864,000,000 ms without
		// overflow.
		post.addProperty("time", System.currentTimeMillis() - daysAgo * DAY);
		// An empty picture list, which the writer screen fills for posts with photos.
		post.add("timeMachineList", new JsonArray());
		server.getStore().table("timeMessages").add(post);
		return id;
	}

	/** Back to a user signed in before, as a new login of that user would leave the app. */
	public static int back(CPassportResult user) {
		int uid = user.getPassport().getUid();
		// Restores the whole sign-in result plus the stored user id and token, in the same token
		// form that Teams.as uses.
		StaticConstant.userInfoResult = user;
		StaticConstant.getBaseInfo(RuntimeEnvironment.getApplication()).setUser_id(uid);
		StaticConstant.getBaseInfo(RuntimeEnvironment.getApplication()).setToken("token" + uid);
		return uid;
	}

	/** Opens a post's detail screen and waits for it to load. */
	public static TimeDetailsActivity details(int mid) throws Exception {
		TimeDetailsActivity details = Robolectric.buildActivity(TimeDetailsActivity.class,
				new Intent().putExtra("timeId", mid)).setup().get();
		TextView count = (TextView) details.findViewById(R.id.time_dis_pl_nums);
		// The comment count text starts empty and is filled once the post has loaded.
		Backend.await(() -> count.getText().length() > 0);
		return details;
	}

	/** Writes a comment (or the reply the screen is set to) and waits until it is stored. */
	public static void comment(TimeDetailsActivity details, String text) throws Exception {
		// Counts the stored comments first, so that exactly one new row can be asserted.
		int before = backend.getStore().table("timeComments").size();
		EditText input = (EditText) details.findViewById(R.id.time_dis_pinglun_et);
		input.setText(text);
		details.findViewById(R.id.time_dis_comment).performClick();
		// the screen empties the input once the comment is stored
		Backend.await(() -> input.getText().length() == 0);
		// Exactly one new row, so a reply is stored as a comment row too.
		assertEquals(before + 1, backend.getStore().table("timeComments").size());
	}

	private static ListAdapter adapter(ListView list) {
		// The list carries header or footer views, so its adapter is a HeaderViewListAdapter; the
		// wrapped adapter counts and builds only the data rows.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The posts the feed shows. */
	public static int rows(TimeMainActivity feed) {
		return adapter((ListView) feed.findViewById(R.id.time_main_lvnews)).getCount();
	}

	private static View row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// Builds a fresh row view for the position, so it shows the adapter's current data.
		return adapter(list).getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private TimeMainActivity feed() throws Exception {
		TimeMainActivity feed = Robolectric.buildActivity(TimeMainActivity.class).setup().get();
		// Waits for the first page; a feed with no posts would never pass this wait.
		Backend.await(() -> rows(feed) > 0);
		return feed;
	}

	/**
	 * The write screen; it sets a StrictMode policy that ends the process on a leaked SQLite
	 * object, which here would end the one JVM all tests share, so the test host lifts it.
	 */
	private static FlightWritePingLunActivity writer(Intent intent) {
		FlightWritePingLunActivity writer = Robolectric.buildActivity(FlightWritePingLunActivity.class, intent).setup().get();
		// Set after setup, because setup is when the screen installs its own policy; setting it
		// earlier would be overwritten.
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		return writer;
	}

	private static Intent nextStarted() {
		// Reads the application's start queue, which records starts from any activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Feed newest first, paged by 10, own posts deletable; like and unlike; a like counts once. */
	@Test
	public void feedPagesLikesAndDeletes() throws Exception {
		// The other user signs in first; the later sign-in makes 13800000001 the current user.
		int other = Backend.signIn(backend, "13800000002").getPassport().getUid();
		for (int i = 0; i < 9; i++) {
			// Nine posts, 10 to 18 days old, so the own post from today is the newest.
			post(backend, other, "旧" + i, 10 + i);
		}
		int me = Backend.signIn(backend, "13800000001").getPassport().getUid();
		int mine = post(backend, me, "最新", 0);
		TimeMainActivity feed = feed();
		// A second feed loaded now still shows the post unliked; it is used below to like again
		// from stale data.
		TimeMainActivity second = feed();
		// Ten rows make the first page.
		assertEquals(10, rows(feed));
		View top = row(feed, R.id.time_main_lvnews, 0);
		assertEquals("最新", text(top, R.id.times_item_new_tv));
		// The own post shows its delete control, while another user's row hides it.
		assertEquals(View.VISIBLE, top.findViewById(R.id.times_item_isself).getVisibility());
		assertEquals(View.GONE, row(feed, R.id.time_main_lvnews, 1).findViewById(R.id.times_item_isself).getVisibility());
		// page 2: the rest, the 9 others and the 2 seed posts past 10
		ListView list = (ListView) feed.findViewById(R.id.time_main_lvnews);
		// The footer is the outer adapter's last item, and its first child loads the next page.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		((ViewGroup) footer).getChildAt(0).performClick();
		Backend.await(() -> rows(feed) == 12);
		((ViewGroup) footer).getChildAt(0).performClick();
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, rows(feed));

		// like from both screens: stored once
		top.findViewById(R.id.times_item_zan_layout).performClick();
		// The count on the screen updates at once, before the stored like is awaited.
		assertEquals("点赞1次", text(row(feed, R.id.time_main_lvnews, 0), R.id.time_item_argee_num));
		Backend.await(() -> backend.getStore().table("timeAgrees").size() == 1);
		// Toast count before the second like, so the wait below needs a new toast and not an
		// earlier one.
		int toasts = ShadowToast.shownToastCount();
		row(second, R.id.time_main_lvnews, 0).findViewById(R.id.times_item_zan_layout).performClick();
		Backend.await(() -> ShadowToast.shownToastCount() > toasts && "赞成功".equals(ShadowToast.getTextOfLatestToast()));
		// The stale screen's like is reported as a success, yet the store still holds one like, so
		// a user's like counts once.
		assertEquals(1, backend.getStore().table("timeAgrees").size());
		// A freshly loaded feed shows the like and offers 取消.
		View liked = row(feed(), R.id.time_main_lvnews, 0);
		assertEquals("点赞1次", text(liked, R.id.time_item_argee_num));
		assertEquals("取消", text(liked, R.id.times_item_zan_tv));
		liked.findViewById(R.id.times_item_zan_layout).performClick();
		// Liking again from the liked row removes the stored like.
		Backend.await(() -> backend.getStore().table("timeAgrees").isEmpty());

		// delete: the own post goes, another's is refused
		row(feed, R.id.time_main_lvnews, 1).findViewById(R.id.times_item_isself).performClick();
		// Row 1 is another user's post; its delete control is refused.
		Backend.await(() -> "只能删除自己的时光机".equals(ShadowToast.getTextOfLatestToast()));
		// top is still the own post's row view, built before paging.
		top.findViewById(R.id.times_item_isself).performClick();
		Backend.await(() -> rows(feed) == 11);
		// find returns null once the row is gone, and 12 − 1 = 11 posts stay stored.
		assertTrue(backend.getStore().find("timeMessages", "id", mine) == null);
		assertEquals(11, backend.getStore().table("timeMessages").size());
	}

	/** A post with two photos from the album; the feed reloads with it first; an empty post is refused. */
	@Test
	public void postWithPhotos() throws Exception {
		// A single user; the feed then holds just the two seed posts.
		Backend.signIn(backend, "13800000001");
		// Makes the app's data directory so that it exists when the writer runs.
		new File(AppData.path).mkdirs();
		TimeMainActivity feed = feed();
		feed.findViewById(R.id.tv_activity_title_right).performClick();
		Intent write = nextStarted();
		// The feed starts the writer with type 3.
		assertEquals(3, write.getIntExtra("type", 0));
		FlightWritePingLunActivity writer = writer(write);
		// the album: the add cell opens the picker, which hands the picked paths back
		ListAdapter grid = ((android.widget.GridView) writer.findViewById(R.id.write_pinglun_photo)).getAdapter();
		// Cell 0 of an empty picture grid is the add cell; tapping it opens a popup with the album
		// entry.
		grid.getView(0, null, null).findViewById(R.id.write_pinglun_item_img).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.flight_xiangce).performClick();
		Intent album = shadowOf(writer).getNextStartedActivityForResult().intent;
		assertEquals(ImageList.class.getName(), album.getComponent().getClassName());
		List<String> picked = new ArrayList<String>();
		for (String name : new String[] { "a.png", "b.png" }) {
			File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
			// Each picked file gets the bytes of the store's time_seed_1.png, so the upload reads
			// a real image.
			java.nio.file.Files.write(png.toPath(), backend.getStore().file("time_seed_1.png"));
			picked.add(png.getPath());
		}
		// The picked paths travel in the writer's static dataList, which is set before the result
		// is delivered.
		FlightWritePingLunActivity.dataList = picked;
		shadowOf(writer).receiveResult(album, Activity.RESULT_OK, new Intent());
		// Two pictures plus the add cell.
		assertEquals(3, grid.getCount());

		((EditText) writer.findViewById(R.id.write_pinglun_txt)).setText(" 新照片 ");
		// Submits text with spaces around it; the store must hold it trimmed.
		writer.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(writer::isFinishing);
		// Index 2 comes after the two seed posts.
		JsonObject stored = backend.getStore().table("timeMessages").get(2);
		assertEquals("新照片", stored.get("info").getAsString());
		JsonArray pics = stored.getAsJsonArray("timeMachineList");
		assertEquals(2, pics.size());
		assertTrue(backend.getStore().files.containsKey(pics.get(1).getAsJsonObject().get("path").getAsString()));
		// The writer was started from the feed for a result; handing back a cancel with no data
		// must still make the feed reload.
		shadowOf(feed).receiveResult(write, Activity.RESULT_CANCELED, null);
		Backend.await(() -> rows(feed) == 3 && "新照片".equals(text(row(feed, R.id.time_main_lvnews, 0), R.id.times_item_new_tv)));
		// The new top row shows its picture grid.
		assertEquals(View.VISIBLE, row(feed, R.id.time_main_lvnews, 0).findViewById(R.id.times_item_new_gv).getVisibility());

		// A writer with type 7 and neither text nor picture is refused and stays open.
		FlightWritePingLunActivity empty = writer(new Intent().putExtra("type", 7));
		empty.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> "请输入内容或选择图片".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(empty.isFinishing());
		assertEquals(3, backend.getStore().table("timeMessages").size());
	}

	/** Details: comment, reply through the comment's dialog, delete the own comment; the action block. */
	@Test
	public void detailsCommentsRepliesAndActionBlock() throws Exception {
		// Another user comments on the own post; the owner then reads the comment, replies to it
		// and deletes a comment, and a team post opens its team.
		CPassportResult user = Backend.signIn(backend, "13800000001");
		int me = user.getPassport().getUid();
		int mid = post(backend, me, "看球", 0);
		// a post of 15:30 shows that time of day
		Calendar afternoon = Calendar.getInstance();
		afternoon.set(Calendar.HOUR_OF_DAY, 15);
		afternoon.set(Calendar.MINUTE, 30);
		afternoon.set(Calendar.SECOND, 0);
		// The row is edited in the store after post wrote it; the details screen must then show
		// 15:30:00.
		backend.getStore().find("timeMessages", "id", mid).addProperty("time", afternoon.getTimeInMillis());
		// The second user writes the first comment, so the owner has a comment to reply to.
		Backend.signIn(backend, "13800000002");
		comment(details(mid), "好球");
		back(user);
		TimeDetailsActivity details = details(mid);
		assertEquals("看球", ((TextView) details.findViewById(R.id.time_dis_new_tv)).getText().toString());
		// Skips the first 11 characters of the shown time and compares the rest.
		assertEquals("15:30:00", ((TextView) details.findViewById(R.id.time_dis_create_time)).getText().toString().substring(11));
		assertEquals("共1条评论", ((TextView) details.findViewById(R.id.time_dis_pl_nums)).getText().toString());

		// reply to the other's comment
		row(details, R.id.time_dis_pinglun_list, 0).findViewById(R.id.comment_image).performClick();
		// The dialog's back entry sets the screen to reply, so the next comment becomes a reply.
		ShadowDialog.getLatestDialog().findViewById(R.id.pinglun_dialog_back).performClick();
		comment(details, "谢谢");
		JsonObject reply = backend.getStore().table("timeComments").get(1);
		// The reply text is prefixed with @ and the replied user's name, and pid links it to the
		// first comment.
		assertEquals("@13800000002:谢谢", reply.get("info").getAsString());
		assertEquals(backend.getStore().table("timeComments").get(0).get("id"), reply.get("pid"));
		// a comment, then delete it (the newest row is the own one)
		comment(details, "再来");
		// Three comments: 好球, the reply, and 再来.
		assertEquals("共3条评论", ((TextView) details.findViewById(R.id.time_dis_pl_nums)).getText().toString());
		row(details, R.id.time_dis_pinglun_list, 0).findViewById(R.id.comment_image).performClick();
		// Row 0 is 再来, the newest comment and the owner's own; its dialog offers delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.pinglun_dialog_delete).performClick();
		Backend.await(() -> "删除评论成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, backend.getStore().table("timeComments").size());
		// The count on the open screen drops without a reload; the reloaded screen below confirms
		// it from the backend.
		assertEquals("共2条评论", ((TextView) details.findViewById(R.id.time_dis_pl_nums)).getText().toString());
		TimeDetailsActivity reloaded = details(mid);
		assertEquals("共2条评论", ((TextView) reloaded.findViewById(R.id.time_dis_pl_nums)).getText().toString());

		// a team post opens its team
		int team = post(backend, me, "我的队", 0);
		JsonObject row = backend.getStore().find("timeMessages", "id", team);
		// Type "3" with go "77" makes a team post that points at team 77.
		row.addProperty("type", "3");
		row.addProperty("go", "77");
		TimeDetailsActivity teamPost = details(team);
		teamPost.findViewById(R.id.time_item_dosomething_layout).performClick();
		Intent opened = nextStarted();
		assertEquals(TeamDetailsActivity.class.getName(), opened.getComponent().getClassName());
		// The team id comes from the post's go value.
		assertEquals(77, opened.getIntExtra("teamId", 0));
	}

	/** A user's timeline: the own one has the today cell that writes a post; another's shows theirs. */
	@Test
	public void timelineOfAUser() throws Exception {
		// Another user posts once, and the current user has posts from one and two days ago.
		int other = Backend.signIn(backend, "13800000002").getPassport().getUid();
		post(backend, other, "别人的", 0);
		int me = Backend.signIn(backend, "13800000001").getPassport().getUid();
		post(backend, me, "昨天", 1);
		post(backend, me, "前天", 2);
		ActivityController<TimeMachineActivity> timeline = Robolectric.buildActivity(TimeMachineActivity.class,
				new Intent().putExtra("userId", me).putExtra("userName", "我")).setup();
		TimeMachineActivity mine = timeline.get();
		ListView list = (ListView) mine.findViewById(R.id.time_listview);
		// Three rows: the today cell at 0, then the two own posts.
		Backend.await(() -> adapter(list).getCount() == 3);
		assertEquals("我的时光机", ((TextView) mine.findViewById(R.id.tv_activity_title)).getText().toString());
		assertEquals("昨天", text(row(mine, R.id.time_listview, 1), R.id.item_time_liuyan));
		// the today cell writes a post; the timeline shows it when it comes back
		row(mine, R.id.time_listview, 0).findViewById(R.id.time_photo_img).performClick();
		Intent today = nextStarted();
		// The today cell starts the writer with type 7.
		assertEquals(7, today.getIntExtra("type", 0));
		FlightWritePingLunActivity writer = writer(today);
		((EditText) writer.findViewById(R.id.write_pinglun_txt)).setText("今天");
		writer.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(writer::isFinishing);
		// Pausing and resuming makes the timeline reload; the new post lands at row 1, right after
		// the today cell.
		timeline.pause().resume();
		Backend.await(() -> adapter(list).getCount() == 4);
		assertEquals("今天", text(row(mine, R.id.time_listview, 1), R.id.item_time_liuyan));

		TimeMachineActivity theirs = Robolectric.buildActivity(TimeMachineActivity.class,
				new Intent().putExtra("userId", other)).setup().get();
		ListView theirList = (ListView) theirs.findViewById(R.id.time_listview);
		// Another user's timeline has no today cell, only their one post.
		Backend.await(() -> adapter(theirList).getCount() == 1);
		assertEquals("Ta的时光机", ((TextView) theirs.findViewById(R.id.tv_activity_title)).getText().toString());
		assertEquals("别人的", text(row(theirs, R.id.time_listview, 0), R.id.item_time_liuyan));
	}

	/** Back on the messages after their second page, each message shows once. */
	@Test
	public void messagesShowOnceAfterReturningToThem() throws Exception {
		// Eleven comments by another user on the own post give eleven messages, one more than a
		// page.
		CPassportResult user = Backend.signIn(backend, "13800000001");
		int mid = post(backend, user.getPassport().getUid(), "我的", 0);
		Backend.signIn(backend, "13800000002");
		TimeDetailsActivity details = details(mid);
		for (int i = 0; i < 11; i++) {
			comment(details, "评论" + i);
		}
		back(user);
		ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class).setup();
		ListView list = (ListView) messages.get().findViewById(R.id.message_listview);
		// The first page holds ten messages.
		Backend.await(() -> adapter(list).getCount() == 10);
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		((ViewGroup) footer).getChildAt(0).performClick();
		Backend.await(() -> adapter(list).getCount() == 11);
		// Coming back reloads the first page in place of both loaded pages, so no message is
		// listed twice.
		messages.pause().resume();
		Backend.await(() -> adapter(list).getCount() == 10);
		// Newest first: the last comment, 评论10, is on top.
		assertEquals("评论10", text(row(messages.get(), R.id.message_listview, 0), R.id.user_comment));
	}

	/** About-me: others' like, comment and reply only, newest first; reading clears the count. */
	@Test
	public void aboutMeHoldsOthersActionsAndClears() throws Exception {
		// The owner comments on the own post; another user then likes it, comments, and replies to
		// the owner's comment, and only those three actions reach about-me.
		CPassportResult user = Backend.signIn(backend, "13800000001");
		int me = user.getPassport().getUid();
		int mid = post(backend, me, "我的", 0);
		TimeDetailsActivity own = details(mid);
		// A comment on one's own post adds no about-me row for its author.
		comment(own, "自己评论");
		Backend.signIn(backend, "13800000002");
		TimeMainActivity feed = feed();
		row(feed, R.id.time_main_lvnews, 0).findViewById(R.id.times_item_zan_layout).performClick();
		Backend.await(() -> backend.getStore().table("timeAgrees").size() == 1);
		TimeDetailsActivity details = details(mid);
		comment(details, "不错");
		// Row 1 is the owner's earlier 自己评论, below the newer 不错, so the reply goes to it.
		row(details, R.id.time_dis_pinglun_list, 1).findViewById(R.id.comment_image).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pinglun_dialog_back).performClick();
		comment(details, "同意");

		back(user);
		// Three about-me rows for the owner: the like, the comment and the reply.
		assertEquals(3, backend.getStore().table("timeAboutMe").stream().filter(r -> r.get("uid").getAsInt() == me).count());
		// The aboutMeNum extra gives the feed a count of unread about-me entries; tapping its news
		// layout opens the messages.
		TimeMainActivity banner = Robolectric.buildActivity(TimeMainActivity.class,
				new Intent().putExtra("aboutMeNum", 3)).setup().get();
		banner.findViewById(R.id.time_main_news_layout).performClick();
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, nextStarted()).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		Backend.await(() -> adapter(list).getCount() == 3);
		// Newest first: the reply is on top, and its row also shows the comment replied to.
		assertEquals("13800000002回复你：@13800000001:同意", text(row(messages, R.id.message_listview, 0), R.id.user_comment));
		assertEquals("自己评论", text(row(messages, R.id.message_listview, 0), R.id.user_show_text));
		assertEquals("不错", text(row(messages, R.id.message_listview, 1), R.id.user_comment));
		assertEquals("13800000002赞了你！", text(row(messages, R.id.message_listview, 2), R.id.user_comment));
		// Tapping the like's row opens the post's details with its id.
		row(messages, R.id.message_listview, 2).findViewById(R.id.time_message_item_layout).performClick();
		assertEquals(mid, nextStarted().getIntExtra("timeId", 0));
		// read: the find tab's count is gone
		FindMainActivity find = Robolectric.buildActivity(FindMainActivity.class).setup().get();
		// After the messages have been read, the find tab hides its about-me count.
		Backend.await(() -> find.findViewById(R.id.time_new_about_me_layout).getVisibility() == View.GONE);
	}
}
