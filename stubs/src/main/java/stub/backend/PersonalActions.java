/*
 * Part of the backend stand-in (stubs/): the actions for the personal centre: profile, edits, my matches, plays and orders, refunds, messages.
 * Profile edits change the "users" row (CPersonalVO field names beside the passport's). The lists
 * read the other areas' tables in their shapes: "matchSignups" and "matchOrders" (matches),
 * "venueOrders", "venueOrderDetails" and "venueSlots" (venues), "matches" (seed).
 * Order status: DDZT_0001 unpaid, DDZT_0002 paid, DDZT_0003 expired, DDZT_0004 refunding,
 * DDZT_0005 to review, DDZT_0006 reviewed, DDZT_0007 refunded.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Action;
import stub.backend.BackendServer.Refusal;
import stub.backend.BackendServer.Request;

class PersonalActions {

	/** Profile fields an edit copies as sent. */
	private static final String[] PLAIN = { "province", "provinceMeaning", "city", "cityMeaning", "area",
			"areaMeaning", "height", "weight", "loveClub", "loveStar", "addr", "sign", "icon" };

	static void register(Map<String, Action> actions) {
		// Changes only the fields the screen sent; the others keep their values.
		actions.put("SDS_PERSONAL_EDIT_DATA", (store, request) -> {
			JsonObject user = request.user(store);
			if (request.integer("uid") != null && request.integer("uid") != request.userId()) {
				throw new Refusal("只能修改自己的资料");
			}
			for (String field : new String[] { "height", "weight" }) {
				String value = request.str(field);
				if (value != null && !value.isEmpty() && !value.matches("\\d+(\\.\\d+)?")) {
					throw new Refusal(field.equals("height") ? "身高填写只能是数字" : "体重填写只能是数字");
				}
			}
			JsonObject changed = new JsonObject();
			if (request.str("userName") != null) {
				if (request.str("userName").trim().isEmpty()) {
					throw new Refusal("昵称不能为空");
				}
				changed.addProperty("userName", request.str("userName"));
				changed.addProperty("usernameY", request.str("userName"));
			}
			if (request.str("gender") != null) {
				JsonObject gender = code(store, "dictionaries", request.str("gender"));
				if (gender == null || !"XB".equals(gender.get("parentCode").getAsString())) {
					throw new Refusal("性别有误");
				}
				changed.addProperty("gender", request.str("gender"));
				changed.add("genderName", gender.get("sysName"));
			}
			if (request.str("loveSports") != null) {
				List<String> names = new ArrayList<String>();
				for (String sport : request.str("loveSports").split(",")) {
					if (sport.isEmpty()) {
						continue;
					}
					JsonObject type = code(store, "sportTypes", sport);
					if (type == null) {
						throw new Refusal("运动类型有误");
					}
					names.add(type.get("sysName").getAsString());
				}
				changed.addProperty("loveSports", request.str("loveSports"));
				changed.addProperty("loveSportsMeaning", String.join(",", names));
			}
			if (request.param.has("birthday")) {
				Date birthday = date(request.param.get("birthday"));
				if (birthday.after(new Date())) {
					throw new Refusal("出生日期有误");
				}
				changed.addProperty("birthday", new SimpleDateFormat("yyyy-MM-dd").format(birthday));
				changed.addProperty("age", age(birthday));
			}
			if (request.str("iconPath") != null) {
				if (store.file(request.str("iconPath")) == null) {
					throw new Refusal("头像不存在");
				}
				changed.addProperty("iconPath", request.str("iconPath"));
			}
			for (String field : PLAIN) {
				if (request.str(field) != null) {
					changed.addProperty(field, request.str(field));
				}
			}
			changed.entrySet().forEach(entry -> user.add(entry.getKey(), entry.getValue()));
			JsonObject answer = new JsonObject();
			answer.addProperty("statusCodeInfo", "修改成功");
			return answer;
		});

		// The user's sign-ups: the matches signed up alone and with a team, by sport and by name.
		actions.put("SDS_PERSONAL_GET_MATCH_LIST", (store, request) -> {
			request.user(store);
			int uid = request.integer("uid") == null ? request.userId() : request.integer("uid");
			String sport = request.str("sportsType");
			String name = request.str("matchName");
			JsonArray personal = new JsonArray();
			JsonArray team = new JsonArray();
			for (JsonObject signup : newestFirst(store.table("matchSignups"))) {
				if (signup.get("uid").getAsInt() != uid) {
					continue;
				}
				JsonObject match = store.find("matches", "id", signup.get("matchId"));
				if (match == null || sport != null && !sport.isEmpty() && !sport.equals(text(match, "sportsType"))
						|| name != null && !name.isEmpty() && !text(match, "matchName").contains(name)) {
					continue;
				}
				JsonObject vo = match.deepCopy();
				vo.add("signUpId", signup.get("id"));
				boolean byTeam = "BMFS_0002".equals(text(signup, "signupType"));
				vo.addProperty("signUpType", text(signup, "signupType"));
				(byTeam ? team : personal).add(vo);
			}
			JsonObject answer = new JsonObject();
			answer.add("perMatchList", personal);
			answer.add("teamMatchList", team);
			return answer;
		});

		// The user's venue orders and match orders, newest first, as COrderVO.
		actions.put("SDS_PERSONAL_GET_ORDER_LIST", (store, request) -> {
			request.user(store);
			int uid = request.integer("uid") == null ? request.userId() : request.integer("uid");
			if (uid != request.userId()) {
				throw new Refusal("只能查看自己的订单");
			}
			JsonArray venueOrders = new JsonArray();
			for (JsonObject row : newestFirst(store.table("venueOrders"))) {
				if (row.get("uid").getAsInt() == uid) {
					JsonObject order = row.deepCopy();
					order.remove("uid");
					order.remove("packageId");
					// the list reads the booked start with seconds
					String start = text(order, "bookStartDate");
					if (start != null && start.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
						order.addProperty("bookStartDate", start + ":00");
					}
					venueOrders.add(order);
				}
			}
			JsonArray matchOrders = new JsonArray();
			for (JsonObject row : newestFirst(store.table("matchOrders"))) {
				if (row.get("uid").getAsInt() != uid) {
					continue;
				}
				JsonObject order = row.deepCopy();
				JsonObject signup = store.find("matchSignups", "id", row.get("signupId"));
				JsonObject match = store.find("matches", "id", row.get("matchId"));
				// the sign-up is what a cancel deletes
				order.add("goodsId", row.get("signupId"));
				order.addProperty("verifyStatus", signup == null ? "BMSH_0004" : text(signup, "verifyStatus"));
				if (match != null) {
					order.add("url", match.get("matchLogo"));
					order.add("venuesName", match.get("matchName"));
					order.add("matchSighUptoTime", match.get("signUpDate"));
					order.add("matchVerifyUptoTime", match.get("verifyTime"));
				}
				for (String field : new String[] { "uid", "matchId", "signupId", "tn" }) {
					order.remove(field);
				}
				matchOrders.add(order);
			}
			JsonObject answer = new JsonObject();
			answer.add("venuesOrdersList", venueOrders);
			answer.add("matchOrderList", matchOrders);
			return answer;
		});

		// Deletes one of the user's venue orders that is not paid and in use or being refunded;
		// an unpaid booking frees its slots.
		actions.put("SDS_DELETE_MANAGER_VENUE_ORDER", (store, request) -> {
			JsonObject order = ownVenueOrder(store, request);
			String status = text(order, "status");
			if ("DDZT_0002".equals(status) || "DDZT_0004".equals(status)) {
				throw new Refusal("DDZT_0002".equals(status) ? "订单已付款，不能删除" : "订单退款中，不能删除");
			}
			for (JsonObject slot : store.table("venueSlots")) {
				if (slot.has("oid") && slot.get("oid").getAsInt() == order.get("id").getAsInt()) {
					slot.addProperty("status", false);
					slot.remove("oid");
				}
			}
			store.table("venueOrderDetails").removeIf(row -> row.get("oid").getAsInt() == order.get("id").getAsInt());
			store.table("venueOrders").remove(order);
			return new JsonObject();
		});

		// A paid order moves to refunding.
		actions.put("SDS_ORDER_APPLY_RETURN_MONEY", (store, request) -> {
			JsonObject order = ownVenueOrder(store, request);
			if (!"DDZT_0002".equals(text(order, "status"))) {
				throw new Refusal("只有已付款的订单可以申请退款");
			}
			order.addProperty("status", "DDZT_0004");
			order.addProperty("statusMeaning", "退款中");
			return new JsonObject();
		});
	}


	private static JsonObject ownVenueOrder(Store store, Request request) {
		request.user(store);
		JsonObject order = request.str("id") == null ? null : store.find("venueOrders", "id", request.str("id"));
		if (order == null || order.get("uid").getAsInt() != request.userId()) {
			throw new Refusal("订单不存在");
		}
		return order;
	}

	private static JsonObject code(Store store, String table, String sysCode) {
		return store.find(table, "sysCode", sysCode);
	}

	private static String text(JsonObject row, String field) {
		return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
	}

	/** Rows by id, the newest (largest id) first. */
	private static List<JsonObject> newestFirst(List<JsonObject> rows) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		sorted.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
		return sorted;
	}

	/** A date as the app writes it: epoch milliseconds, or text starting yyyy-MM-dd. */
	private static Date date(JsonElement value) {
		if (value.getAsJsonPrimitive().isNumber()) {
			return new Date(value.getAsLong());
		}
		try {
			String text = value.getAsString();
			return new SimpleDateFormat("yyyy-MM-dd").parse(text.length() > 10 ? text.substring(0, 10) : text);
		} catch (ParseException e) {
			throw new Refusal("出生日期有误");
		}
	}

	private static int age(Date birthday) {
		Calendar born = Calendar.getInstance();
		born.setTime(birthday);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age;
	}
}
