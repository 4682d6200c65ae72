/*
 * Checks that the home page, on the broadcast a push receiver sends, recounts the rows stored in
 * xg_notification and stops receiving that broadcast once destroyed. setUp starts the stub backend
 * and empties the notification service's static instance, and tearDown stops the backend. The test
 * writes rows straight through the database writer, closes the connection, sends the broadcast,
 * runs the main looper, and then reads the page's private counter.
 */
package com.dordatec.client.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dordatec.client.base.db.DBConnectManager;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.dordatec.client.xg.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import stub.backend.BackendServer;

/** Push notifications: the home page counts the stored ones when told that one came. */
@RunWith(AppTestRunner.class)
public class PushTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// the service keeps the previous test's database
		Field instance = NotificationService.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the target object is null; the second null is the value stored,
		// which drops the held instance.
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void homePageReadsTheStoredPushCount() throws Exception {
		ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
		HomePageActivity home = controller.get();
		// two messages as a push receiver stores them, then its broadcast
		for (int id = 1; id <= 2; id++) {
			DBConnectManager.getDBWriter().execSQL("insert into xg_notification (msg_id, title, content) values (?, ?, ?)",
					new Object[] { id, "通知", "新消息" + id });
		}
		// The connection is closed after both inserts and before the broadcast, so the page counts
		// only after the writes are done.
		DBConnectManager.closeDB();
		home.sendBroadcast(new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW"));
		// Broadcast delivery is queued on the main looper; without idle() the receiver has not run
		// and allRecorders still holds its earlier value.
		shadowOf(Looper.getMainLooper()).idle();
		// allRecorders is private and is read by reflection; two inserts, with msg_id 1 and 2, are
		// expected to give 2.
		Field count = HomePageActivity.class.getDeclaredField("allRecorders");
		count.setAccessible(true);
		assertEquals(2, count.getInt(home));
		// once closed, the page no longer listens
		controller.destroy();
		// An empty receiver list shows that destroy() unregistered the page's receiver for this
		// action.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW")).isEmpty());
	}
}
