/*
 * Part of the backend stand-in (stubs/): the actions for the time feed: posts, likes, comments, replies, about-me messages.
 * Tables: timeMessages (CTimeListVO rows; isAgree and messagesAgreenum are computed per viewer),
 * timeAgrees {id, mid, uid, time}, timeComments {id, mid, uid, type 1 comment / 2 reply, pid, info, time},
 * timeAboutMe {id, uid (who is told), fromUid, mid, type 0 like / 1 comment / 3 reply, ref (the like's
 * or comment's id), info, pContent, time, read}.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stub.backend.BackendServer.Action;
import stub.backend.BackendServer.Refusal;
import stub.backend.BackendServer.Request;

class TimeActions {

	static final int PAGE_SIZE = 10;

	static void register(Map<String, Action> actions) {
		// The feed: every user's posts, newest first.
		actions.put("SDS_GET_TIME_MESSAGES", (store, request) -> {
			Integer rows = request.integer("rows");
			return showList(store, request, post -> true, rows == null ? PAGE_SIZE : rows);
		});

		// One user's posts, newest first (the timeline groups them by day).
		actions.put("SDS_GET_TIME_MESSAGE_USER", (store, request) -> {
			String uid = String.valueOf(request.integer("uid"));
			return showList(store, request, post -> post.get("uid").getAsString().equals(uid), PAGE_SIZE);
		});

		// A new post with the pictures uploaded before through SDS_COMMON_IMG_UPLOAD.
		actions.put("SDS_ADD_TIME_MESSAGE", (store, request) -> {
			JsonObject user = user(store, request.integer("uid"));
			String info = request.str("info") == null ? "" : request.str("info").trim();
			JsonArray pics = new JsonArray();
			JsonObject file = request.param.getAsJsonObject("file");
			if (file != null && file.has("pics")) {
				for (JsonElement element : file.getAsJsonArray("pics")) {
					JsonObject pic = element.getAsJsonObject().deepCopy();
					if (!pic.has("path") || store.file(pic.get("path").getAsString()) == null) {
						throw new Refusal("图片未上传");
					}
					pic.addProperty("id", store.nextId());
					pic.add("uid", user.get("uid"));
					pic.addProperty("type", "TIMEMACHINE_SHOW");
					pics.add(pic);
				}
			}
			if (info.isEmpty() && pics.size() == 0) {
				throw new Refusal("请输入内容或选择图片");
			}
			if (pics.size() > 6) {
				throw new Refusal("最多能上传6张图片");
			}
			JsonObject post = new JsonObject();
			post.addProperty("id", store.nextId());
			post.add("uid", user.get("uid"));
			post.addProperty("userName", name(user));
			post.add("icon", user.get("iconPath"));
			post.addProperty("type", request.str("type") == null ? "1" : request.str("type"));
			post.addProperty("info", info);
			post.addProperty("time", System.currentTimeMillis());
			post.add("timeMachineList", pics);
			store.table("timeMessages").add(post);
			JsonObject answer = new JsonObject();
			answer.add("id", post.get("id"));
			return answer;
		});

		// Only the author deletes a post; its likes, comments and about-me entries go with it.
		actions.put("SDS_DEL_TIME_MESSAGE", (store, request) -> {
			JsonObject post = post(store, request.integer("id"));
			if (post.get("uid").getAsInt() != request.userId()) {
				throw new Refusal("只能删除自己的时光机");
			}
			int mid = post.get("id").getAsInt();
			store.table("timeMessages").remove(post);
			for (String table : new String[] { "timeAgrees", "timeComments", "timeAboutMe" }) {
				store.table(table).removeIf(row -> row.get("mid").getAsInt() == mid);
			}
			return new JsonObject();
		});

		// type 0 like (once per user), 1 comment, 2 reply to the comment pid; answers the new row's id.
		actions.put("SDS_ADD_TIME_MESSAGE_PLORZAN", (store, request) -> {
			JsonObject post = post(store, request.integer("mid"));
			JsonObject user = user(store, request.integer("uid"));
			int mid = post.get("id").getAsInt();
			int uid = user.get("uid").getAsInt();
			String type = request.str("type");
			JsonObject answer = new JsonObject();
			if ("0".equals(type)) {
				JsonObject like = agree(store, mid, uid);
				if (like == null) {
					like = new JsonObject();
					like.addProperty("id", store.nextId());
					like.addProperty("mid", mid);
					like.addProperty("uid", uid);
					like.addProperty("time", System.currentTimeMillis());
					store.table("timeAgrees").add(like);
					tell(store, post.get("uid").getAsInt(), uid, post, 0, like, null);
				}
				answer.add("id", like.get("id"));
				return answer;
			}
			if (!"1".equals(type) && !"2".equals(type)) {
				throw new Refusal("未知的类型");
			}
			String info = request.str("info") == null ? "" : request.str("info").trim();
			if (info.isEmpty()) {
				throw new Refusal("请输入评论内容");
			}
			JsonObject parent = null;
			if ("2".equals(type)) {
				parent = store.find("timeComments", "id", request.integer("pid"));
				if (parent == null || parent.get("mid").getAsInt() != mid) {
					throw new Refusal("评论不存在");
				}
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("id", store.nextId());
			comment.addProperty("mid", mid);
			comment.addProperty("uid", uid);
			comment.addProperty("type", Integer.valueOf(type));
			if (parent != null) {
				comment.add("pid", parent.get("id"));
			}
			comment.addProperty("info", info);
			comment.addProperty("time", System.currentTimeMillis());
			store.table("timeComments").add(comment);
			String pContent = parent == null ? null : parent.get("info").getAsString();
			int owner = post.get("uid").getAsInt();
			tell(store, owner, uid, post, parent == null ? 1 : 3, comment, pContent);
			if (parent != null && parent.get("uid").getAsInt() != owner) {
				tell(store, parent.get("uid").getAsInt(), uid, post, 3, comment, pContent);
			}
			answer.add("id", comment.get("id"));
			return answer;
		});

		actions.put("SDS_DEL_TIME_MESSAGE_PLORZAN", (store, request) -> {
			JsonObject post = post(store, request.integer("mid"));
			Integer uid = request.integer("uid");
			JsonObject like = agree(store, post.get("id").getAsInt(), uid == null ? 0 : uid);
			if (like == null) {
				throw new Refusal("还没有赞过");
			}
			store.table("timeAgrees").remove(like);
			forget(store, like);
			return new JsonObject();
		});

		// Only the author deletes a comment; the replies to it go with it.
		actions.put("SDS_DEL_TIME_MESSAGE_PL", (store, request) -> {
			JsonObject comment = store.find("timeComments", "id", request.integer("id"));
			if (comment == null) {
				throw new Refusal("评论不存在");
			}
			if (comment.get("uid").getAsInt() != request.userId()) {
				throw new Refusal("只能删除自己的评论");
			}
			List<JsonObject> gone = new ArrayList<JsonObject>();
			for (JsonObject row : store.table("timeComments")) {
				if (row == comment || row.has("pid") && row.get("pid").equals(comment.get("id"))) {
					gone.add(row);
				}
			}
			for (JsonObject row : gone) {
				store.table("timeComments").remove(row);
				forget(store, row);
			}
			return new JsonObject();
		});

		// The post, who liked it, its comments and replies (CTimeArgeeOrPLVO rows).
		actions.put("SDS_GET_TIME_MESSAGE_DETAILS", (store, request) -> {
			JsonObject post = post(store, request.integer("id"));
			int mid = post.get("id").getAsInt();
			JsonObject answer = new JsonObject();
			answer.add("message", shown(store, post, request.userId()));
			JsonArray agree = new JsonArray();
			for (JsonObject like : store.table("timeAgrees")) {
				if (like.get("mid").getAsInt() == mid) {
					agree.add(person(store, like, null));
				}
			}
			JsonArray comments = new JsonArray();
			JsonArray reply = new JsonArray();
			for (JsonObject comment : store.table("timeComments")) {
				if (comment.get("mid").getAsInt() == mid) {
					(comment.get("type").getAsInt() == 1 ? comments : reply)
							.add(person(store, comment, comment.get("info").getAsString()));
				}
			}
			answer.add("agree", agree);
			answer.add("comments", comments);
			answer.add("reply", reply);
			return answer;
		});

		// What others did to the user's posts, newest first; the first page (type 0) marks them read.
		actions.put("SDS_GET_TIME_ABOUT_ME", (store, request) -> {
			int uid = user(store, request.integer("uid")).get("uid").getAsInt();
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject row : store.table("timeAboutMe")) {
				if (row.get("uid").getAsInt() == uid) {
					mine.add(row);
				}
			}
			mine.sort(NEWEST_FIRST);
			JsonArray list = new JsonArray();
			for (JsonElement element : Store.page(mine, request.integer("page"), PAGE_SIZE)) {
				JsonObject row = element.getAsJsonObject();
				JsonObject post = store.find("timeMessages", "id", row.get("mid").getAsInt());
				JsonObject from = store.find("users", "uid", row.get("fromUid").getAsInt());
				JsonObject vo = new JsonObject();
				vo.add("mid", row.get("mid"));
				vo.addProperty("userName", name(from));
				vo.add("iconPath", from == null ? null : from.get("iconPath"));
				vo.add("time", row.get("time"));
				vo.add("type", row.get("type"));
				vo.add("info", row.get("info"));
				vo.add("pContent", row.get("pContent"));
				vo.add("mContent", post.get("info"));
				vo.add("mpics", post.get("timeMachineList"));
				list.add(vo);
			}
			if (Integer.valueOf(0).equals(request.integer("type"))) {
				mine.forEach(row -> row.addProperty("read", true));
			}
			JsonObject answer = new JsonObject();
			answer.add("aboutMeComments", list);
			return answer;
		});

		actions.put("SDS_GET_TIME_ABOUT_ME_NUMBER", (store, request) -> {
			int uid = user(store, request.integer("uid")).get("uid").getAsInt();
			int count = 0;
			for (JsonObject row : store.table("timeAboutMe")) {
				if (row.get("uid").getAsInt() == uid && !row.get("read").getAsBoolean()) {
					count++;
				}
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("aboutMeNum", count);
			return answer;
		});
	}

	private static final Comparator<JsonObject> NEWEST_FIRST = Comparator
			.comparingLong((JsonObject row) -> row.get("time").getAsLong())
			.thenComparingInt(row -> row.get("id").getAsInt()).reversed();

	/** A page of posts, newest first, as the viewer (baseInfo's user) sees them. */
	private static JsonObject showList(Store store, Request request, Predicate<JsonObject> filter, int size) {
		List<JsonObject> posts = new ArrayList<JsonObject>();
		for (JsonObject post : store.table("timeMessages")) {
			if (filter.test(post)) {
				posts.add(post);
			}
		}
		posts.sort(NEWEST_FIRST);
		JsonArray list = new JsonArray();
		for (JsonElement post : Store.page(posts, request.integer("page"), size)) {
			list.add(shown(store, post.getAsJsonObject(), request.userId()));
		}
		JsonObject answer = new JsonObject();
		answer.add("showList", list);
		return answer;
	}

	/** A post with its like count and whether the viewer liked it. */
	private static JsonObject shown(Store store, JsonObject post, int viewer) {
		JsonObject shown = post.deepCopy();
		int mid = post.get("id").getAsInt();
		int count = 0;
		for (JsonObject like : store.table("timeAgrees")) {
			if (like.get("mid").getAsInt() == mid) {
				count++;
			}
		}
		shown.addProperty("messagesAgreenum", count);
		shown.addProperty("isAgree", agree(store, mid, viewer) == null ? 0 : 1);
		if (!shown.has("timeMachineList")) {
			shown.add("timeMachineList", new JsonArray());
		}
		return shown;
	}

	/** A like or comment row as CTimeArgeeOrPLVO: its id, who, their name and icon, the text and time. */
	private static JsonObject person(Store store, JsonObject row, String info) {
		JsonObject user = store.find("users", "uid", row.get("uid").getAsInt());
		JsonObject vo = new JsonObject();
		vo.add("id", row.get("id"));
		vo.add("uid", row.get("uid"));
		vo.addProperty("userName", name(user));
		vo.add("iconPath", user == null ? null : user.get("iconPath"));
		vo.addProperty("info", info);
		vo.add("time", row.get("time"));
		return vo;
	}

	/** Tells user uid what fromUid did to a post, unless uid did it. */
	private static void tell(Store store, int uid, int fromUid, JsonObject post, int type, JsonObject ref,
			String pContent) {
		if (uid == fromUid) {
			return;
		}
		JsonObject row = new JsonObject();
		row.addProperty("id", store.nextId());
		row.addProperty("uid", uid);
		row.addProperty("fromUid", fromUid);
		row.add("mid", post.get("id"));
		row.addProperty("type", type);
		row.add("ref", ref.get("id"));
		row.add("info", ref.get("info"));
		row.addProperty("pContent", pContent);
		row.add("time", ref.get("time"));
		row.addProperty("read", false);
		store.table("timeAboutMe").add(row);
	}

	/** Takes back what tell wrote about a like or comment that is gone. */
	private static void forget(Store store, JsonObject ref) {
		store.table("timeAboutMe").removeIf(row -> row.get("ref").equals(ref.get("id")));
	}

	private static JsonObject agree(Store store, int mid, int uid) {
		for (JsonObject like : store.table("timeAgrees")) {
			if (like.get("mid").getAsInt() == mid && like.get("uid").getAsInt() == uid) {
				return like;
			}
		}
		return null;
	}

	private static JsonObject post(Store store, Integer id) {
		JsonObject post = store.find("timeMessages", "id", id);
		if (post == null) {
			throw new Refusal("时光机不存在");
		}
		return post;
	}

	private static JsonObject user(Store store, Integer uid) {
		JsonObject user = store.find("users", "uid", uid);
		if (user == null) {
			throw new Refusal("用户不存在");
		}
		return user;
	}

	/** The name the app shows: the nickname, else the user name. */
	private static String name(JsonObject user) {
		if (user == null) {
			return null;
		}
		JsonElement nick = user.get("usernameY");
		return nick != null && !nick.isJsonNull() && !nick.getAsString().isEmpty() ? nick.getAsString()
				: user.get("username").getAsString();
	}
}
