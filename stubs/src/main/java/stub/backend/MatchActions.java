/*
 * Part of the backend stand-in (stubs/): the actions for matches: list, detail, likes and comments, info pages, sign-ups, tickets, payments of sign-ups.
 *
 * Tables (owner: matches; other areas read them in these shapes):
 *  - "matches" (seed): CMatchVO rows. matchStatusCode "0" 即将开赛 / "1" 正在比赛 / "2" 比赛结束 (matchStatus
 *    holds the text, matchType the BSZT_ code), city a region id of "regions". registrationNumber is
 *    computed in answers: the people of the match's sign-ups.
 *  - "matchGroups" (seed): matchId, sysCode, sysName (the groups a sign-up picks as groupType).
 *  - "matchPics" (seed): CYzFileVO rows plus matchId.
 *  - "matchInteracts": CPlayInteractVO rows plus matchId and type (HDLX_0001 like, HDLX_0002 comment,
 *    HDLX_0003 reply with parentId).
 *  - "matchSignups": CMatchSignupInfoVO / CSignUpVO rows plus matchId, uid, orderId, teamName.
 *  - "matchOrders": COrderVO rows (orderType DDLX_0002, status DDZT_0001 unpaid) plus uid, matchId,
 *    signupId and tn (the payment serial the payment SDKs are handed).
 *  - "matchTickets": matchId, uid, ticketnumber.
 * Shared dictionaries in common.json: "regions" (regionId, regionName, parentId, level 0-3, initial
 * on provinces and cities), "sportTypes" and "dictionaries" (sysCode, sysName, parentCode).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stub.backend.BackendServer.Action;
import stub.backend.BackendServer.Refusal;
import stub.backend.BackendServer.Request;

class MatchActions {

	static final int PAGE_SIZE = 10;

	static void register(Map<String, Action> actions) {
		// 城市选择：省下的城市按首字母分组，每个城市带它的区
		actions.put("SDS_GET_CITY_SHOW", (store, request) -> {
			Map<String, JsonArray> byInitial = new TreeMap<String, JsonArray>();
			for (JsonObject city : store.table("regions")) {
				if (!city.has("level") || city.get("level").getAsInt() != 2) {
					continue;
				}
				JsonObject vo = new JsonObject();
				vo.addProperty("regionId", city.get("regionId").getAsString());
				vo.addProperty("regionName", city.get("regionName").getAsString());
				vo.addProperty("initial", city.get("initial").getAsString());
				JsonArray areas = new JsonArray();
				for (JsonObject area : store.table("regions")) {
					if (area.get("parentId").getAsInt() == city.get("regionId").getAsInt()) {
						JsonObject areaVO = new JsonObject();
						areaVO.addProperty("regionId", area.get("regionId").getAsString());
						areaVO.addProperty("regionName", area.get("regionName").getAsString());
						areas.add(areaVO);
					}
				}
				vo.add("area", areas);
				byInitial.computeIfAbsent(vo.get("initial").getAsString(), k -> new JsonArray()).add(vo);
			}
			JsonObject map = new JsonObject();
			byInitial.forEach(map::add);
			JsonObject answer = new JsonObject();
			answer.add("cityResult", map);
			return answer;
		});

		// 赛事列表：按城市、类型、状态、名称过滤，每页10条
		actions.put("SDS_MATCH_GET_MATCHES_LIST", (store, request) -> {
			String city = request.str("city");
			String sportsType = request.str("sportsType");
			String status = request.str("matchStatus");
			String name = request.str("matchName");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject match : store.table("matches")) {
				if (given(city) && !city.equals(text(match, "city"))
						|| given(sportsType) && !sportsType.equals(text(match, "sportsType"))
						|| given(status) && !status.equals(text(match, "matchStatusCode"))
						|| given(name) && !text(match, "matchName").contains(name.trim())) {
					continue;
				}
				rows.add(matchVO(store, match));
			}
			JsonObject answer = new JsonObject();
			answer.add("matchList", Store.page(rows, request.integer("page"), PAGE_SIZE));
			return answer;
		});

		actions.put("SDS_MATCH_GET_MATCH_DETAIL", (store, request) -> {
			JsonObject match = match(store, request.integer("id"));
			Integer uid = request.integer("uid");
			JsonObject answer = new JsonObject();
			answer.add("match", matchVO(store, match));
			JsonArray praise = new JsonArray(), msgs = new JsonArray(), replies = new JsonArray();
			int aboutMe = 0;
			for (JsonObject row : store.table("matchInteracts")) {
				if (row.get("matchId").getAsInt() != match.get("id").getAsInt()) {
					continue;
				}
				String type = text(row, "type");
				("HDLX_0001".equals(type) ? praise : "HDLX_0003".equals(type) ? replies : msgs).add(row);
				if (uid != null && aboutMe(store, row, uid)) {
					aboutMe++;
				}
			}
			answer.add("praiseList", praise);
			answer.add("msgList", msgs);
			answer.add("replyMsgList", replies);
			answer.addProperty("aboutMeNum", aboutMe);
			JsonObject signup = uid == null ? null : signupOf(store, match, uid);
			answer.addProperty("isSignup", signup == null ? "SF_0002" : "SF_0001");
			if (signup != null) {
				answer.add("signupInfo", signup);
				JsonObject status = new JsonObject();
				status.addProperty("status", text(store.find("matchOrders", "id", signup.get("orderId")), "status"));
				answer.add("order", status);
			}
			JsonArray pics = new JsonArray();
			for (JsonObject pic : store.table("matchPics")) {
				if (pic.get("matchId").getAsInt() == match.get("id").getAsInt()) {
					pics.add(pic);
				}
			}
			answer.add("matchPicList", pics);
			return answer;
		});

		// 赞 (HDLX_0001)、评论 (HDLX_0002, 可带图)、回复 (HDLX_0003, parentId)
		actions.put("SDS_ADD_MACTH_INTERACT", (store, request) -> {
			JsonObject match = match(store, request.integer("matchId"));
			JsonObject user = user(store, request.integer("userId"));
			String type = request.str("type");
			JsonObject row = new JsonObject();
			if ("HDLX_0001".equals(type)) {
				for (JsonObject like : store.table("matchInteracts")) {
					if (same(like.get("matchId"), match.get("id")) && "HDLX_0001".equals(text(like, "type"))
							&& same(like.get("userId"), user.get("uid"))) {
						throw new Refusal("您已经赞过了");
					}
				}
			} else if ("HDLX_0002".equals(type) || "HDLX_0003".equals(type)) {
				JsonArray pics = new JsonArray();
				JsonObject file = request.param.getAsJsonObject("file");
				if (file != null && file.has("pics")) {
					pics = file.getAsJsonArray("pics");
				}
				if (!given(request.str("message")) && pics.size() == 0) {
					throw new Refusal("评论内容不能为空");
				}
				row.addProperty("message", request.str("message"));
				row.add("commentShowList", pics);
				if ("HDLX_0003".equals(type)) {
					JsonObject parent = store.find("matchInteracts", "id", request.integer("parentId"));
					if (parent == null || !same(parent.get("matchId"), match.get("id"))) {
						throw new Refusal("回复的评论不存在");
					}
					row.addProperty("parentId", parent.get("id").getAsInt());
					row.addProperty("parentName", text(parent, "userName"));
				}
			} else {
				throw new Refusal("互动类型有误");
			}
			row.addProperty("id", store.nextId());
			row.addProperty("matchId", match.get("id").getAsInt());
			row.addProperty("type", type);
			row.addProperty("userId", user.get("uid").getAsInt());
			row.addProperty("userName", text(user, given(text(user, "usernameY")) ? "usernameY" : "username"));
			row.addProperty("iconPath", text(user, "iconPath"));
			row.addProperty("interactTime", System.currentTimeMillis());
			store.table("matchInteracts").add(row);
			JsonObject answer = new JsonObject();
			answer.add("list", row);
			return answer;
		});

		// 取消赞或删除评论（连同对它的回复）：只能删自己的
		actions.put("SDS_DEL_MACTH_INTERACT", (store, request) -> {
			JsonObject row = store.find("matchInteracts", "id", request.integer("id"));
			if (row == null) {
				throw new Refusal("该条互动不存在");
			}
			if (row.get("userId").getAsInt() != request.userId()) {
				throw new Refusal("只能删除自己的评论");
			}
			int id = row.get("id").getAsInt();
			store.table("matchInteracts").removeIf(r -> r.get("id").getAsInt() == id
					|| r.has("parentId") && r.get("parentId").getAsInt() == id);
			return new JsonObject();
		});

		// 与我有关的评论：别人对我的评论的回复
		actions.put("SDS_MATCH_COMMENT_ABOUTME", (store, request) -> {
			JsonObject match = match(store, request.integer("matchId"));
			int uid = user(store, request.integer("userId")).get("uid").getAsInt();
			JsonArray list = new JsonArray();
			for (JsonObject row : store.table("matchInteracts")) {
				if (same(row.get("matchId"), match.get("id")) && aboutMe(store, row, uid)) {
					list.add(row);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("aboutMeInteracts", list);
			return answer;
		});

		actions.put("SDS_GET_MACTH_INFO", (store, request) -> {
			JsonObject match = match(store, request.integer("id"));
			JsonObject dto = new JsonObject();
			for (String field : new String[] { "introduction", "rules", "notice", "result", "score" }) {
				dto.addProperty(field, text(match, field));
			}
			// 赛程是一张图：答成显示这张图的网页，和其它五项一样是 HTML
			dto.addProperty("processPath", "<img width=\"100%\" src=\"http://127.0.0.1:" + BackendServer.PORT
					+ "/files/" + text(match, "processPath") + "\"/>");
			JsonObject answer = new JsonObject();
			answer.add("matchDto", dto);
			return answer;
		});

		// 报名页：赛事、用户资料、性别/证件/组别字典
		actions.put("SDS_MATCH_GET_MATCH_TOSIGNUP", (store, request) -> {
			JsonObject match = match(store, request.integer("id"));
			JsonObject user = user(store, request.integer("uid"));
			JsonObject answer = new JsonObject();
			answer.add("match", matchVO(store, match));
			answer.addProperty("isSign", signupOf(store, match, user.get("uid").getAsInt()) == null ? "SF_0002" : "SF_0001");
			answer.add("userInfo", CommonActions.passport(user));
			answer.add("genderList", dictionary(store, "XB"));
			answer.add("cardTypeList", dictionary(store, "ZJLX"));
			answer.add("matchGroupList", groups(store, match));
			return answer;
		});

		// 新报名：报名和它的订单（未支付）
		actions.put("SDS_MATCH_GET_MATCH_TOSIGN_INFO", (store, request) -> {
			JsonObject info = signupParam(request);
			JsonObject match = match(store, integer(info, "matchId"));
			JsonObject user = user(store, integer(info, "uid"));
			int uid = user.get("uid").getAsInt();
			if (signupOf(store, match, uid) != null) {
				throw new Refusal("您已报名该赛事");
			}
			JsonObject signup = new JsonObject();
			int people = fill(store, signup, info, match, uid);
			if (match.get("maxUser").getAsInt() < registered(store, match) + people) {
				throw new Refusal("报名人数已满！");
			}
			long now = System.currentTimeMillis();
			JsonObject order = new JsonObject();
			int orderId = store.nextId();
			order.addProperty("id", orderId);
			order.addProperty("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + orderId);
			order.addProperty("orderName", text(match, "matchName"));
			order.addProperty("orderType", "DDLX_0002");
			order.addProperty("status", "DDZT_0001");
			order.addProperty("statusMeaning", "未支付");
			order.addProperty("createtime", now);
			order.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
			order.addProperty("isVerify", text(match, "isVerify"));
			order.addProperty("payUptoTime", text(match, "payTime"));
			order.addProperty("uid", uid);
			order.addProperty("matchId", match.get("id").getAsInt());
			order.addProperty("tn", "TN" + order.get("orderNum").getAsString());
			signup.addProperty("id", store.nextId());
			signup.addProperty("verifyStatus", "BMSH_0004");
			signup.addProperty("orderId", orderId);
			order.addProperty("signupId", signup.get("id").getAsInt());
			price(order, match, people, request);
			store.table("matchSignups").add(signup);
			store.table("matchOrders").add(order);
			JsonObject answer = orderResult(order);
			answer.addProperty("createtime", now);
			answer.addProperty("isVerify", text(match, "isVerify"));
			answer.add("signupInfo", signup);
			return answer;
		});

		// 修改报名：同一条报名，订单人数和金额随之改
		actions.put("SDS_UPDATE_MACTH_SIGNUP", (store, request) -> {
			JsonObject info = signupParam(request);
			JsonObject signup = store.find("matchSignups", "id", integer(info, "id"));
			JsonObject user = user(store, integer(info, "uid"));
			if (signup == null || signup.get("uid").getAsInt() != user.get("uid").getAsInt()) {
				throw new Refusal("报名信息不存在");
			}
			JsonObject order = store.find("matchOrders", "id", signup.get("orderId"));
			if (!"DDZT_0001".equals(text(order, "status"))) {
				throw new Refusal("报名成功，不能操作");
			}
			JsonObject match = match(store, signup.get("matchId").getAsInt());
			JsonObject changed = signup.deepCopy();
			int people = fill(store, changed, info, match, user.get("uid").getAsInt());
			int before = signup.has("memberNum") ? signup.get("memberNum").getAsInt() : 1;
			if (match.get("maxUser").getAsInt() < registered(store, match) - before + people) {
				throw new Refusal("报名人数已满！");
			}
			changed.entrySet().forEach(e -> signup.add(e.getKey(), e.getValue()));
			price(order, match, people, request);
			return orderResult(order);
		});

		// 取消报名：报名和它的订单一起删掉
		actions.put("SDS_DEL_MACTH_SIGNUP", (store, request) -> {
			JsonObject signup = store.find("matchSignups", "id", request.integer("id"));
			if (signup == null || signup.get("uid").getAsInt() != request.user(store).get("uid").getAsInt()) {
				throw new Refusal("报名信息不存在");
			}
			JsonObject order = store.find("matchOrders", "id", signup.get("orderId"));
			if (order != null && "DDZT_0002".equals(text(order, "status"))) {
				throw new Refusal("报名成功，不能操作");
			}
			store.table("matchSignups").remove(signup);
			store.table("matchOrders").remove(order);
			return new JsonObject();
		});

		// 报名详情（按订单 id）
		actions.put("SDS_GET_SIGNUP_DETAIL", (store, request) -> {
			JsonObject order = store.find("matchOrders", "id", request.integer("id"));
			if (order == null || order.get("uid").getAsInt() != request.userId()) {
				throw new Refusal("订单不存在");
			}
			JsonObject answer = new JsonObject();
			answer.add("order", order);
			answer.add("match", matchVO(store, match(store, order.get("matchId").getAsInt())));
			answer.add("signup", store.find("matchSignups", "id", order.get("signupId")));
			return answer;
		});

		// 抢票：每人每场一张，再抢给同一张
		actions.put("SDS_COMPTITION_GET_TICKET", (store, request) -> {
			JsonObject match = match(store, request.integer("id"));
			int uid = user(store, request.integer("uid")).get("uid").getAsInt();
			if ("2".equals(text(match, "matchStatusCode"))) {
				throw new Refusal("比赛结束");
			}
			JsonObject ticket = null;
			int issued = 0;
			for (JsonObject row : store.table("matchTickets")) {
				if (same(row.get("matchId"), match.get("id"))) {
					issued++;
					if (row.get("uid").getAsInt() == uid) {
						ticket = row;
					}
				}
			}
			if (ticket == null) {
				ticket = new JsonObject();
				ticket.addProperty("matchId", match.get("id").getAsInt());
				ticket.addProperty("uid", uid);
				ticket.addProperty("ticketnumber", String.format("%03d%05d", match.get("id").getAsInt(), issued + 1));
				store.table("matchTickets").add(ticket);
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("ticketnumber", ticket.get("ticketnumber").getAsString());
			return answer;
		});

		// 支付：给未支付的订单一个支付流水号，支付本身由支付控件完成（这里的控件都不支付）
		actions.put("SDS_UNION_TO_PAY", (store, request) -> pay(store, request, "UP"));
		actions.put("SDS_UNION_TO_ZHIFUBAO_PAY", (store, request) -> pay(store, request, "ALI"));
		actions.put("SDS_UNION_TO_WEI_PAY", (store, request) -> pay(store, request, "WX"));

		// 我的球队（团队报名选队）：我所在的球队
		actions.put("SDS_TEAM_GET_MYTEAM_LIST", (store, request) -> {
			int uid = user(store, request.integer("uid")).get("uid").getAsInt();
			JsonArray teams = new JsonArray();
			for (JsonObject team : store.table("teams")) {
				int members = 0;
				boolean mine = team.has("captainId") && team.get("captainId").getAsInt() == uid;
				for (JsonObject member : store.table("teamMembers")) {
					if (same(member.get("teamId"), team.get("id"))) {
						members++;
						mine |= member.get("uid").getAsInt() == uid;
					}
				}
				if (mine) {
					JsonObject vo = new JsonObject();
					for (String field : new String[] { "id", "teamName", "iconPath", "captainId", "provinceMeaning", "cityMeaning" }) {
						if (team.has(field)) {
							vo.add(field, team.get(field));
						}
					}
					vo.addProperty("memberNum", String.valueOf(members));
					teams.add(vo);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("teamList", teams);
			answer.add("applyTeamsList", new JsonArray());
			return answer;
		});
	}

	/** The order the payment is for: a match order, or a venue order of the venues area. */
	private static JsonObject pay(Store store, Request request, String channel) {
		JsonObject order = store.find("matchOrders", "id", request.integer("id"));
		if (order == null) {
			order = store.find("venueOrders", "id", request.integer("id"));
		}
		if (order == null || order.get("uid").getAsInt() != request.userId()
				|| request.str("orderNum") != null && !request.str("orderNum").equals(text(order, "orderNum"))) {
			throw new Refusal("订单不存在");
		}
		if (!"DDZT_0001".equals(text(order, "status"))) {
			throw new Refusal("该订单不是待支付订单");
		}
		JsonObject answer = orderResult(order);
		answer.addProperty("tn", channel + order.get("orderNum").getAsString());
		return answer;
	}

	/** The sign-up fields of a COrderParam's matchSignupInfo. */
	private static JsonObject signupParam(Request request) {
		JsonElement info = request.param.get("matchSignupInfo");
		if (info == null || !info.isJsonObject()) {
			throw new Refusal("报名信息有误");
		}
		return info.getAsJsonObject();
	}

	/** Checks a sign-up's fields and copies them onto the row; answers the number of people. */
	private static int fill(Store store, JsonObject signup, JsonObject info, JsonObject match, int uid) {
		boolean team = "BMFS_0002".equals(text(info, "signupType"));
		if (!team && !"BMFS_0001".equals(text(info, "signupType"))) {
			throw new Refusal("报名方式有误");
		}
		if (!text(match, "signUpType").contains(text(info, "signupType"))) {
			throw new Refusal(team ? "该赛事不支持团队报名" : "该赛事不支持个人报名");
		}
		boolean groupKnown = false;
		for (JsonElement group : groups(store, match)) {
			groupKnown |= text(group.getAsJsonObject(), "sysCode").equals(text(info, "groupType"));
		}
		if (!groupKnown && given(text(info, "groupType"))) {
			throw new Refusal("组别有误");
		}
		if (!team && !given(text(info, "userName"))) {
			throw new Refusal("请输入姓名");
		}
		for (String field : team ? new String[] { "leaderMobile", "captainMobile" } : new String[] { "mobile" }) {
			if (!text(info, field).matches("1[3-9]\\d{9}")) {
				throw new Refusal("手机号码格式不正确");
			}
		}
		if (given(text(info, "leaderMobile")) && !text(info, "leaderMobile").matches("1[3-9]\\d{9}")) {
			throw new Refusal("紧急联系电话格式不正确");
		}
		if (given(text(info, "email")) && !text(info, "email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
			throw new Refusal("邮箱格式不正确");
		}
		if ("ZJLX_0001".equals(text(info, "certificateType")) && !idCard(text(info, "certificateNum"))) {
			throw new Refusal("身份证号码不正确");
		}
		int people = team ? (info.has("memberNum") ? info.get("memberNum").getAsInt() : 0) : 1;
		if (people <= 0) {
			throw new Refusal("参赛人数必须>0");
		}
		Integer teamId = integer(info, "teamId");
		JsonObject teamRow = null;
		if (team && teamId != null && teamId != -1) {
			teamRow = store.find("teams", "id", teamId);
			if (teamRow == null || teamRow.get("captainId").getAsInt() != uid) {
				throw new Refusal("只能以自己任队长的球队报名");
			}
		}
		for (String field : new String[] { "signupType", "userName", "gender", "mobile", "email", "clothingSize",
				"certificateType", "certificateNum", "groupType", "leaderName", "leaderMobile", "captainName",
				"captainMobile", "remark" }) {
			signup.remove(field);
			if (info.has(field)) {
				signup.add(field, info.get(field));
			}
		}
		signup.remove("teamId");
		signup.remove("teamName");
		if (team) {
			// 团队报名的联系人是队长；未选球队时 teamId 为 -1
			signup.addProperty("userName", text(info, "captainName"));
			signup.addProperty("mobile", text(info, "captainMobile"));
			signup.addProperty("teamId", teamId == null ? -1 : teamId);
			if (teamRow != null || given(text(info, "teamName"))) {
				signup.addProperty("teamName", text(teamRow != null ? teamRow : info, "teamName"));
			}
		}
		signup.addProperty("memberNum", people);
		signup.addProperty("matchId", match.get("id").getAsInt());
		signup.addProperty("uid", uid);
		return people;
	}

	/**
	 * Quantity and amount of a sign-up's order, as the app sent and showed them: its unit price (the
	 * older form sends none and shows the fee plus the deposit) times its quantity (else the people).
	 */
	private static void price(JsonObject order, JsonObject match, int people, Request request) {
		Double unit = request.dbl("unitPrice");
		if (unit == null) {
			unit = match.get("registrationFee").getAsDouble() + match.get("cashPledge").getAsDouble();
		}
		Integer quantity = request.integer("quantity");
		order.addProperty("quantity", quantity == null ? people : quantity);
		order.addProperty("unitPrice", unit);
		order.addProperty("amount", unit * (quantity == null ? people : quantity));
	}

	private static JsonObject orderResult(JsonObject order) {
		JsonObject answer = new JsonObject();
		answer.addProperty("oId", order.get("id").getAsInt());
		answer.addProperty("orderNum", text(order, "orderNum"));
		answer.addProperty("orderName", text(order, "orderName"));
		answer.addProperty("amount", String.valueOf(order.get("amount").getAsDouble()));
		answer.addProperty("tn", text(order, "tn"));
		return answer;
	}

	/** 18-digit ID number with its check character (or the old 15-digit form). */
	static boolean idCard(String id) {
		id = id.trim().toUpperCase();
		if (id.matches("\\d{15}")) {
			return true;
		}
		if (!id.matches("\\d{17}[\\dX]")) {
			return false;
		}
		int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weight[i];
		}
		return "10X98765432".charAt(sum % 11) == id.charAt(17);
	}

	private static JsonObject match(Store store, Integer id) {
		JsonObject match = store.find("matches", "id", id);
		if (match == null) {
			throw new Refusal("赛事不存在");
		}
		return match;
	}

	private static JsonObject user(Store store, Integer uid) {
		JsonObject user = store.find("users", "uid", uid);
		if (user == null) {
			throw new Refusal("用户不存在");
		}
		return user;
	}

	/** A match as answered: the row with its registration number counted from the sign-ups. */
	private static JsonObject matchVO(Store store, JsonObject match) {
		JsonObject vo = match.deepCopy();
		vo.addProperty("registrationNumber", registered(store, match));
		return vo;
	}

	private static int registered(Store store, JsonObject match) {
		int people = 0;
		for (JsonObject signup : store.table("matchSignups")) {
			if (same(signup.get("matchId"), match.get("id"))) {
				people += signup.get("memberNum").getAsInt();
			}
		}
		return people;
	}

	private static JsonObject signupOf(Store store, JsonObject match, int uid) {
		for (JsonObject signup : store.table("matchSignups")) {
			if (same(signup.get("matchId"), match.get("id")) && signup.get("uid").getAsInt() == uid) {
				return signup;
			}
		}
		return null;
	}

	/** A comment or reply by someone else to one of the user's comments. */
	private static boolean aboutMe(Store store, JsonObject row, int uid) {
		JsonObject parent = row.has("parentId") ? store.find("matchInteracts", "id", row.get("parentId")) : null;
		return parent != null && parent.get("userId").getAsInt() == uid && row.get("userId").getAsInt() != uid;
	}

	private static JsonArray dictionary(Store store, String parentCode) {
		JsonArray list = new JsonArray();
		for (JsonObject row : store.table("dictionaries")) {
			if (parentCode.equals(text(row, "parentCode"))) {
				list.add(row);
			}
		}
		return list;
	}

	private static JsonArray groups(Store store, JsonObject match) {
		JsonArray list = new JsonArray();
		for (JsonObject group : store.table("matchGroups")) {
			if (same(group.get("matchId"), match.get("id"))) {
				JsonObject vo = new JsonObject();
				vo.add("sysCode", group.get("sysCode"));
				vo.add("sysName", group.get("sysName"));
				list.add(vo);
			}
		}
		return list;
	}

	private static boolean same(JsonElement a, JsonElement b) {
		return a != null && b != null && a.getAsInt() == b.getAsInt();
	}

	private static boolean given(String value) {
		return value != null && !value.trim().isEmpty();
	}

	/** A field as text, "" when absent or null. */
	static String text(JsonObject row, String field) {
		return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
	}

	private static Integer integer(JsonObject row, String field) {
		String value = text(row, field);
		return value.isEmpty() ? null : Integer.valueOf(value);
	}
}
