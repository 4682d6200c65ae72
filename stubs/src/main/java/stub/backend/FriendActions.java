/*
 * Part of the backend stand-in (stubs/): the actions for friends and chat: contacts, groups, new-friend messages, search, nearby people.
 * Tables:
 *  - "messages" (the message centre): CMsgCenterVO rows (id, source, userName, icon, content, type,
 *    jump) plus recipient (uid). Type "6" is a new friend: written here when SDS_FRIEND_ADD_FRIEND
 *    (PlayActions) makes a friendship; type "4" (team join requests) is written by TeamActions.
 *  - "groupPhotos": a chat group's photo {groupId, path}; the groups themselves live in the IM stand-in.
 * Friendships are PlayActions' "friends" rows {uid, fuid} (one each way).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Action;
import stub.backend.BackendServer.Refusal;
import stub.backend.BackendServer.Request;

class FriendActions {

	private static final int PAGE_SIZE = 10;

	static void register(Map<String, Action> actions) {
		// The message centre's rows for a recipient (of one type if given), newest first.
		actions.put("SDS_GET_ORDER_MESSAGE_LIST", (store, request) -> {
			List<JsonObject> rows = messages(store, request);
			rows.sort(Comparator.comparingInt((JsonObject row) -> row.get("id").getAsInt()).reversed());
			JsonObject answer = new JsonObject();
			answer.add("message", Store.page(rows, request.integer("page"), PAGE_SIZE));
			return answer;
		});
		actions.put("SDS_GET_ORDER_MANAGER_MSG_NUM", (store, request) -> {
			JsonObject answer = new JsonObject();
			answer.addProperty("num", messages(store, request).size());
			// the user's venue orders that were used and wait for a review
			int pending = 0;
			for (JsonObject order : store.table("venueOrders")) {
				if (order.get("uid").getAsInt() == signedIn(store, request) && "DDZT_0005".equals(text(order, "status"))) {
					pending++;
				}
			}
			answer.addProperty("pendingNum", pending);
			return answer;
		});
		actions.put("SDS_DELETE_ALL_MESSAGE", (store, request) -> {
			store.table("messages").removeAll(messages(store, request));
			return new JsonObject();
		});
		actions.put("SDS_DELETE_PERSONAL_MESSAGE", (store, request) -> {
			int uid = signedIn(store, request);
			JsonObject message = store.find("messages", "id", request.integer("id"));
			if (message == null || message.get("recipient").getAsInt() != uid) {
				throw new Refusal("消息不存在");
			}
			store.table("messages").remove(message);
			return new JsonObject();
		});

		// Users whose name contains the text, or whose mobile is it.
		actions.put("SDS_GET_fRIENDS_BY_USERNAME", (store, request) -> {
			String key = request.str("userNameOrMobile");
			if (key == null || key.trim().isEmpty()) {
				throw new Refusal("请输入用户名或手机号");
			}
			Integer viewer = viewer(store, request);
			JsonArray list = new JsonArray();
			for (JsonObject user : store.table("users")) {
				if (!Integer.valueOf(uid(user)).equals(viewer)
						&& (name(user).contains(key.trim()) || key.trim().equals(text(user, "mobile")))) {
					list.add(friendVO(store, user, viewer));
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("friendList", list);
			return answer;
		});

		// People with a known place, filtered by each field given, nearest to the viewer first.
		actions.put("SDS_FRIEND_GET_NEAR_FRIEND_LIST", (store, request) -> {
			Integer viewer = viewer(store, request);
			JsonObject me = viewer == null ? null : store.find("users", "uid", viewer);
			String gender = request.str("gender");
			String sport = request.str("love_sports");
			Integer minAge = request.integer("minAge");
			Integer maxAge = request.integer("maxAge");
			List<JsonObject> near = new ArrayList<JsonObject>();
			for (JsonObject user : store.table("users")) {
				Integer age = user.has("age") && !user.get("age").isJsonNull() ? user.get("age").getAsInt() : null;
				if (Integer.valueOf(uid(user)).equals(viewer) || !located(user)
						|| gender != null && !gender.equals(text(user, "gender"))
						|| sport != null && !(text(user, "loveSports") != null
								&& List.of(text(user, "loveSports").split(",")).contains(sport))
						|| (minAge != null || maxAge != null) && age == null
						|| minAge != null && age < minAge || maxAge != null && age > maxAge) {
					continue;
				}
				JsonObject vo = friendVO(store, user, viewer);
				if (me != null && located(me)) {
					vo.addProperty("distance", String.format("%.3f", distance(me, user)));
				}
				near.add(vo);
			}
			near.sort(Comparator.comparingDouble(vo -> vo.has("distance") ? Double.parseDouble(vo.get("distance").getAsString())
					: Double.MAX_VALUE));
			JsonArray list = new JsonArray();
			near.forEach(list::add);
			JsonObject answer = new JsonObject();
			answer.add("friendList", list);
			return answer;
		});

		// A chat group's members (IM accounts are user ids) with their names and icons.
		actions.put("SDS_GET_MACTH_GROUP_USERS", (store, request) -> {
			JsonArray list = new JsonArray();
			JsonArray uids = request.param.has("uids") ? request.param.getAsJsonArray("uids") : new JsonArray();
			for (JsonElement id : uids) {
				JsonObject user = store.find("users", "uid", id.getAsString());
				if (user == null) {
					throw new Refusal("该用户不存在");
				}
				JsonObject vo = new JsonObject();
				vo.addProperty("uid", uid(user));
				vo.addProperty("userName", name(user));
				vo.addProperty("iconPath", text(user, "iconPath"));
				list.add(vo);
			}
			JsonObject answer = new JsonObject();
			answer.add("userInfoList", list);
			return answer;
		});
		// The photos of the groups asked for that have one.
		actions.put("SDS_GET_MACTH_GROUP_PATH", (store, request) -> {
			JsonArray list = new JsonArray();
			JsonArray ids = request.param.has("groupIds") ? request.param.getAsJsonArray("groupIds") : new JsonArray();
			for (JsonElement id : ids) {
				JsonObject photo = store.find("groupPhotos", "groupId", id.getAsString());
				if (photo != null) {
					list.add(photo.deepCopy());
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("userInfoList", list);
			return answer;
		});
		// Sets a group's photo to an uploaded file.
		actions.put("SDS_INSERT_COMMON_GROUP_SHOW", (store, request) -> {
			signedIn(store, request);
			String groupId = request.str("groupId");
			String path = request.str("path");
			if (groupId == null || groupId.isEmpty()) {
				throw new Refusal("群组不存在");
			}
			if (path == null || !store.files.containsKey(path)) {
				throw new Refusal("图片不存在");
			}
			JsonObject photo = store.find("groupPhotos", "groupId", groupId);
			if (photo == null) {
				photo = new JsonObject();
				photo.addProperty("groupId", groupId);
				store.table("groupPhotos").add(photo);
			}
			photo.addProperty("path", path);
			return new JsonObject();
		});

		// The friendship is made by PlayActions' action; the new friend gets a type "6" message here.
		Action addFriend = actions.get("SDS_FRIEND_ADD_FRIEND");
		if (addFriend != null) {
			actions.put("SDS_FRIEND_ADD_FRIEND", (store, request) -> {
				JsonObject answer = addFriend.run(store, request);
				JsonObject user = store.find("users", "uid", request.userId());
				JsonObject message = new JsonObject();
				message.addProperty("id", store.nextId());
				message.addProperty("recipient", request.integer("fuid"));
				message.addProperty("source", uid(user));
				message.addProperty("userName", name(user));
				message.addProperty("icon", text(user, "iconPath"));
				message.addProperty("content", name(user) + "添加你为好友");
				message.addProperty("type", "6");
				store.table("messages").add(message);
				return answer;
			});
		}
	}

	/** The signed-in user's messages, of the type asked for if any; refused for another recipient. */
	private static List<JsonObject> messages(Store store, Request request) {
		int uid = signedIn(store, request);
		Integer recipient = request.integer("recipient");
		if (recipient != null && recipient != uid) {
			throw new Refusal("只能查看自己的消息");
		}
		String type = request.str("type");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : store.table("messages")) {
			if (row.get("recipient").getAsInt() == uid && (type == null || type.equals(text(row, "type")))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The user whose id and token the request carries. */
	private static int signedIn(Store store, Request request) {
		return uid(request.user(store));
	}

	/** The signed-in user's id, or null for a request without a valid session. */
	private static Integer viewer(Store store, Request request) {
		JsonObject user = store.find("users", "uid", request.userId());
		return user == null || request.token() == null || !request.token().equals(text(user, "token")) ? null
				: uid(user);
	}

	/** A user as CFriendVO, with isFriend ("true"/"false") as the viewer sees him. */
	private static JsonObject friendVO(Store store, JsonObject user, Integer viewer) {
		JsonObject vo = new JsonObject();
		for (String field : new String[] { "uid", "iconPath", "gender", "genderName", "age", "sign", "loveSports",
				"loveSportsMeaning" }) {
			if (user.has(field)) {
				vo.add(field, user.get(field));
			}
		}
		vo.addProperty("userName", name(user));
		boolean friend = false;
		for (JsonObject row : store.table("friends")) {
			friend |= viewer != null && row.get("uid").getAsInt() == viewer && row.get("fuid").getAsInt() == uid(user);
		}
		vo.addProperty("isFriend", String.valueOf(friend));
		return vo;
	}

	private static boolean located(JsonObject user) {
		return user.has("latitude") && user.has("longitude");
	}

	/** Kilometres between two users' places. */
	private static double distance(JsonObject a, JsonObject b) {
		return Store.distanceKm(a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble(),
				b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble());
	}

	private static int uid(JsonObject user) {
		return user.get("uid").getAsInt();
	}

	/** The name shown for a user: his profile name, else his account name. */
	private static String name(JsonObject user) {
		for (String field : new String[] { "userName", "usernameY", "username" }) {
			String value = text(user, field);
			if (value != null && !value.isEmpty()) {
				return value;
			}
		}
		return String.valueOf(uid(user));
	}

	private static String text(JsonObject row, String field) {
		return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
	}
}
