/*
 * Drives ActionController.postDate end to end against a local backend started for each test,
 * recording every listener callback and the thread it came on. The tests cover the following
 * cases: a success delivered on the main thread; backend failure texts reaching onFailure exactly
 * once; the request using the param as it was at call time; no network ending in
 * onConnectionError; and a paged list served first from its cache file, with the file removed when
 * the refresh fails. setUp starts the backend and a base activity, and tearDown stops the backend.
 */
package com.dordatec.client.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.listener.IResultListener;
import com.dordatec.client.manager.SDS_COMMON_GET_APP_VERSION;
import com.dordatec.client.manager.SDS_LOGIN_LOGINCHECK;
import com.dordatec.client.manager.SDS_VENUES_GET_VENUES_LIST;
import com.dordatec.client.test.Backend;
import com.dordatec.client.util.ClassUtil;
import com.dordatec.client.util.UtilFileManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dordatec.client.test.AppTestRunner;

import java.io.File;

import calrebex.vo.base.account.CLoginParam;
import calrebex.vo.base.common.CAppVersionResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.venues.CVenuesListResult;
import calrebex.vo.base.venues.CVenuesParam;
import stub.backend.BackendServer;

/** The path every job takes: ActionController -> manager thread -> backend -> listener. */
@RunWith(AppTestRunner.class)
public class ActionControllerTest {

	private BackendServer backend;
	private CalreBexBaseActivity activity;
	private Recorder listener = new Recorder();

	/**
	 * Fields are written by the callbacks and read by the tests; failures counts calls, so a
	 * repeated onFailure shows up as 2.
	 */
	static class Recorder implements IResultListener {
		boolean started, connectionError;
		Object data;
		String failure;
		int failures;
		Thread thread;

		public void onStart() { started = true; }
		/**
		 * Keeps the calling thread so the test can check delivery on the main looper.
		 */
		public void onSuccess(Object data) { this.data = data; thread = Thread.currentThread(); }
		public void onFailure(String message) { failure = message; failures++; }
		public void onNetError() {}
		public void onConnectionError() { connectionError = true; }
		public void onUserInvalid() {}
	}

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		activity = Robolectric.buildActivity(CalreBexBaseActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void successReachesTheListenerOnTheMainThread() throws Exception {
		ActionController.postDate(activity, SDS_COMMON_GET_APP_VERSION.class, new CDdinfoParam(), listener);
		// Checked straight after postDate, so onStart must be called before postDate returns.
		assertTrue(listener.started);
		// The answer arrives only after the background request finishes, so the test waits for
		// recorded data instead of asserting at once.
		Backend.await(() -> listener.data != null);
		assertEquals("1", ((CAppVersionResult) listener.data).getAppVersion());
		assertEquals(Looper.getMainLooper().getThread(), listener.thread);
	}

	@Test
	public void failureAnswerReachesOnFailureWithItsText() throws Exception {
		CLoginParam param = new CLoginParam();
		param.setUsername("13800000000");
		param.setPassword("wrong");
		ActionController.postDate(activity, SDS_LOGIN_LOGINCHECK.class, param, listener);
		Backend.await(() -> listener.failure != null);
		// The pause and the main looper drain give a second onFailure time to arrive, so the count
		// of 1 below means something.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(listener.data);
		assertEquals("用户不存在", listener.failure);
		assertEquals(1, listener.failures);
	}

	@Test
	public void pagedListRefusalReachesOnFailureOnce() throws Exception {
		CVenuesParam param = new CVenuesParam();
		param.setPage(1);
		param.setMin_price(300.0);
		// The test expects a minimum above the maximum to be refused with the message checked
		// below.
		param.setMax_price(100.0);
		ActionController.postDate(activity, SDS_VENUES_GET_VENUES_LIST.class, param, listener);
		Backend.await(() -> listener.failure != null);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("最低价不能高于最高价", listener.failure);
		assertEquals(1, listener.failures);
	}

	@Test
	public void requestKeepsTheParamAsSentWhileTheScreenChangesIt() throws Exception {
		CVenuesParam param = new CVenuesParam();
		param.setPage(1);
		param.setVenuesName("朝阳");
		ActionController.postDate(activity, SDS_VENUES_GET_VENUES_LIST.class, param, listener);
		// Changed right after posting, yet the reply must match the name sent, so the request has
		// to be built from the param before this change can affect it.
		param.setVenuesName("没有这个场馆");
		Backend.await(() -> listener.data != null);
		assertEquals("朝阳体育馆", ((CVenuesListResult) listener.data).getVenuesList().get(0).getVenuesName());
	}

	@Test
	public void noNetworkReachesOnConnectionError() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the job is expected to end in onConnectionError instead of
		// delivering data.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActionController.postDate(activity, SDS_COMMON_GET_APP_VERSION.class, new CDdinfoParam(), listener);
		Backend.await(() -> listener.connectionError);
		assertNull(listener.data);
	}

	@Test
	public void pagedListShowsItsCacheFirstAndDropsItWhenTheRefreshFails() throws Exception {
		CVenuesParam param = new CVenuesParam();
		param.setPage(1);
		param.setVenuesName("没有这个场馆");
		// The cache file's folder comes from the user id in baseInfo and its name from the param
		// plus the manager name, so both must match what ActionController computes.
		param.setBaseInfo(com.dordatec.client.base.constant.StaticConstant.getBaseInfo(activity));
		String dir = AppData.filePath + param.getBaseInfo().getUser_id();
		String file = ClassUtil.getValues(param, "SDS_VENUES_GET_VENUES_LIST");
		UtilFileManage.writeSDData(dir, file, "{\"statusCode\":\"success\",\"venuesList\":[]}");
		// With the backend stopped, any data can only come from the cache file, and the refresh
		// has to fail.
		backend.stop();

		ActionController.postDate(activity, SDS_VENUES_GET_VENUES_LIST.class, param, listener);
		Backend.await(() -> listener.data != null);
		assertNotNull(((CVenuesListResult) listener.data).getVenuesList());
		// After the refresh fails, the cache file must be removed so the same stale list is not
		// shown again.
		Backend.await(() -> !new File(dir, file).exists());
		// Restarted so tearDown has a running backend to stop.
		backend = Backend.start();
	}
}
