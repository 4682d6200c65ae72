/*
 * Part of the backend stand-in (stubs/): the actions for coaches, clubs and training courses.
 * Coaches, clubs and courses come from the seed (coach.json); a row's "clubIds" names the clubs
 * of a coach, "coachIds" the coaches of a course, and "pics" the pictures of a club or course.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Action;
import stub.backend.BackendServer.Refusal;
import stub.backend.BackendServer.Request;

class CoachActions {

	/** Rows a list page holds (the screens scroll to the new page after ten rows). */
	static final int PAGE_SIZE = 10;

	static void register(Map<String, Action> actions) {
		// Coaches filtered by each field the app gives (the name by part), one page of them.
		actions.put("SDS_COACH_GET_COACH_LIST", (store, request) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject coach : store.table("coaches")) {
				if (matches(coach, request, "sportsType") && matches(coach, request, "gender")
						&& matches(coach, request, "level") && matches(coach, request, "type")
						&& (empty(request.str("coachName"))
								|| coach.get("coachName").getAsString().contains(request.str("coachName").trim()))) {
					rows.add(coach);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("coachList", Store.page(rows, request.integer("page"), PAGE_SIZE));
			return answer;
		});

		// One coach, the clubs the coach belongs to, and the coach's gender as user info.
		actions.put("SDS_COACH_GET_COACH_DETAIL", (store, request) -> {
			JsonObject coach = row(store, "coaches", request, "教练不存在");
			JsonObject answer = new JsonObject();
			answer.add("coach", coach);
			answer.add("clubList", linked(store, coach, "clubIds", "clubs"));
			JsonObject userInfo = new JsonObject();
			if (coach.has("genderMeaning")) {
				userInfo.add("genderName", coach.get("genderMeaning"));
			}
			answer.add("userInfo", userInfo);
			return answer;
		});

		actions.put("SDS_CLUB_GET_CLUB_LIST", (store, request) -> {
			JsonObject answer = new JsonObject();
			answer.add("clubList", Store.page(store.table("clubs"), request.integer("page"), PAGE_SIZE));
			return answer;
		});

		actions.put("SDS_CLUB_GET_CLUB_DETAIL", (store, request) -> {
			JsonObject club = row(store, "clubs", request, "俱乐部不存在");
			JsonObject answer = new JsonObject();
			answer.add("club", club);
			answer.add("picList", pictures(club));
			return answer;
		});

		actions.put("SDS_TRAIN_GET_TRAIN_LIST", (store, request) -> {
			JsonObject answer = new JsonObject();
			answer.add("trainList", Store.page(store.table("trains"), request.integer("page"), PAGE_SIZE));
			return answer;
		});

		// One course with its pictures and its coaches.
		actions.put("SDS_TRAIN_GET_TRAIN_DETAIL", (store, request) -> {
			JsonObject train = row(store, "trains", request, "培训不存在");
			JsonObject answer = new JsonObject();
			answer.add("train", train);
			answer.add("picList", pictures(train));
			answer.add("coachList", linked(store, train, "coachIds", "coaches"));
			return answer;
		});
	}

	private static boolean empty(String value) {
		return value == null || value.trim().isEmpty();
	}

	/** True when the request leaves the field out, or the row has the value it asks for. */
	private static boolean matches(JsonObject row, Request request, String field) {
		String wanted = request.str(field);
		return empty(wanted) || row.has(field) && row.get(field).getAsString().equals(wanted);
	}

	/** The row whose id the request names; a refusal when there is none. */
	private static JsonObject row(Store store, String table, Request request, String unknown) {
		JsonObject row = store.find(table, "id", request.integer("id"));
		if (row == null) {
			throw new Refusal(unknown);
		}
		return row;
	}

	/** The rows of a table whose ids the row lists under the field. */
	private static JsonArray linked(Store store, JsonObject row, String field, String table) {
		JsonArray result = new JsonArray();
		if (row.has(field)) {
			for (JsonElement id : row.getAsJsonArray(field)) {
				JsonObject linked = store.find(table, "id", id.getAsInt());
				if (linked != null) {
					result.add(linked);
				}
			}
		}
		return result;
	}

	/** The row's pictures as the app's picture value classes ({path}). */
	private static JsonArray pictures(JsonObject row) {
		JsonArray result = new JsonArray();
		if (row.has("pics")) {
			for (JsonElement path : row.getAsJsonArray("pics")) {
				JsonObject pic = new JsonObject();
				pic.add("path", path);
				result.add(pic);
			}
		}
		return result;
	}
}
