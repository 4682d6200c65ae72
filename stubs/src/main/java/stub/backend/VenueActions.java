/*
 * Part of the backend stand-in (stubs/): the actions for venues: list, detail, prices and time slots, bookings, packages, venue orders and reviews.
 * Venues, their pictures ("venuePics"), packages ("venuePackages"), places with their prices and
 * times of day ("venuePlaces") come from the seed (venue.json). The app makes call records
 * ("venueCallRecords"), a day's slots the first time that day is asked ("venueSlots", "status"
 * true once booked), venue orders ("venueOrders": COrderVO rows plus the buyer's "uid" and the
 * "packageId" of a package order), their detail rows ("venueOrderDetails": COrderDetailVO rows
 * plus "oid"; a paid order's rows carry its codes as "orderKeyword") and comments ("venueComments").
 * Order status: DDZT_0001 unpaid, DDZT_0002 paid and not used, DDZT_0005 used and not reviewed,
 * DDZT_0006 reviewed. Nothing here takes a payment: only an order costing nothing gets paid.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stub.backend.BackendServer.Action;
import stub.backend.BackendServer.Refusal;
import stub.backend.BackendServer.Request;

class VenueActions {

	static final int PAGE_SIZE = 10;
	private static final Random RANDOM = new Random();

	static void register(Map<String, Action> actions) {
		// Venues filtered by each field given (the name by part, the sport among the venue's
		// sports, the price range on the lowest price); sort "1" nearest first. Each item carries
		// its distance in km when the app sends its position.
		actions.put("SDS_VENUES_GET_VENUES_LIST", (store, request) -> {
			Double min = request.dbl("min_price");
			Double max = request.dbl("max_price");
			if (min != null && max != null && min > max) {
				throw new Refusal("最低价不能高于最高价");
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject venue : store.table("venues")) {
				double price = venue.get("bottomPrice").getAsDouble();
				if (given(request.str("venuesName"))
						&& !venue.get("venuesName").getAsString().contains(request.str("venuesName").trim())
						|| given(request.str("city")) && !request.str("city").equals(text(venue, "city"))
						|| given(request.str("area")) && !request.str("area").equals(text(venue, "area"))
						|| given(request.str("sportsType"))
								&& !(("," + text(venue, "sportsType") + ",").contains("," + request.str("sportsType") + ","))
						|| min != null && price < min || max != null && price > max) {
					continue;
				}
				rows.add(withDistance(venue, request));
			}
			if ("1".equals(request.str("sort"))) {
				if (request.dbl("latitude") == null || request.dbl("longitude") == null) {
					throw new Refusal("无法获取您的位置");
				}
				rows.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
			} else {
				// 智能排序: recommended venues first, then the better rated
				rows.sort(Comparator.comparing((JsonObject row) -> !"SF_0001".equals(text(row, "promote")))
						.thenComparing(row -> -row.get("level").getAsInt()));
			}
			JsonObject answer = new JsonObject();
			answer.add("venuesList", Store.page(rows, request.integer("page"), PAGE_SIZE));
			return answer;
		});

		// One venue with its pictures, packages and comments (newest first).
		actions.put("SDS_VENUES_GET_VENUES_DETAIL", (store, request) -> {
			JsonObject venue = venue(store, request.integer("venuesId"));
			JsonObject answer = new JsonObject();
			answer.add("venues", withDistance(venue, request));
			answer.add("venuesPicList", pictures(store, venue));
			answer.add("venuesPackageList", rowsOf(store, "venuePackages", "vid", venue.get("id")));
			JsonArray comments = new JsonArray();
			List<JsonObject> rows = rowsList(store, "venueComments", "vid", venue.get("id"));
			rows.sort(Comparator.comparingLong((JsonObject row) -> -row.get("interactTime").getAsLong()));
			rows.forEach(comments::add);
			answer.add("comments", comments);
			return answer;
		});

		actions.put("SDS_VENUES_GET_VENUES_PACKAGE_DETAIL", (store, request) -> {
			JsonObject answer = new JsonObject();
			answer.add("venuesPackage", venuePackage(store, request.integer("packageId")));
			return answer;
		});

		// Kept before the dialer opens: who called which venue, and when.
		actions.put("SDS_ADD_RECORD", (store, request) -> {
			// a caller who is not signed in sends no user id, and the call is recorded without one
			JsonObject user = request.integer("userId") == null ? null : user(store, request, request.integer("userId"));
			JsonObject venue = venue(store, request.integer("venuesId"));
			if (!given(text(venue, "phone"))) {
				throw new Refusal("场馆未提供联系电话");
			}
			JsonObject record = new JsonObject();
			record.addProperty("id", store.nextId());
			record.add("venuesId", venue.get("id"));
			record.add("venuesName", venue.get("venuesName"));
			record.add("venuesPhoneNumber", venue.get("phone"));
			record.add("userId", user == null ? null : user.get("uid"));
			record.addProperty("userName", request.str("userName"));
			record.addProperty("userPhoneNumber", request.str("userPhoneNumber"));
			record.addProperty("callTime", System.currentTimeMillis());
			store.table("venueCallRecords").add(record);
			return new JsonObject();
		});

		// A day's slots of a bookable venue, one list per place (in the seed's order of places),
		// made the first time that day is asked; weekend days take the place's weekend price.
		actions.put("SDS_GET_VENUES_PRICES", (store, request) -> {
			JsonObject venue = venue(store, request.integer("vid"));
			if ("SF_0002".equals(text(venue, "isAppointment"))) {
				throw new Refusal("该场馆暂不支持预订");
			}
			Date day = day(request.str("date"));
			Calendar today = Calendar.getInstance();
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			if (day.before(today.getTime())) {
				throw new Refusal("不能预订过去的日期");
			}
			String date = new SimpleDateFormat("yyyy-MM-dd").format(day);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(day);
			boolean weekend = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
					|| calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
			Map<String, JsonArray> places = new LinkedHashMap<String, JsonArray>();
			for (JsonObject place : rowsList(store, "venuePlaces", "vid", venue.get("id"))) {
				JsonArray slots = new JsonArray();
				for (JsonElement time : place.getAsJsonArray("times")) {
					slots.add(slot(store, venue, place, date, time.getAsString(), weekend));
				}
				places.put(place.get("place").getAsString(), slots);
			}
			JsonObject data = new JsonObject();
			places.forEach(data::add);
			JsonObject answer = new JsonObject();
			answer.add("data", data);
			return answer;
		});

		// Books the picked free slots of one venue: the slots are taken and an unpaid order made.
		actions.put("SDS_ADD_PLACE_ORDER", (store, request) -> {
			JsonObject user = user(store, request, request.integer("uid"));
			JsonObject venue = venue(store, request.integer("goodsId"));
			JsonArray picked = request.param.getAsJsonArray("placeOrders");
			if (picked == null || picked.size() == 0) {
				throw new Refusal("请选择场地");
			}
			List<JsonObject> slots = new ArrayList<JsonObject>();
			double amount = 0;
			for (JsonElement item : picked) {
				JsonElement typeid = item.getAsJsonObject().get("typeid");
				JsonObject slot = typeid == null ? null : store.find("venueSlots", "id", typeid.getAsString());
				if (slot == null || !slot.get("vid").equals(venue.get("id")) || slots.contains(slot)) {
					throw new Refusal("场地时段不存在");
				}
				if (slot.get("status").getAsBoolean()) {
					throw new Refusal(slot.get("place").getAsString() + " " + slot.get("time").getAsString() + " 已被预订");
				}
				slots.add(slot);
				amount += slot.get("price").getAsDouble();
			}
			JsonObject order = order(store, user, venue, "DDLX_0004", venue.get("venuesName").getAsString(), slots.size(),
					amount, venue.get("id").getAsInt());
			order.addProperty("bookStartDate", slots.get(0).get("date").getAsString() + " " + slots.get(0).get("time").getAsString());
			for (JsonObject slot : slots) {
				slot.addProperty("status", true);
				slot.add("oid", order.get("id"));
				JsonObject detail = detail(store, order);
				detail.addProperty("time", slot.get("date").getAsString() + " " + slot.get("time").getAsString());
				detail.add("place", slot.get("place"));
				detail.addProperty("price", slot.get("price").getAsDouble() + "元");
			}
			return submitted(order);
		});

		// A package order from the order screen: unpaid unless it costs nothing.
		actions.put("SDS_ADD_VENUES_PACKAGE", (store, request) -> submitted(packageOrder(store, request)));

		// A package order from the package screen; a priced one gets the payment number (tn) the
		// payment plug-in takes, a free one is paid at once.
		actions.put("SDS_VENUES_PAY_VENUES_PACKAGE", (store, request) -> {
			JsonObject order = packageOrder(store, request);
			JsonObject answer = new JsonObject();
			answer.add("oId", order.get("id"));
			answer.add("orderNum", order.get("orderNum"));
			answer.add("orderName", order.get("orderName"));
			answer.addProperty("amount", order.get("amount").getAsString());
			if ("DDZT_0001".equals(text(order, "status"))) {
				answer.addProperty("tn", "TN" + order.get("orderNum").getAsString());
			}
			return answer;
		});

		// The codes of a paid order, one per voucher or booked slot.
		actions.put("SDS_GET_ORDER_SUBMIT_SUCCESS", (store, request) -> {
			JsonObject order = ownOrder(store, request, request.str("id"));
			if ("DDZT_0001".equals(text(order, "status"))) {
				throw new Refusal("订单未支付");
			}
			JsonArray words = new JsonArray();
			for (JsonObject detail : rowsList(store, "venueOrderDetails", "oid", order.get("id"))) {
				words.add(detail.get("orderKeyword"));
			}
			JsonObject answer = new JsonObject();
			answer.add("payWords", words);
			return answer;
		});

		// One of the user's venue orders with its venue (distance from the given position),
		// detail rows, the venue's pictures and, for a package order, the package.
		actions.put("SDS_GET_VENUE_ORDER_DETAIL", (store, request) -> {
			JsonObject order = ownOrder(store, request, request.str("id"));
			JsonObject venue = venue(store, order.get("venuesId").getAsInt());
			JsonObject answer = new JsonObject();
			answer.add("order", order(order));
			answer.add("venues", withDistance(venue, request));
			answer.add("venuesPicList", pictures(store, venue));
			answer.add("detailOrder", rowsOf(store, "venueOrderDetails", "oid", order.get("id")));
			if (order.has("packageId")) {
				answer.add("venuesPackages", venuePackage(store, order.get("packageId").getAsInt()));
			}
			return answer;
		});

		// The review of a used order: stored as the venue's comment, the order becomes reviewed.
		actions.put("SDS_VENUE_ORDER_EVALUATE", (store, request) -> {
			JsonObject user = user(store, request, request.integer("uid"));
			JsonObject order = ownOrder(store, request, request.str("oid"));
			if (!order.get("venuesId").getAsString().equals(request.str("vid"))) {
				throw new Refusal("订单与场馆不符");
			}
			if (!"DDZT_0005".equals(text(order, "status"))) {
				throw new Refusal("该订单现在不能评价");
			}
			Integer level = request.integer("level");
			if (level == null || level < 1 || level > 5) {
				throw new Refusal("请选择评分");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("id", store.nextId());
			comment.add("vid", order.get("venuesId"));
			comment.add("oid", order.get("id"));
			comment.add("uid", user.get("uid"));
			comment.addProperty("userName", given(text(user, "usernameY")) ? text(user, "usernameY") : text(user, "username"));
			comment.addProperty("iconPath", text(user, "iconPath"));
			comment.addProperty("content", request.str("content"));
			comment.addProperty("level", level);
			comment.addProperty("interactTime", System.currentTimeMillis());
			JsonObject pics = new JsonObject();
			pics.addProperty("type", "VENUES_COMMENT_SHOW");
			JsonObject file = request.param.getAsJsonObject("file");
			pics.add("pics", file != null && file.has("pics") ? file.get("pics") : new JsonArray());
			comment.add("pics", pics);
			store.table("venueComments").add(comment);
			status(order, "DDZT_0006", "已评价");
			return new JsonObject();
		});
	}

	// ---- orders

	/** A package order of the signed-in user: the server prices it from the package. */
	private static JsonObject packageOrder(Store store, Request request) {
		JsonObject user = user(store, request, request.integer("uid"));
		JsonObject packageParam = request.param.getAsJsonObject("packageParam");
		JsonElement packageId = packageParam == null ? null : packageParam.get("packageId");
		JsonObject venuePackage = venuePackage(store, packageId == null ? null : packageId.getAsInt());
		Integer quantity = request.integer("quantity");
		if (quantity == null || quantity < 1) {
			throw new Refusal("购买数量有误");
		}
		JsonObject venue = venue(store, venuePackage.get("vid").getAsInt());
		JsonObject order = order(store, user, venue, "DDLX_0001", venuePackage.get("packageName").getAsString(), quantity,
				quantity * venuePackage.get("discountPrice").getAsDouble(), venuePackage.get("id").getAsInt());
		order.add("packageId", venuePackage.get("id"));
		for (int i = 0; i < quantity; i++) {
			detail(store, order);
		}
		if (order.get("amount").getAsDouble() == 0) {
			pay(store, order);
			venuePackage.addProperty("salesCount", venuePackage.get("salesCount").getAsInt() + quantity);
		}
		return order;
	}

	private static JsonObject order(Store store, JsonObject user, JsonObject venue, String type, String name, int quantity,
			double amount, int goodsId) {
		int id = store.nextId();
		Date now = new Date();
		JsonObject order = new JsonObject();
		order.addProperty("id", id);
		order.addProperty("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + id);
		order.addProperty("orderName", name);
		order.addProperty("orderType", type);
		status(order, "DDZT_0001", "未付款");
		order.add("url", venue.get("path"));
		order.addProperty("quantity", quantity);
		order.addProperty("unitPrice", Math.round(amount / quantity * 100) / 100.0);
		order.addProperty("amount", Math.round(amount * 100) / 100.0);
		order.addProperty("createtime", now.getTime());
		order.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
		order.addProperty("goodsId", goodsId);
		order.add("venuesId", venue.get("id"));
		order.add("venuesName", venue.get("venuesName"));
		order.add("leadTime", venue.get("leadTime"));
		order.addProperty("payUptoTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now.getTime() + 30 * 60 * 1000)));
		order.add("uid", user.get("uid"));
		store.table("venueOrders").add(order);
		return order;
	}

	/** An order is paid: its rows become unused and get their codes. */
	private static void pay(Store store, JsonObject order) {
		status(order, "DDZT_0002", "未消费");
		order.addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		for (JsonObject detail : rowsList(store, "venueOrderDetails", "oid", order.get("id"))) {
			detail.addProperty("status", "1");
			detail.addProperty("orderKeyword", String.format("%08d", RANDOM.nextInt(100000000)));
		}
	}

	private static JsonObject detail(Store store, JsonObject order) {
		JsonObject detail = new JsonObject();
		detail.add("oid", order.get("id"));
		detail.addProperty("status", "0");
		store.table("venueOrderDetails").add(detail);
		return detail;
	}

	private static void status(JsonObject order, String status, String meaning) {
		order.addProperty("status", status);
		order.addProperty("statusMeaning", meaning);
	}

	/** The answer of an order made: COrderSubmitResult. */
	private static JsonObject submitted(JsonObject order) {
		JsonObject answer = new JsonObject();
		answer.add("oId", order.get("id"));
		answer.add("orderNum", order.get("orderNum"));
		answer.add("orderName", order.get("orderName"));
		answer.addProperty("amount", order.get("amount").getAsString());
		answer.add("createtime", order.get("createtime"));
		return answer;
	}

	/** An order row as COrderVO: without the buyer and package ids kept beside it. */
	private static JsonObject order(JsonObject row) {
		JsonObject order = row.deepCopy();
		order.remove("uid");
		order.remove("packageId");
		return order;
	}

	private static JsonObject ownOrder(Store store, Request request, String id) {
		JsonObject order = id == null ? null : store.find("venueOrders", "id", id);
		if (order == null || order.get("uid").getAsInt() != request.userId()) {
			throw new Refusal("订单不存在");
		}
		return order;
	}

	// ---- venues

	private static JsonObject slot(Store store, JsonObject venue, JsonObject place, String date, String time, boolean weekend) {
		for (JsonObject slot : store.table("venueSlots")) {
			if (slot.get("vid").equals(venue.get("id")) && date.equals(text(slot, "date"))
					&& place.get("place").getAsString().equals(text(slot, "place")) && time.equals(text(slot, "time"))) {
				return slot;
			}
		}
		JsonObject slot = new JsonObject();
		slot.addProperty("id", store.nextId());
		slot.add("vid", venue.get("id"));
		slot.addProperty("date", date);
		slot.addProperty("time", time);
		slot.add("place", place.get("place"));
		slot.add("price", place.get(weekend && place.has("weekendPrice") ? "weekendPrice" : "price"));
		slot.addProperty("status", false);
		store.table("venueSlots").add(slot);
		return slot;
	}

	private static Date day(String date) {
		if (date == null || !date.matches("\\d{8}")) {
			throw new Refusal("日期有误");
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			format.setLenient(false);
			return format.parse(date);
		} catch (ParseException e) {
			throw new Refusal("日期有误");
		}
	}

	private static JsonObject venue(Store store, Integer id) {
		JsonObject venue = id == null ? null : store.find("venues", "id", id);
		if (venue == null) {
			throw new Refusal("场馆不存在");
		}
		return venue;
	}

	private static JsonObject venuePackage(Store store, Integer id) {
		JsonObject venuePackage = id == null ? null : store.find("venuePackages", "id", id);
		if (venuePackage == null) {
			throw new Refusal("套餐不存在");
		}
		return venuePackage;
	}

	/** A copy of the venue with its distance in km from the request's position, if it has one. */
	private static JsonObject withDistance(JsonObject venue, Request request) {
		JsonObject row = venue.deepCopy();
		Double lat = request.dbl("latitude");
		Double lng = request.dbl("longitude");
		if (lat != null && lng != null) {
			double km = Store.distanceKm(lat, lng, venue.get("latitude").getAsDouble(), venue.get("longitude").getAsDouble());
			row.addProperty("distance", Math.round(km * 100) / 100.0);
		}
		return row;
	}

	private static JsonArray pictures(Store store, JsonObject venue) {
		JsonArray pics = new JsonArray();
		for (JsonObject pic : rowsList(store, "venuePics", "vid", venue.get("id"))) {
			JsonObject item = new JsonObject();
			item.add("id", pic.get("id"));
			item.add("path", pic.get("path"));
			pics.add(item);
		}
		return pics;
	}

	// ---- helpers

	/** The signed-in user (id and token of the request), who must be the one the param names. */
	private static JsonObject user(Store store, Request request, Integer uid) {
		JsonObject user = request.user(store);
		if (uid != null && uid != request.userId()) {
			throw new Refusal("用户不符");
		}
		return user;
	}

	private static List<JsonObject> rowsList(Store store, String table, String field, JsonElement value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : store.table(table)) {
			if (value.equals(row.get(field))) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static JsonArray rowsOf(Store store, String table, String field, JsonElement value) {
		JsonArray rows = new JsonArray();
		rowsList(store, table, field, value).forEach(rows::add);
		return rows;
	}

	private static String text(JsonObject row, String field) {
		JsonElement value = row.get(field);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static boolean given(String value) {
		return value != null && !value.trim().isEmpty();
	}
}
