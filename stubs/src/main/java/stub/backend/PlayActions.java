/*
 * Part of the backend stand-in (stubs/): the actions for plays ("fight" posts): list, launch, detail, likes, comments, replies, challenges, photos.
 * Also the people around a play: regions and sport types, a user's profile, friends, invitations and pushes.
 * Tables: plays (CPlayApplyVO rows), playReplies (CPlayReplyVO + playId, type), playInteracts
 * (CPlayInteractVO + type HDLX_0001 like / HDLX_0002 comment / HDLX_0003 reply), playShows
 * (CYzFileVO + typeId), friends ({uid, fuid}: one row each way), invitations, pushes.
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

/**
 * Puts handlers for plays, their likes, comments, challenges and photos, and for regions, sport
 * types, profiles, friends, invitations and pushes into the action map by name. Each handler gets
 * the shared Store and the Request, finds the caller through request.user where it needs one,
 * refuses bad input by throwing Refusal, and changes the store's in-memory rows in place. Likes,
 * comments and replies share one table and differ by type. A reply points at its parent through
 * parentId, so deleting a comment recurses through the replies under it. Plays leave through
 * playVO, which adds live counts and, when a point is given, the distance in kilometres rounded to
 * two places.
 */
class PlayActions {

	static final int PAGE_SIZE = 10;
	static final int MAX_SHOWS = 5;
	static final String LIKE = "HDLX_0001", COMMENT = "HDLX_0002", REPLY = "HDLX_0003";

	/** Fields of a play the app sends on launch and edit (CPlayApplyParam), kept as they come. */
	static final String[] PLAY_FIELDS = { "title", "sportsType", "sportsTypeMeaning", "city", "cityMeaning",
			"applyLimit", "introduce", "playTime", "remarksTime", "remarksFee", "remarksType", "mobile",
			"venuesName", "path", "color" };

