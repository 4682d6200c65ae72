/*
 * Part of the backend stand-in (stubs/): the actions for teams: list, schools, create and edit, detail, members, join and leave, photos.
 *
 * Tables (owner: teams; other areas read them in these shapes):
 *  - "teams": one row a team, the fields of CTeamListVO and CTeamVO as the app sends them when it
 *    creates the team: id, teamName, iconPath, iconUrl, slogan, playing, matching (false), captainId
 *    (the creator's uid), captainName, createuser (= captainName), phone, sportsType (BSLX_/YDLX_ code),
 *    often, club, other, kind, university, hospital, department, province, provinceMeaning, city,
 *    cityMeaning, area, areaMeaning ("" when not given), introduce, longitude, latitude.
 *    Answers add distance (km, from the request's longitude/latitude) and memberNum.
 *  - "teamMembers": one row a member, CPlayerVO without its userDto: id, teamId, uid. The captain
 *    is a member too (his row is written with the team). Answers add userDto from "users".
 *  - "teamApplies": a join request waiting for the captain: id, teamId, userId, userName.
 *  - "teamPhotos": CYzFileVO rows (id, uid, type "TEAMLIST_SHOW", path, filename, filenameExt) plus teamId.
 *    The app deletes one with SDS_DELETE_PLAY_SHOW {id} (plays), which is to remove it here too.
 *  - "messages" (owner: friends): a join request writes a CMsgCenterVO row for the captain:
 *    id, recipient (captain uid), source (applicant uid), userName, icon, content, type "4",
 *    jump (the teamApplies id as text, which the message centre's agree sends back as id).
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

class TeamActions {

	static final int PAGE_SIZE = 10;
	static final int MAX_PHOTOS = 5;

	static void register(Map<String, Action> actions) {
		// The team list: keyword (team name or slogan), school and sport filter; sort "1" nearest
		// first (teams without a place last), otherwise newest first; pages of PAGE_SIZE.
		actions.put("SDS_TEAM_GET_TEAM_LIST", (store, request) -> {
			String keyword = request.str("keywordSearch");
			String university = request.str("university");
			String sport = request.str("sportsType");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject team : store.table("teams")) {
				if (!empty(keyword) && !text(team, "teamName").contains(keyword)
						&& !text(team, "slogan").contains(keyword)) {
					continue;
				}
				if (!empty(university) && !university.equals(text(team, "university"))) {
					continue;
				}
				if (!empty(sport) && !sport.equals(text(team, "sportsType"))) {
					continue;
				}
				rows.add(answer(store, team, request));
			}
			if ("1".equals(request.str("sort"))) {
				rows.sort(Comparator.comparingDouble(team -> team.has("distance")
						? team.get("distance").getAsDouble() : Double.MAX_VALUE));
			} else {
				rows.sort(Comparator.comparingInt((JsonObject team) -> team.get("id").getAsInt()).reversed());
			}
			JsonObject answer = new JsonObject();
			answer.add("teamList", Store.page(rows, request.integer("page"), PAGE_SIZE));
			return answer;
		});

		// The hot schools of the filter screen, from the seed.
		actions.put("SDS_TEAM_GET_UNIVERSITY_LIST", (store, request) -> {
			JsonObject answer = new JsonObject();
			answer.add("result", store.seed.getAsJsonArray("universities").deepCopy());
			return answer;
		});

		// Creates a team (CreateTeamActivity sends personal.CTeamParam, CreateArmyActivity
		// CTeamDBParam): the signed-in user becomes its captain and first member.
		actions.put("SDS_PERSONAL_ADD_TEAM", (store, request) -> {
			JsonObject user = request.user(store);
			if (request.integer("uid") == null || request.integer("uid") != request.userId()) {
				throw new Refusal("只能为自己创建队伍");
			}
			if (empty(request.str("teamName"))) {
				throw new Refusal("请输入您的队伍名称");
			}
			if (empty(request.str("sportsType"))) {
				throw new Refusal("请选择您的运动类型");
			}
			JsonObject team = request.param.deepCopy();
			team.remove("baseInfo");
			team.remove("uid");
			int id = store.nextId();
			team.addProperty("id", id);
			team.addProperty("captainId", request.userId());
			if (empty(request.str("captainName"))) {
				team.addProperty("captainName", name(user));
			}
			team.addProperty("createuser", text(team, "captainName"));
			team.addProperty("playing", false);
			team.addProperty("matching", false);
			for (String field : new String[] { "provinceMeaning", "cityMeaning" }) {
				if (!team.has(field)) {
					team.addProperty(field, "");
				}
			}
			if (team.has("lmodifyuser")) {
				team.add("introduce", team.remove("lmodifyuser"));
			}
			store.table("teams").add(team);
			addMember(store, id, request.userId());
			return new JsonObject();
		});

		// Edits a team: the captain's new values replace the stored ones.
		actions.put("SDS_GET_TEAM_MODIFYTEAM", (store, request) -> {
			JsonObject team = captainsTeam(store, request, request.integer("id"));
			if (empty(request.str("teamName"))) {
				throw new Refusal("请输入您的队伍名称");
			}
			for (Map.Entry<String, JsonElement> entry : request.param.entrySet()) {
				String field = entry.getKey();
				if (!field.equals("baseInfo") && !field.equals("id") && !field.equals("uid")) {
					team.add(field, entry.getValue().deepCopy());
				}
			}
			team.addProperty("createuser", text(team, "captainName"));
			return new JsonObject();
		});

		// The team, its photos and the viewer's status: "1" none, "2" applied, "3" member.
		actions.put("SDS_GET_TEAM_DETAIL", (store, request) -> {
			JsonObject team = team(store, request.integer("id"));
			Integer viewer = request.integer("userId");
			String status = "1";
			if (member(store, team, viewer) != null) {
				status = "3";
			} else if (apply(store, team, viewer) != null) {
				status = "2";
			}
			JsonObject answer = new JsonObject();
			answer.add("teamDetail", answer(store, team, request));
			answer.add("teamListShow", photos(store, team));
			answer.addProperty("status", status);
			return answer;
		});

		actions.put("SDS_GET_TEAM_MEMBERS", (store, request) -> {
			JsonObject team = team(store, request.integer("teamId"));
			JsonArray players = new JsonArray();
			for (JsonObject member : store.table("teamMembers")) {
				if (member.get("teamId").getAsInt() == team.get("id").getAsInt()) {
					JsonObject player = member.deepCopy();
					player.remove("uid");
					player.add("userDto", userDto(store, member.get("uid").getAsInt()));
					players.add(player);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("playerList", players);
			return answer;
		});

		// A join request from the team detail or from the personal centre's join tab.
		Action join = (store, request) -> {
			JsonObject user = request.user(store);
			if (request.integer("userId") == null || request.integer("userId") != request.userId()) {
				throw new Refusal("只能为自己申请加入");
			}
			JsonObject team = team(store, request.integer("teamId"));
			if (member(store, team, request.userId()) != null) {
				throw new Refusal("您已经是该战队的成员");
			}
			if (apply(store, team, request.userId()) != null) {
				throw new Refusal("您已经申请过了，请等待队长同意");
			}
			JsonObject apply = new JsonObject();
			apply.addProperty("id", store.nextId());
			apply.addProperty("teamId", team.get("id").getAsInt());
			apply.addProperty("userId", request.userId());
			apply.addProperty("userName", name(user));
			store.table("teamApplies").add(apply);
			JsonObject message = new JsonObject();
			message.addProperty("id", store.nextId());
			message.addProperty("recipient", team.get("captainId").getAsInt());
			message.addProperty("source", request.userId());
			message.addProperty("userName", name(user));
			message.addProperty("icon", text(user, "iconPath"));
			message.addProperty("content", "申请加入战队" + text(team, "teamName"));
			message.addProperty("type", "4");
			message.addProperty("jump", apply.get("id").getAsString());
			store.table("messages").add(message);
			return new JsonObject();
		};
		actions.put("SDS_TEAM_APPLY_JOINTEAM", join);
		actions.put("SDS_PERSONAL_JOIN_TEAM", join);

		// The captain agrees to a join request (id = the message's jump): the user becomes a member.
		actions.put("SDS_GET_TEAM_AGREE_ATTEND_TEAM", (store, request) -> {
			request.user(store);
			JsonObject apply = store.find("teamApplies", "id", request.str("id"));
			if (apply == null) {
				throw new Refusal("该申请不存在");
			}
			JsonObject team = captainsTeam(store, request, apply.get("teamId").getAsInt());
			store.table("teamApplies").remove(apply);
			store.table("messages").removeIf(message -> "4".equals(text(message, "type"))
					&& request.str("id").equals(text(message, "jump")));
			addMember(store, team.get("id").getAsInt(), apply.get("userId").getAsInt());
			return new JsonObject();
		});

		// A member leaves, or the captain removes a member; the captain himself cannot leave.
		actions.put("SDS_TEAM_DELETE_EXIT", (store, request) -> {
			request.user(store);
			JsonObject team = team(store, request.integer("teamId"));
			Integer userId = request.integer("userId");
			int captain = team.get("captainId").getAsInt();
			if (userId == null || (userId != request.userId() && captain != request.userId())) {
				throw new Refusal("只有队长可以移除队员");
			}
			if (userId == captain) {
				throw new Refusal("队长不能退出战队");
			}
			JsonObject member = member(store, team, userId);
			if (member == null) {
				throw new Refusal("该用户不是战队成员");
			}
			store.table("teamMembers").remove(member);
			return new JsonObject();
		});

		// Dissolves a team, by its captain: the team, its members, requests and photos go.
		actions.put("SDS_GET_DELETE_TEAM", (store, request) -> {
			JsonObject team = captainsTeam(store, request, request.integer("id"));
			int id = team.get("id").getAsInt();
			store.table("teams").remove(team);
			for (String table : new String[] { "teamMembers", "teamApplies", "teamPhotos" }) {
				store.table(table).removeIf(row -> row.get("teamId").getAsInt() == id);
			}
			return new JsonObject();
		});

		// The user's teams (captain or member), by sport and by a name search.
		actions.put("SDS_PERSONAL_GET_TEAM_LIST", (store, request) -> personalTeams(store, request, true));

		// The personal centre's join tab: teams the user is neither in nor waiting for.
		actions.put("SDS_PERSONAL_GET_APPLY_LIST", (store, request) -> personalTeams(store, request, false));

		// Stores the uploaded pictures as team photos (5 at most) and answers all of them.
		actions.put("SDS_UPLOAD_TEAM_PICLIST", (store, request) -> {
			request.user(store);
			JsonObject team = team(store, request.integer("typeId"));
			if (member(store, team, request.userId()) == null) {
				throw new Refusal("只有战队成员可以上传晒图");
			}
			JsonArray pics = request.param.has("pics") ? request.param.getAsJsonArray("pics") : new JsonArray();
			if (pics.size() == 0) {
				throw new Refusal("请选择要上传的图片");
			}
			if (photos(store, team).size() + pics.size() > MAX_PHOTOS) {
				throw new Refusal("最多只能上传" + MAX_PHOTOS + "张晒图");
			}
			for (JsonElement element : pics) {
				JsonObject pic = element.getAsJsonObject();
				JsonObject photo = new JsonObject();
				photo.addProperty("id", store.nextId());
				photo.addProperty("uid", request.userId());
				photo.addProperty("type", "TEAMLIST_SHOW");
				photo.addProperty("path", text(pic, "path"));
				photo.addProperty("filename", text(pic, "filename"));
				photo.addProperty("filenameExt", text(pic, "filenameExt"));
				photo.addProperty("teamId", team.get("id").getAsInt());
				store.table("teamPhotos").add(photo);
			}
			JsonObject answer = new JsonObject();
			answer.add("teamListShow", photos(store, team));
			return answer;
		});
	}

	private static JsonObject personalTeams(Store store, Request request, boolean mine) {
		Integer uid = request.integer("uid");
		if (uid == null || store.find("users", "uid", uid) == null) {
			throw new Refusal("用户不存在");
		}
		String sport = request.str("sportsType");
		String search = request.str("introduce");
		JsonArray teams = new JsonArray();
		for (JsonObject team : store.table("teams")) {
			boolean in = member(store, team, uid) != null;
			if (mine != in || (!mine && apply(store, team, uid) != null)) {
				continue;
			}
			if (!empty(sport) && !sport.equals(text(team, "sportsType"))) {
				continue;
			}
			if (!empty(search) && !text(team, "teamName").contains(search)) {
				continue;
			}
			teams.add(answer(store, team, request));
		}
		JsonObject answer = new JsonObject();
		answer.add("teamList", teams);
		answer.add("applyTeamsList", new JsonArray());
		return answer;
	}

	/** A team row as answered: with its member count and, when the request has a place, its distance. */
	private static JsonObject answer(Store store, JsonObject team, Request request) {
		JsonObject row = team.deepCopy();
		int members = 0;
		for (JsonObject member : store.table("teamMembers")) {
			if (member.get("teamId").getAsInt() == team.get("id").getAsInt()) {
				members++;
			}
		}
		row.addProperty("memberNum", String.valueOf(members));
		Double longitude = request.dbl("longitude");
		Double latitude = request.dbl("latitude");
		if (longitude != null && latitude != null && team.has("longitude") && team.has("latitude")) {
			row.addProperty("distance", String.valueOf(Store.distanceKm(latitude, longitude,
					team.get("latitude").getAsDouble(), team.get("longitude").getAsDouble())));
		}
		return row;
	}

	private static JsonArray photos(Store store, JsonObject team) {
		JsonArray photos = new JsonArray();
		for (JsonObject photo : store.table("teamPhotos")) {
			if (photo.get("teamId").getAsInt() == team.get("id").getAsInt()) {
				photos.add(photo);
			}
		}
		return photos;
	}

	private static JsonObject team(Store store, Integer id) {
		JsonObject team = store.find("teams", "id", id);
		if (team == null) {
			throw new Refusal("战队不存在");
		}
		return team;
	}

	/** The team, when the signed-in user is its captain. */
	private static JsonObject captainsTeam(Store store, Request request, Integer id) {
		request.user(store);
		JsonObject team = team(store, id);
		if (team.get("captainId").getAsInt() != request.userId()) {
			throw new Refusal("只有队长可以管理战队");
		}
		return team;
	}

	private static JsonObject member(Store store, JsonObject team, Integer uid) {
		for (JsonObject member : store.table("teamMembers")) {
			if (member.get("teamId").getAsInt() == team.get("id").getAsInt() && uid != null
					&& member.get("uid").getAsInt() == uid) {
				return member;
			}
		}
		return null;
	}

	private static JsonObject apply(Store store, JsonObject team, Integer uid) {
		for (JsonObject apply : store.table("teamApplies")) {
			if (apply.get("teamId").getAsInt() == team.get("id").getAsInt() && uid != null
					&& apply.get("userId").getAsInt() == uid) {
				return apply;
			}
		}
		return null;
	}

	private static void addMember(Store store, int teamId, int uid) {
		JsonObject member = new JsonObject();
		member.addProperty("id", store.nextId());
		member.addProperty("teamId", teamId);
		member.addProperty("uid", uid);
		store.table("teamMembers").add(member);
	}

	/** A member's CUserVO from his user row. */
	private static JsonObject userDto(Store store, int uid) {
		JsonObject user = store.find("users", "uid", uid);
		JsonObject dto = new JsonObject();
		dto.addProperty("uid", uid);
		if (user != null) {
			dto.addProperty("userName", name(user));
			for (String field : new String[] { "iconPath", "age", "sign", "genderName", "loveSports" }) {
				if (user.has(field)) {
					dto.add(field, user.get(field));
				}
			}
		}
		return dto;
	}


	/** The name the app shows for a user: nickname, profile name, or account name. */
	private static String name(JsonObject user) {
		for (String field : new String[] { "usernameY", "userName", "username" }) {
			if (!empty(text(user, field))) {
				return text(user, field);
			}
		}
		return "";
	}

	private static String text(JsonObject row, String field) {
		return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
	}

	private static boolean empty(String value) {
		return value == null || value.trim().isEmpty();
	}
}
