/*
 * Part of the backend stand-in (stubs/): the actions the app calls at start and the image upload.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import stub.backend.BackendServer.Action;
import stub.backend.BackendServer.Refusal;

class CommonActions {

	static void register(Map<String, Action> actions) {
		// The start-up call only checks that the backend answers.
		actions.put("SDS_INIT_GET_SPLASH", (store, request) -> new JsonObject());

		// The device's session: the passport of the user whose id and token the request carries.
		actions.put("SDS_AUTO_REGISTER", (store, request) -> {
			JsonObject answer = new JsonObject();
			answer.add("passport", passport(request.user(store)));
			return answer;
		});

		actions.put("SDS_COMMON_GET_INDEX_PICS", (store, request) -> {
			JsonObject answer = new JsonObject();
			JsonArray pics = new JsonArray();
			store.table("indexPics").forEach(pics::add);
			answer.add("indexPic", pics);
			return answer;
		});

		actions.put("SDS_COMMON_GET_APP_VERSION", (store, request) -> store.seed.getAsJsonObject("appVersion").deepCopy());

		// Stores the uploaded file; "url" is its stored name and "path" what the app appends to
		// AppData.URL_FILE_ADDRESS to load it back.
		actions.put("SDS_COMMON_IMG_UPLOAD", (store, request) -> {
			if (request.file == null) {
				throw new Refusal("没有上传文件");
			}
			String name = UUID.randomUUID().toString().replace("-", "") + extension(request.fileName);
			store.files.put(name, request.file);
			JsonObject answer = new JsonObject();
			answer.addProperty("url", name);
			answer.addProperty("path", name);
			return answer;
		});
	}

	/** A user row as the app's CPassportVO: the row without its password and token. */
	static JsonObject passport(JsonObject user) {
		JsonObject passport = user.deepCopy();
		passport.remove("password");
		passport.remove("token");
		return passport;
	}

	private static String extension(String fileName) {
		int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
		return dot < 0 ? ".jpg" : fileName.substring(dot).toLowerCase();
	}
}
