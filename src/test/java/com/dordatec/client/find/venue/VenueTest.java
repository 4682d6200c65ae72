/*
 * Robolectric tests drive the venue screens against a stub backend that is started before each
 * test and stopped after it. They check both what the screens show and the rows in the backend's
 * store. Each screen is opened with open(). Each hand-off is followed through started(), which
 * waits for the next launched intent and consumes it, so the intent it returns can open the
 * following screen. Backend replies arrive asynchronously, so every check that depends on one
 * polls through Backend.await; answered() and detail() wrap the two common waits.
 */
package com.dordatec.client.find.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.HorizontalListView;
import com.dordatec.client.dialog.ShareDialog;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.play.CPlayAreaVO;
import calrebex.vo.base.play.CPlayCityVO;
import stub.backend.BackendServer;

/** Venues: finding them, a venue's detail, booking time slots, ordering a package and paying. */
@RunWith(AppTestRunner.class)
public class VenueTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// Granted before any screen is built, so the screens' permission checks for location and
		// phone state pass without a prompt.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		// Stopped after every test, so the next test's Backend.start() begins with fresh store
		// tables.
		backend.stop();
	}

	/** The device's position: Beijing, Chaoyang. */
	public static void locate() {
		// Enables the GPS provider on the shadowed manager and hands it a fix with a current
		// timestamp. Screens that read the location afterwards get 39.93, 116.45, which later
		// shows up as the route origin.
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.93);
		location.setLongitude(116.45);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(location);
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() drives the activity through create, start and resume, so views exist and the
		// first backend request is already on its way when this returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity the screen started last, awaited. */
	public static Intent started(Activity activity) throws Exception {
		// Peeks first so the wait does not consume the intent, then takes it. Each call therefore
		// moves past one started intent, and a later call sees the next one.
		Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String text(Activity activity, int id) {
		// Precondition: the view with this id must be a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits for the screen's progress dialog to close: its answer has come. */
	public static void answered() throws Exception {
		// Precondition: a dialog must already have been shown, because getLatestDialog() is read
		// without a null check. The wait ends when that dialog is dismissed, which here marks the
		// backend's reply.
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The venue names a list shows, in order. */
	private static String names(ListView list) {
		List<String> names = new ArrayList<String>();
		// Header and footer rows are skipped. An empty list yields "", which the price-filter
		// check relies on.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			// Each row is built fresh with a null convertView, so no recycled row text is read.
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.fightmian_item_sport_name)).getText().toString());
		}
		return String.join(",", names);
	}

	public static VenueDetailsActivity detail(int venueId) throws Exception {
		VenueDetailsActivity activity = open(VenueDetailsActivity.class, new Intent().putExtra("venueId", venueId));
		// The name field stays empty until the venue detail reply has been bound, so non-empty
		// text means the screen is loaded.
		Backend.await(() -> text(activity, R.id.fightmian_item_sport_name).length() > 0);
		return activity;
	}

	public static JsonObject order(BackendServer backend) {
		List<JsonObject> orders = backend.getStore().table("venueOrders");
		// Asserts exactly one stored order. Called again after a refused submit, it proves that
		// nothing more was stored.
		assertEquals(1, orders.size());
		return orders.get(0);
	}

	@Test
	public void venueListFiltersByCityAreaAndPriceAndSortsByDistance() throws Exception {
		locate();
		VenueMainActivity activity = open(VenueMainActivity.class, null);
		ListView list = activity.findViewById(R.id.activity_venue_listview);
		// More than two rows means the first page of venues has arrived.
		Backend.await(() -> list.getCount() > 2);
		assertEquals("朝阳体育馆,浦东羽毛球馆,海淀网球中心,西湖健身中心,东城全民健身游泳馆,天河篮球公园,福田足球公园,南山攀岩馆,越秀乒乓球馆,滨江网球学校", names(list));

		activity.findViewById(R.id.near_sort).performClick();
		answered();
		// After the near sort the set and order change. Distance runs from the located device to
		// each venue.
		assertEquals("朝阳体育馆,东城全民健身游泳馆,海淀网球中心,浦东羽毛球馆,徐汇游泳中心,西湖健身中心,滨江网球学校,天河篮球公园,越秀乒乓球馆,福田足球公园", names(list));
		View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		// Worked number: venue 1 sits at 39.9299, 116.447 (see its route). The longitude gap of
		// 0.003° at about 39.93° latitude is roughly 0.256 km, and the latitude gap of 0.0001°
		// adds about 0.011 km. Together they come to about 0.256 km, shown as 0.26km.
		assertEquals("0.26km", ((TextView) first.findViewById(R.id.venue_distance)).getText().toString());

		// Beijing from the city screen, then its district Haidian and a price range
		activity.findViewById(R.id.select_change_city).performClick();
		CPlayCityVO city = new CPlayCityVO();
		city.setRegionId("291");
		city.setRegionName("北京市");
		city.setArea(Arrays.asList(area("2913", "朝阳区"), area("2914", "海淀区")));
		// Hands back the city the city screen would return, with request code 5, and consumes that
		// screen's start intent so later peeks are not confused by it.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 5,
				new Intent().putExtra("provinceRegionVO", city));
		ArrayList<View> found = new ArrayList<View>();
		activity.findViewById(R.id.location_type_continer).findViewsWithText(found, "海淀区", View.FIND_VIEWS_WITH_TEXT);
		((View) found.get(0).getParent()).findViewById(R.id.item_layout).performClick();
		filter(activity, "60", "100");
		// 60–100 within the district leaves a single venue.
		assertEquals("海淀网球中心", names(list));
		filter(activity, "90", "");
		// A minimum with an empty maximum is accepted, but no venue matches. The screen toasts and
		// clears the list rather than keeping the old rows.
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals("", names(list));
		filter(activity, "100", "60");
		// A minimum above the maximum is rejected by the screen itself with a toast.
		assertEquals("最低价不能高于最高价", ShadowToast.getTextOfLatestToast());
	}

	private static CPlayAreaVO area(String id, String name) {
		CPlayAreaVO area = new CPlayAreaVO();
		area.setRegionId(id);
		area.setRegionName(name);
		return area;
	}

	/**
	 * Sets both price fields and confirms. answered() requires the screen to show its progress
	 * dialog for this request.
	 */
	private static void filter(VenueMainActivity activity, String min, String max) throws Exception {
		((TextView) activity.findViewById(R.id.minMoney)).setText(min);
		((TextView) activity.findViewById(R.id.maxMoney)).setText(max);
		activity.findViewById(R.id.ok_sure).performClick();
		answered();
	}

	@Test
	public void venueDetailShowsPackagesAndCommentsRecordsTheCallRoutesAndShares() throws Exception {
		// Signed in so the call record can be matched to this uid.
		int uid = Backend.signIn(backend, "13800138000").getPassport().getUid();
		locate();
		VenueDetailsActivity activity = open(VenueDetailsActivity.class,
				new Intent().putExtra("venueId", 1).putExtra("distance", "0.26"));
		Backend.await(() -> text(activity, R.id.fightmian_item_sport_name).length() > 0);
		assertEquals("朝阳体育馆", text(activity, R.id.fightmian_item_sport_name));
		assertEquals("北京市朝阳区", text(activity, R.id.fightmian_item_sport_location));
		assertEquals("0.26km", text(activity, R.id.venue_distance));
		// Three packages exist: two rows are shown inline, and the text offers the one remaining.
		assertEquals("团购3", text(activity, R.id.venue_group_num_tv));
		assertEquals("查看其他1个团购方案", text(activity, R.id.tuangou_tv));
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.venue_group_buying_layout)).getChildCount());
		assertEquals("评论（1）", text(activity, R.id.venue_dis_pinglun_num_tv));
		// Services are split over two rows; only their total of three is fixed.
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.venue_dis_services_one)).getChildCount()
				+ ((ViewGroup) activity.findViewById(R.id.venue_dis_services_two)).getChildCount());

		// the call is recorded before the dialer opens
		activity.findViewById(R.id.call_mobile).performClick();
		// The dialer starts only after the confirmation dialog's positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent call = started(activity);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-65001001", call.getDataString());
		// The record is read only after the dialer intent has been awaited, so the record request
		// has completed by then.
		JsonObject record = backend.getStore().table("venueCallRecords").get(0);
		assertEquals(1, record.get("venuesId").getAsInt());
		assertEquals(uid, record.get("userId").getAsInt());

		// no map app: the route opens as a web page
		activity.findViewById(R.id.location_map).performClick();
		String route = shadowOf(activity).getNextStartedActivity().getDataString();
		// With no map package installed, the route falls back to a web URL whose origin is the
		// located position and whose destination is the venue's coordinates and name.
		assertTrue(route, route.startsWith("http://api.map.baidu.com/direction?origin=latlng:39.93,116.45"));
		assertTrue(route, route.contains("destination=latlng:39.9299,116.447|name:朝阳体育馆"));
		// with the map app installed, the route opens in it
		PackageInfo map = new PackageInfo();
		map.packageName = "com.baidu.BaiduMap";
		// Once the package is installed, the same click targets it directly.
		shadowOf(activity.getPackageManager()).installPackage(map);
		activity.findViewById(R.id.location_map).performClick();
		assertEquals("com.baidu.BaiduMap", shadowOf(activity).getNextStartedActivity().getPackage());

		activity.findViewById(R.id.iv_activity_title_right).performClick();
		// The title's right button opens the share dialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

		// booking hands the venue on
		activity.findViewById(R.id.venue_dis_yuding_layout).performClick();
		Intent reserve = shadowOf(activity).getNextStartedActivity();
		assertEquals(SpaceReserveActivity.class.getName(), reserve.getComponent().getClassName());

		// an unknown venue is refused with the backend's reason
		open(VenueDetailsActivity.class, new Intent().putExtra("venueId", 99));
		// The backend's error text is shown as the toast.
		Backend.await(() -> "场馆不存在".equals(ShadowToast.getTextOfLatestToast()));

		// a visitor who is not signed in calls too
		VenueDetailsActivity visitor = open(VenueDetailsActivity.class, new Intent().putExtra("venueId", 1));
		Backend.await(() -> text(visitor, R.id.fightmian_item_sport_name).length() > 0);
		// Cleared only after the detail has loaded, so the call path must cope with no signed-in
		// user and still start the dialer.
		StaticConstant.userInfoResult = null;
		visitor.findViewById(R.id.call_mobile).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("tel:010-65001001", started(visitor).getDataString());
	}

	@Test
	public void bookingTakesThePickedSlotsAndATakenSlotIsRefused() throws Exception {
		Backend.signIn(backend, "13800138000");
		// Signed in because submitting an order needs a user.
		VenueDetailsActivity venue = detail(1);
		venue.findViewById(R.id.venue_dis_yuding_layout).performClick();
		// The reserve screen is opened with the intent the detail screen started, so it receives
		// venue 1.
		SpaceReserveActivity reserve = open(SpaceReserveActivity.class, started(venue));
		answered();
		// a slot picked today is dropped, with its sum, when another day is shown
		slots(reserve).get(0).performClick();
		// tomorrow, whatever the time of day
		HorizontalListView days = reserve.findViewById(R.id.space_reserve_hlv);
		// Day index 1 is tomorrow. The slot picked on today is discarded on switching days, so the
		// total drops to 0.00元.
		days.getAdapter().getView(1, null, days).performClick();
		answered();
		assertEquals("0.00元", text(reserve, R.id.space_reserve_money));
		List<TextView> cells = slots(reserve);
		// Two cells per time row: cells 0 and 1 are both 08:00, one for each place.
		assertEquals(24, cells.size());
		// 08:00 on both places
		cells.get(0).performClick();
		cells.get(1).performClick();
		// Tomorrow is computed the same way here as the day strip's index 1, in the default time
		// zone, so it can select tomorrow's slots in the store.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		double price = 0;
		// The expected total sums every store slot for tomorrow at 08:00, which covers both picked
		// cells.
		for (JsonObject slot : backend.getStore().table("venueSlots")) {
			if (tomorrow.equals(slot.get("date").getAsString()) && "08:00".equals(slot.get("time").getAsString())) {
				price += slot.get("price").getAsDouble();
			}
		}
		// Shown with two decimals and 元, for example 150.0 as 150.00元.
		assertEquals(String.format("%.2f元", price), text(reserve, R.id.space_reserve_money));

		reserve.findViewById(R.id.commit_layout).performClick();
		// Kept so the very same selection can be submitted a second time below.
		Intent picked = shadowOf(reserve).getNextStartedActivity();
		VenueOrderActivity order = open(VenueOrderActivity.class, picked);
		assertEquals(tomorrow, text(order, R.id.order_open_date));
		order.findViewById(R.id.order_sure).performClick();
		Intent submit = started(order);
		assertEquals(OrderSubmitActivity.class.getName(), submit.getComponent().getClassName());
		JsonObject stored = order(backend);
		assertEquals("DDLX_0004", stored.get("orderType").getAsString());
		assertEquals("DDZT_0001", stored.get("status").getAsString());
		// The amount equals the summed slot prices within 0.001. The money extra, by contrast, is
		// String.valueOf, so it has one decimal place at least, for example "150.0".
		assertEquals(price, stored.get("amount").getAsDouble(), 0.001);
		assertEquals(stored.get("id").getAsInt(), submit.getIntExtra("orderId", 0));
		assertEquals(String.valueOf(price), submit.getStringExtra("money"));
		// Exactly the two booked slots are marked taken in the store.
		assertEquals(2, backend.getStore().table("venueSlots").stream()
				.filter(slot -> slot.get("status").getAsBoolean()).count());

		// the same slots again: refused, nothing more is stored
		open(VenueOrderActivity.class, picked).findViewById(R.id.order_sure).performClick();
		// The second submit of the same slots is refused with a toast that names the first taken
		// slot.
		Backend.await(() -> "1号场 08:00 已被预订".equals(ShadowToast.getTextOfLatestToast()));
		// Still exactly one order: the refusal stored nothing.
		order(backend);
	}

	/** The slot cells the booking table shows. */
	private static List<TextView> slots(SpaceReserveActivity reserve) {
		// Header cells carry no item text view and are skipped, so only slot cells are returned,
		// in child order.
		List<TextView> cells = new ArrayList<TextView>();
		TableFixHeaders table = reserve.findViewById(R.id.space_reserve_table);
		for (int i = 0; i < table.getChildCount(); i++) {
			TextView cell = table.getChildAt(i).findViewById(R.id.space_reserve_table_item_tv);
			if (cell != null) {
				cells.add(cell);
			}
		}
		return cells;
	}

	/**
	 * Venue 1's package at the position from its detail (all three shown), ordered once and then
	 * once more for each plus: the payment screen's intent.
	 */
	public static Intent orderPackage(int position, int plus) throws Exception {
		VenueDetailsActivity venue = detail(1);
		// The more button expands the list, so all three packages can be picked by position.
		venue.findViewById(R.id.venue_details_tuangou_more).performClick();
		((ViewGroup) venue.findViewById(R.id.venue_group_buying_layout)).getChildAt(position).performClick();
		VenueGroupBuyDetailsActivity group = open(VenueGroupBuyDetailsActivity.class, started(venue));
		group.findViewById(R.id.venue_group_buy_rush).performClick();
		VenueOrderActivity order = open(VenueOrderActivity.class, started(group));
		// Each plus adds one to the quantity, which starts at 1. For example, plus 1 orders two.
		for (int i = 0; i < plus; i++) {
			order.findViewById(R.id.count_plus).performClick();
		}
		order.findViewById(R.id.order_sure).performClick();
		// The submit screen's intent, carrying the new orderId and the money.
		return started(order);
	}

	@Test
	public void packageFromTheGroupBuyIsOrderedUnpaid() throws Exception {
		Backend.signIn(backend, "13800138000");
		VenueDetailsActivity venue = detail(1);
		((ViewGroup) venue.findViewById(R.id.venue_group_buying_layout)).getChildAt(0).performClick();
		VenueGroupBuyDetailsActivity group = open(VenueGroupBuyDetailsActivity.class, started(venue));
		assertEquals("羽毛球两小时畅打券", text(group, R.id.venue_group_buying_item_name));
		assertEquals("2027-06-30", text(group, R.id.group_buying_to_date));
		group.findViewById(R.id.venue_group_buy_rush).performClick();
		VenueOrderActivity order = open(VenueOrderActivity.class, started(group));
		order.findViewById(R.id.count_plus).performClick();
		// Two units at 99.0 each give 198.0元.
		assertEquals("198.0元", text(order, R.id.order_zongji));
		order.findViewById(R.id.order_sure).performClick();
		Intent submit = started(order);
		assertEquals("198.0", submit.getStringExtra("money"));
		assertEquals("朝阳体育馆", submit.getStringExtra("orderParentName"));
		JsonObject stored = order(backend);
		assertEquals("DDLX_0001", stored.get("orderType").getAsString());
		assertEquals(2, stored.get("quantity").getAsInt());
		assertEquals(1, stored.get("packageId").getAsInt());
		assertEquals("DDZT_0001", stored.get("status").getAsString());
		// One detail row per unit: quantity 2 stores two.
		assertEquals(2, backend.getStore().table("venueOrderDetails").size());
	}

	/** A review's picture shows on the package's page as on the venue's. */
	@Test
	public void packagePageShowsAReviewsPicture() throws Exception {
		JsonObject picture = new JsonObject();
		picture.addProperty("path", "venue_a.png");
		// Added to venue 1's stored comment before any screen loads, so the reply the package page
		// gets already holds the picture.
		backend.getStore().find("venueComments", "vid", 1).getAsJsonObject("pics").getAsJsonArray("pics").add(picture);
		VenueDetailsActivity venue = detail(1);
		((ViewGroup) venue.findViewById(R.id.venue_group_buying_layout)).getChildAt(0).performClick();
		VenueGroupBuyDetailsActivity group = open(VenueGroupBuyDetailsActivity.class, started(venue));
		ListView comments = group.findViewById(R.id.venue_dis_pinglun_lv);
		GridView pictures = comments.getAdapter().getView(0, null, comments).findViewById(R.id.item_pinglun_gv);
		assertEquals(View.VISIBLE, pictures.getVisibility());
		// The first grid cell has a picture view, so the comment's pictures are rendered on this
		// page.
		assertTrue(pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.comment_item_pic) != null);
	}

	@Test
	public void everyPaymentLeavesTheOrderUnpaid() throws Exception {
		Backend.signIn(backend, "13800138000");
		// Two units of the first package, so the total matches the 198.0 of the previous test.
		OrderSubmitActivity activity = open(OrderSubmitActivity.class, orderPackage(0, 1));
		assertEquals("￥198.0元", text(activity, R.id.order_submit_money));
		for (int way : new int[] { R.id.zhifubao_layout, R.id.yinlian_layout, R.id.weixin_layout }) {
			// Cleared on each round, so the wait below sees a toast from this attempt and not from
			// the one before.
			ShadowToast.reset();
			activity.findViewById(way).performClick();
			activity.findViewById(R.id.pay_sure).performClick();
			Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
			// No payment way starts another screen, and the stored status stays DDZT_0001 after
			// each one.
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertEquals("DDZT_0001", order(backend).get("status").getAsString());
		}
	}

	@Test
	public void paidOrderShowsItsCodesAndAnUnpaidOneIsRefused() throws Exception {
		Backend.signIn(backend, "13800138000");
		// a free package: paid at once
		int paid = orderPackage(2, 1).getIntExtra("orderId", 0);
		// Set before opening, because the screen reads this static field.
		OrderSuccessActivity.zhifuType = 1;
		OrderSuccessActivity activity = open(OrderSuccessActivity.class, new Intent().putExtra("activity", "venue")
				.putExtra("orderId", paid).putExtra("money", "0.0").putExtra("orderParentName", "朝阳体育馆"));
		ViewGroup codes = activity.findViewById(R.id.order_numbers_layout);
		Backend.await(() -> codes.getChildCount() == 2);
		List<JsonObject> details = backend.getStore().table("venueOrderDetails");
		// The second code row shows the keyword of the second stored detail row.
		assertEquals(details.get(1).get("orderKeyword").getAsString(),
				((TextView) codes.getChildAt(1).findViewById(R.id.order_code_num)).getText().toString());
		// The payer is the signed-in account's phone number.
		assertEquals("13800138000", text(activity, R.id.payer));
		assertEquals("￥0.0元", text(activity, R.id.actual_money));
		activity.findViewById(R.id.order_detail).performClick();
		// The detail button passes the same orderId on.
		assertEquals(paid, shadowOf(activity).getNextStartedActivity().getIntExtra("orderId", 0));

		int unpaid = orderPackage(0, 0).getIntExtra("orderId", 0);
		open(OrderSuccessActivity.class, new Intent().putExtra("activity", "venue").putExtra("orderId", unpaid));
		// An order of one unit of the first package is left unpaid, so this screen refuses it with
		// the backend's toast.
		Backend.await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
	}
}