	static void register(Map<String, Action> actions) {
		actions.put("SDS_COMMON_GET_REGIONS", PlayActions::regions);
		actions.put("SDS_COMMON_GET_SPORTTYPE_LIST", PlayActions::sportTypes);

		actions.put("SDS_PLAY_ADD_APPLY", PlayActions::addPlay);
		actions.put("SDS_PLAY_UPDATE_PLAYAPPLY", PlayActions::updatePlay);
		actions.put("SDS_PLAY_GET_APPLY_LIST", PlayActions::playList);
		actions.put("SDS_PLAY_GET_APPLY_DETAIL", PlayActions::playDetail);
		actions.put("SDS_UPDATE_PLAY_APPLY", (store, request) -> {
			JsonObject play = ownPlay(store, request, request.integer("id"));
			play.addProperty("results", request.str("results"));
			return new JsonObject();
		});
		actions.put("SDS_DELETE_PLAY_APPLYS", (store, request) -> {
			JsonObject play = ownPlay(store, request, request.integer("id"));
			int id = play.get("id").getAsInt();
			store.table("plays").remove(play);
			store.table("playReplies").removeIf(row -> row.get("playId").getAsInt() == id);
			store.table("playInteracts").removeIf(row -> row.get("playId").getAsInt() == id);
			store.table("playShows").removeIf(row -> row.get("typeId").getAsInt() == id);
			return new JsonObject();
		});

		actions.put("SDS_PLAY_ADD_INTERACT", PlayActions::addInteract);
		actions.put("SDS_PLAY_DELETE_INTERACT", (store, request) -> {
			JsonObject user = request.user(store);
			JsonObject row = store.find("playInteracts", "id", request.integer("id"));
			if (row == null) {
				throw new Refusal("该评论不存在");
			}
			if (row.get("userId").getAsInt() != uid(user)) {
				throw new Refusal("只能删除自己的评论");
			}
			removeThread(store, row.get("id").getAsInt());
			return new JsonObject();
		});
		// Replies to the viewer's comments on a play, by others, newest first.
		actions.put("SDS_PLAY_ABOUTME_PL", (store, request) -> {
			JsonObject user = request.user(store);
			play(store, request.integer("playId"));
			JsonArray about = new JsonArray();
			for (JsonObject row : interacts(store, request.integer("playId"), REPLY)) {
				JsonObject parent = store.find("playInteracts", "id", row.get("parentId").getAsInt());
				if (parent != null && parent.get("userId").getAsInt() == uid(user) && row.get("userId").getAsInt() != uid(user)) {
					about.add(row);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("aboutMeInteracts", about);
			return answer;
		});

		actions.put("SDS_PLAY_ADD_REPLY", PlayActions::addReply);
		actions.put("SDS_PLAY_CANCEL_REPLAY", (store, request) -> removeOwnReply(store, request));
		actions.put("SDS_DELETE_PLAY_REPLY", (store, request) -> removeOwnReply(store, request));
		actions.put("SDS_PERSONAL_GET_PLAY_LIST", (store, request) -> {
			JsonObject user = request.user(store);
			int uid = request.integer("uid") == null ? uid(user) : request.integer("uid");
			Double lat = request.dbl("latitude"), lng = request.dbl("longitude");
			String sport = request.str("sportsType"), name = request.str("introduce");
			JsonArray applies = new JsonArray();
			for (JsonObject play : newestFirst(store.table("plays"))) {
				if (play.get("uid").getAsInt() == uid && (blank(sport) || sport.equals(text(play, "sportsType")))
						&& (blank(name) || (text(play, "title") + " " + text(play, "introduce")).contains(name))) {
					applies.add(playVO(store, play, lat, lng));
				}
			}
			JsonArray replies = new JsonArray();
			for (JsonObject reply : newestFirst(store.table("playReplies"))) {
				if (reply.get("uid").getAsInt() == uid) {
					JsonObject vo = reply.deepCopy();
					vo.add("apply", playVO(store, store.find("plays", "id", reply.get("playId").getAsInt()), lat, lng));
					replies.add(vo);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("applyList", applies);
			answer.add("replyList", replies);
			return answer;
		});

		actions.put("SDS_INSERT_PLAY_SHOWS", (store, request) -> {
			JsonArray pics = request.param.has("pics") ? request.param.getAsJsonArray("pics") : new JsonArray();
			if (pics.size() == 0) {
				throw new Refusal("请选择图片");
			}
			List<JsonObject> files = new ArrayList<JsonObject>();
			pics.forEach(pic -> files.add(pic.getAsJsonObject()));
			return addShows(store, request, request.integer("typeId"), files);
		});
		actions.put("SDS_INSERT_PLAY_SHOW", (store, request) -> {
			List<JsonObject> files = new ArrayList<JsonObject>();
			files.add(request.param);
			return addShows(store, request, request.integer("typeId"), files);
		});
		// A play's photo, by the play's owner, or a team's photo (teams' "teamPhotos"), by its captain.
		actions.put("SDS_DELETE_PLAY_SHOW", (store, request) -> {
			JsonObject user = request.user(store);
			JsonObject show = store.find("playShows", "id", request.integer("id"));
			JsonObject teamPhoto = store.find("teamPhotos", "id", request.integer("id"));
			if (show == null && teamPhoto != null) {
				JsonObject team = store.find("teams", "id", teamPhoto.get("teamId").getAsInt());
				if (team == null || !has(team, "captainId") || team.get("captainId").getAsInt() != uid(user)) {
					throw new Refusal("只有队长可以删除战队的图片");
				}
				store.table("teamPhotos").remove(teamPhoto);
				return new JsonObject();
			}
			if (show == null) {
				throw new Refusal("该图片不存在");
			}
			JsonObject play = store.find("plays", "id", show.get("typeId").getAsInt());
			if (play == null || play.get("uid").getAsInt() != uid(user)) {
				throw new Refusal("只能删除自己约战的图片");
			}
			store.table("playShows").remove(show);
			return new JsonObject();
		});

		actions.put("SDS_PERSONAL_GET_DATA", PlayActions::personal);
		actions.put("SDS_FRIEND_ADD_FRIEND", (store, request) -> {
			JsonObject user = request.user(store);
			JsonObject friend = user(store, request.integer("fuid"));
			if (friend == null) {
				throw new Refusal("该用户不存在");
			}
			if (uid(friend) == uid(user)) {
				throw new Refusal("不能添加自己为好友");
			}
			if (isFriend(store, uid(user), uid(friend))) {
				throw new Refusal("你们已经是好友了");
			}
			for (int[] pair : new int[][] { { uid(user), uid(friend) }, { uid(friend), uid(user) } }) {
				JsonObject row = new JsonObject();
				row.addProperty("uid", pair[0]);
				row.addProperty("fuid", pair[1]);
				row.addProperty("createTime", System.currentTimeMillis());
				store.table("friends").add(row);
			}
			return new JsonObject();
		});
		actions.put("SDS_DELETE_FRIEND", (store, request) -> {
			JsonObject user = request.user(store);
			Integer fuid = request.integer("fuid");
			if (fuid == null || !isFriend(store, uid(user), fuid)) {
				throw new Refusal("你们还不是好友");
			}
			store.table("friends").removeIf(row -> row.get("uid").getAsInt() == uid(user) && row.get("fuid").getAsInt() == fuid
					|| row.get("uid").getAsInt() == fuid && row.get("fuid").getAsInt() == uid(user));
			return new JsonObject();
		});
		actions.put("SDS_PERSONAL_GET_FRIEND_LIST", (store, request) -> {
			JsonObject user = request.user(store);
			int uid = request.integer("uid") == null ? uid(user) : request.integer("uid");
			JsonArray list = new JsonArray();
			for (JsonObject row : store.table("friends")) {
				JsonObject friend = row.get("uid").getAsInt() == uid ? user(store, row.get("fuid").getAsInt()) : null;
				if (friend != null) {
					JsonObject vo = copy(friend, "uid", "iconPath", "gender", "genderName", "age", "sign", "loveSports",
							"loveSportsMeaning");
					vo.addProperty("userName", name(friend));
					vo.addProperty("isFriend", "1");
					list.add(vo);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("friendList", list);
			return answer;
		});
		actions.put("SDS_PERSONL_INVITEFRIEND", (store, request) -> {
			JsonObject user = request.user(store);
			JsonArray list = request.param.has("list") ? request.param.getAsJsonArray("list") : new JsonArray();
			if (list.size() == 0) {
				throw new Refusal("请选择要邀请的好友");
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement element : list) {
				JsonObject invite = element.getAsJsonObject();
				if (!has(invite, "fuid") || !isFriend(store, uid(user), invite.get("fuid").getAsInt())) {
					throw new Refusal("只能邀请好友");
				}
				if (!has(invite, "relationId")) {
					throw new Refusal("邀请的内容不存在");
				}
				JsonObject row = invite.deepCopy();
				row.addProperty("id", store.nextId());
				row.addProperty("uid", uid(user));
				rows.add(row);
			}
			store.table("invitations").addAll(rows);
			return new JsonObject();
		});
		// The push service is not reached: the push each recipient would get is kept.
		actions.put("SDS_XG_PUSH_MSG", (store, request) -> {
			JsonObject user = request.user(store);
			String ids = request.str("idStr");
			if (ids == null || ids.trim().isEmpty()) {
				throw new Refusal("没有接收人");
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (String id : ids.split(",")) {
				if (user(store, Integer.valueOf(id.trim())) == null) {
					throw new Refusal("该用户不存在");
				}
				JsonObject push = new JsonObject();
				push.addProperty("id", store.nextId());
				push.addProperty("sender", uid(user));
				push.addProperty("recipient", Integer.valueOf(id.trim()));
				push.addProperty("title", request.str("title"));
				push.addProperty("message", request.str("message"));
				push.addProperty("time", System.currentTimeMillis());
				rows.add(push);
			}
			store.table("pushes").addAll(rows);
			return new JsonObject();
		});
	}

	// ---- regions and sport types (seeded in common.json) ----

	/** The regions under the given one (the root 1 when none is given), as CRegionVO. */
	static JsonObject regions(Store store, Request request) {
		int parent = request.integer("regionId") == null ? 1 : request.integer("regionId");
		if (store.find("regions", "regionId", parent) == null) {
			throw new Refusal("该地区不存在");
		}
		JsonArray list = new JsonArray();
		for (JsonObject row : store.table("regions")) {
			if (has(row, "parentId") && row.get("parentId").getAsInt() == parent) {
				JsonObject vo = new JsonObject();
				vo.add("regionid", row.get("regionId"));
				vo.add("regionname", row.get("regionName"));
				list.add(vo);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("regionsList", list);
		return answer;
	}

	/** The entries under parentCode (the sport types YDLX_0000 when none is given), as CDdinfoVO. */
	static JsonObject sportTypes(Store store, Request request) {
		String parent = blank(request.str("parentCode")) ? "YDLX_0000" : request.str("parentCode");
		JsonArray list = new JsonArray();
		for (JsonObject row : store.table("sportTypes")) {
			if (parent.equals(text(row, "parentCode"))) {
				list.add(copy(row, "sysCode", "sysName"));
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("sportsType", list);
		return answer;
	}

	// ---- plays ----

	static JsonObject addPlay(Store store, Request request) {
		JsonObject user = request.user(store);
		if (request.integer("uid") == null || request.integer("uid") != uid(user)) {
			throw new Refusal("只能以自己的身份发起约战");
		}
		for (String field : new String[] { "title", "sportsType", "playTime", "mobile" }) {
			if (blank(request.str(field))) {
				throw new Refusal("约战信息不完整：" + field);
			}
		}
		JsonObject play = new JsonObject();
		play.addProperty("id", store.nextId());
		play.addProperty("uid", uid(user));
		play.addProperty("username", name(user));
		play.addProperty("userAccount", String.valueOf(uid(user)));
		play.add("userLogoPath", user.get("iconPath"));
		play.add("gender", user.get("gender"));
		play.add("birthday", user.get("birthday"));
		play.add("loveSports", user.get("loveSports"));
		play.addProperty("results", "");
		play.addProperty("createTime", System.currentTimeMillis());
		setPlayFields(store, play, request);
		store.table("plays").add(play);
		// the friends picked on the launch screen are invited to the play
		String friends = request.str("friendIdStr");
		for (String fuid : blank(friends) ? new String[0] : friends.split(",")) {
			if (isFriend(store, uid(user), Integer.parseInt(fuid.trim()))) {
				JsonObject invite = new JsonObject();
				invite.addProperty("id", store.nextId());
				invite.addProperty("uid", uid(user));
				invite.addProperty("fuid", Integer.parseInt(fuid.trim()));
				invite.addProperty("type", "1");
				invite.add("relationId", play.get("id"));
				store.table("invitations").add(invite);
			}
		}
		return new JsonObject();
	}

	/** Changes only the fields the app sent, on the user's own play. */
	static JsonObject updatePlay(Store store, Request request) {
		JsonObject play = ownPlay(store, request, request.integer("id"));
		for (String field : new String[] { "title", "sportsType", "playTime" }) {
			if (request.str(field) != null && blank(request.str(field))) {
				throw new Refusal("约战信息不完整：" + field);
			}
		}
		setPlayFields(store, play, request);
		return new JsonObject();
	}

	static void setPlayFields(Store store, JsonObject play, Request request) {
		for (String field : PLAY_FIELDS) {
			if (request.str(field) != null) {
				play.addProperty(field, request.str(field));
			}
		}
		for (String field : new String[] { "latitude", "longitude" }) {
			String value = request.str(field);
			if (value != null && !value.isEmpty() && !"null".equals(value)) {
				play.addProperty(field, Double.valueOf(value));
			}
		}
		if (request.str("sportsType") != null && request.str("sportsTypeMeaning") == null) {
			JsonObject type = store.find("sportTypes", "sysCode", request.str("sportsType"));
			play.add("sportsTypeMeaning", type == null ? null : type.get("sysName"));
		}
		if (request.str("city") != null && request.str("cityMeaning") == null) {
			JsonObject city = store.find("regions", "regionId", request.str("city"));
			play.add("cityMeaning", city == null ? null : city.get("regionName"));
		}
	}

	/**
	 * Filters by sport, city and keyword; sort "1" orders by distance from the given point
	 * (plays without a place last), else newest first; pages of PAGE_SIZE.
	 */
	static JsonObject playList(Store store, Request request) {
		String sport = request.str("sportsType"), city = request.str("city"), keyword = request.str("keyword");
		Double lat = request.dbl("latitude"), lng = request.dbl("longitude");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject play : newestFirst(store.table("plays"))) {
			if (!blank(sport) && !sport.equals(text(play, "sportsType"))) {
				continue;
			}
			if (!blank(city) && !"null".equals(city) && !city.equals(text(play, "city"))) {
				continue;
			}
			if (!blank(keyword) && !(text(play, "title") + " " + text(play, "introduce") + " "
					+ text(play, "venuesName")).contains(keyword)) {
				continue;
			}
			rows.add(playVO(store, play, lat, lng));
		}
		if ("1".equals(request.str("sort")) && lat != null && lng != null) {
			rows.sort(Comparator.comparingDouble(vo -> has(vo, "distance") ? vo.get("distance").getAsDouble() : Double.MAX_VALUE));
		}
		JsonObject answer = new JsonObject();
		answer.add("playApplyList", Store.page(rows, request.integer("page"), PAGE_SIZE));
		return answer;
	}

	static JsonObject playDetail(Store store, Request request) {
		JsonObject play = play(store, request.integer("id"));
		int id = play.get("id").getAsInt();
		Integer viewer = request.integer("uid");
		JsonObject answer = new JsonObject();
		answer.add("playApply", playVO(store, play, null, null));
		boolean replied = false;
		JsonArray replies = new JsonArray();
		for (JsonObject reply : store.table("playReplies")) {
			if (reply.get("playId").getAsInt() == id) {
				replies.add(reply);
				replied |= viewer != null && reply.get("uid").getAsInt() == viewer;
			}
		}
		answer.addProperty("isReply", replied);
		answer.addProperty("isFriend", viewer != null && isFriend(store, viewer, play.get("uid").getAsInt()));
		answer.add("playReplyList", replies);
		answer.add("praiseList", array(interacts(store, id, LIKE)));
		answer.add("msgList", array(interacts(store, id, COMMENT)));
		answer.add("replyMsgList", array(interacts(store, id, REPLY)));
		answer.add("playShowList", array(shows(store, id)));
		int about = 0;
		for (JsonObject row : interacts(store, id, REPLY)) {
			JsonObject parent = store.find("playInteracts", "id", row.get("parentId").getAsInt());
			if (viewer != null && parent != null && parent.get("userId").getAsInt() == viewer
					&& row.get("userId").getAsInt() != viewer) {
				about++;
			}
		}
		answer.addProperty("aboutMeNum", about);
		return answer;
	}

	/** A play as the app's CPlayApplyVO: the row with its counts, and its distance (km) from a given point. */
	static JsonObject playVO(Store store, JsonObject play, Double lat, Double lng) {
		JsonObject vo = play.deepCopy();
		int id = play.get("id").getAsInt();
		vo.remove("createTime");
		vo.remove("friendIdStr");
		vo.addProperty("applyCount", String.valueOf(store.table("playReplies").stream()
				.filter(row -> row.get("playId").getAsInt() == id).count()));
		vo.addProperty("praiseCount", String.valueOf(interacts(store, id, LIKE).size()));
		vo.addProperty("msgCount", String.valueOf(interacts(store, id, COMMENT).size()));
		if (lat != null && lng != null && has(play, "latitude") && has(play, "longitude")) {
			vo.addProperty("distance", String.valueOf(distanceKm(lat, lng, play.get("latitude").getAsDouble(),
					play.get("longitude").getAsDouble())));
		}
		return vo;
	}

	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		return Math.round(Store.distanceKm(lat1, lng1, lat2, lng2) * 100) / 100.0;
	}

	// ---- likes, comments and replies to comments ----

	static JsonObject addInteract(Store store, Request request) {
		JsonObject user = request.user(store);
		JsonObject play = play(store, request.integer("playId"));
		String type = request.str("type");
		int id = play.get("id").getAsInt();
		JsonObject row = new JsonObject();
		row.addProperty("id", store.nextId());
		row.addProperty("playId", id);
		row.addProperty("userId", uid(user));
		row.addProperty("userName", name(user));
		row.add("iconPath", user.get("iconPath"));
		row.addProperty("type", type);
		row.addProperty("interactTime", System.currentTimeMillis());
		JsonArray pics = new JsonArray();
		if (LIKE.equals(type)) {
			for (JsonObject like : interacts(store, id, LIKE)) {
				if (like.get("userId").getAsInt() == uid(user)) {
					throw new Refusal("你已经赞过了");
				}
			}
		} else if (COMMENT.equals(type) || REPLY.equals(type)) {
			JsonObject file = request.param.getAsJsonObject("file");
			if (file != null && file.has("pics")) {
				for (JsonElement pic : file.getAsJsonArray("pics")) {
					pics.add(storedFile(store, user, pic.getAsJsonObject(), "PLAY_COMMENT_SHOW"));
				}
			}
			if (blank(request.str("message")) && pics.size() == 0) {
				throw new Refusal("评论内容不能为空");
			}
			row.addProperty("message", request.str("message"));
			if (REPLY.equals(type)) {
				JsonObject parent = store.find("playInteracts", "id", request.integer("parentId"));
				if (parent == null || parent.get("playId").getAsInt() != id || LIKE.equals(text(parent, "type"))) {
					throw new Refusal("回复的评论不存在");
				}
				row.add("parentId", parent.get("id"));
				row.add("parentName", parent.get("userName"));
			}
		} else {
			throw new Refusal("未知的互动类型");
		}
		row.add("commentShowList", pics);
		store.table("playInteracts").add(row);
		JsonObject answer = new JsonObject();
		answer.add("list", row);
		return answer;
	}

	static List<JsonObject> interacts(Store store, int playId, String type) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : newestFirst(store.table("playInteracts"))) {
			if (row.get("playId").getAsInt() == playId && type.equals(text(row, "type"))) {
				rows.add(row);
			}
		}
		return rows;
	}

	// ---- challenges (replies to a play) ----

	/** Type "1": the user alone; "2": with typeId, a team the user captains. Once per user and play. */
	static JsonObject addReply(Store store, Request request) {
		JsonObject user = request.user(store);
		JsonObject play = play(store, request.integer("id"));
		int id = play.get("id").getAsInt();
		if (play.get("uid").getAsInt() == uid(user)) {
			throw new Refusal("不能应战自己的约战");
		}
		for (JsonObject reply : store.table("playReplies")) {
			if (reply.get("playId").getAsInt() == id && reply.get("uid").getAsInt() == uid(user)) {
				throw new Refusal("你已经应战过了");
			}
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("id", store.nextId());
		reply.addProperty("playId", id);
		reply.addProperty("uid", uid(user));
		reply.addProperty("username", name(user));
		reply.add("iconPath", user.get("iconPath"));
		reply.add("sportsType", play.get("sportsType"));
		String type = request.str("type") == null ? "1" : request.str("type");
		reply.addProperty("type", type);
		if ("2".equals(type)) {
			JsonObject team = store.find("teams", "id", request.integer("typeId"));
			if (team == null) {
				throw new Refusal("该战队不存在");
			}
			if (!has(team, "captainId") || team.get("captainId").getAsInt() != uid(user)) {
				throw new Refusal("只有队长可以带队应战");
			}
			reply.add("teamId", team.get("id"));
			reply.add("teamName", team.get("teamName"));
			reply.add("teamPath", team.get("iconPath"));
		} else if (!"1".equals(type)) {
			throw new Refusal("未知的应战方式");
		}
		store.table("playReplies").add(reply);
		return new JsonObject();
	}

	/** Removes a comment or reply with the replies to it and to those. */
	static void removeThread(Store store, int id) {
		for (JsonObject r : new ArrayList<JsonObject>(store.table("playInteracts"))) {
			if (has(r, "parentId") && r.get("parentId").getAsInt() == id) {
				removeThread(store, r.get("id").getAsInt());
			}
		}
		store.table("playInteracts").removeIf(r -> r.get("id").getAsInt() == id);
	}

	static JsonObject removeOwnReply(Store store, Request request) {
		JsonObject user = request.user(store);
		JsonObject reply = store.find("playReplies", "id", request.integer("id"));
		if (reply == null) {
			throw new Refusal("该应战不存在");
		}
		if (reply.get("uid").getAsInt() != uid(user)) {
			throw new Refusal("只能取消自己的应战");
		}
		store.table("playReplies").remove(reply);
		return new JsonObject();
	}

	// ---- photos on a play ----

	/** The play owner adds photos (uploaded before) to the play, at most MAX_SHOWS in all; answers all of them. */
	static JsonObject addShows(Store store, Request request, Integer playId, List<JsonObject> pics) {
		JsonObject play = ownPlay(store, request, playId);
		int id = play.get("id").getAsInt();
		if (shows(store, id).size() + pics.size() > MAX_SHOWS) {
			throw new Refusal("最多只能上传" + MAX_SHOWS + "张图片");
		}
		JsonObject user = request.user(store);
		for (JsonObject pic : pics) {
			JsonObject show = storedFile(store, user, pic, "PLAY_SHOW");
			show.addProperty("typeId", id);
			show.addProperty("time", System.currentTimeMillis());
			store.table("playShows").add(show);
		}
		JsonObject answer = new JsonObject();
		answer.add("playShowList", array(shows(store, id)));
		return answer;
	}

	static List<JsonObject> shows(Store store, int playId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : store.table("playShows")) {
			if (row.get("typeId").getAsInt() == playId) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** A file the app uploaded before (by its path), as CYzFileVO. */
	static JsonObject storedFile(Store store, JsonObject user, JsonObject pic, String type) {
		String path = text(pic, "path");
		if (blank(path) || store.file(path) == null) {
			throw new Refusal("图片未上传");
		}
		JsonObject file = new JsonObject();
		file.addProperty("id", store.nextId());
		file.addProperty("uid", uid(user));
		file.addProperty("type", type);
		file.addProperty("path", path);
		file.add("filename", pic.get("filename"));
		file.add("filenameExt", pic.get("filenameExt"));
		return file;
	}

	// ---- people ----

	/** The profile of uid as CPersonalVO; isFriend: whether the viewer fuid has uid as a friend. */
	static JsonObject personal(Store store, Request request) {
		JsonObject user = user(store, request.integer("uid"));
		if (user == null) {
			throw new Refusal("该用户不存在");
		}
		JsonObject personal = CommonActions.passport(user);
		personal.remove("username");
		personal.remove("usernameY");
		personal.addProperty("userName", name(user));
		// a user who has earned no points has 0
		if (!personal.has("integral")) {
			personal.addProperty("integral", 0);
		}
		JsonObject answer = new JsonObject();
		answer.add("personal", personal);
		Integer viewer = request.integer("fuid");
		answer.addProperty("isFriend", viewer != null && isFriend(store, viewer, uid(user)));
		return answer;
	}

	static boolean isFriend(Store store, int uid, int fuid) {
		for (JsonObject row : store.table("friends")) {
			if (row.get("uid").getAsInt() == uid && row.get("fuid").getAsInt() == fuid) {
				return true;
			}
		}
		return false;
	}

	// ---- helpers ----


	static JsonObject user(Store store, Integer uid) {
		return uid == null ? null : store.find("users", "uid", uid);
	}

	static int uid(JsonObject user) {
		return user.get("uid").getAsInt();
	}

	static String name(JsonObject user) {
		for (String field : new String[] { "userName", "usernameY", "username" }) {
			if (has(user, field) && !blank(user.get(field).getAsString())) {
				return user.get(field).getAsString();
			}
		}
		return String.valueOf(uid(user));
	}

	static JsonObject play(Store store, Integer id) {
		JsonObject play = id == null ? null : store.find("plays", "id", id);
		if (play == null) {
			throw new Refusal("该约战不存在");
		}
		return play;
	}

	static JsonObject ownPlay(Store store, Request request, Integer id) {
		JsonObject user = request.user(store);
		JsonObject play = play(store, id);
		if (play.get("uid").getAsInt() != uid(user)) {
			throw new Refusal("这不是你发起的约战");
		}
		return play;
	}

	static List<JsonObject> newestFirst(List<JsonObject> rows) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		sorted.sort(Comparator.comparingInt((JsonObject row) -> row.get("id").getAsInt()).reversed());
		return sorted;
	}

	static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		rows.forEach(array::add);
		return array;
	}

	static JsonObject copy(JsonObject row, String... fields) {
		JsonObject copy = new JsonObject();
		for (String field : fields) {
			if (has(row, field)) {
				copy.add(field, row.get(field));
			}
		}
		return copy;
	}

	static boolean has(JsonObject row, String field) {
		return row.has(field) && !row.get(field).isJsonNull();
	}

	static String text(JsonObject row, String field) {
		return has(row, field) ? row.get(field).getAsString() : "";
	}

	static boolean blank(String value) {
		return value == null || value.trim().isEmpty();
	}
}
