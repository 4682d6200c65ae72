/*
 * Stand-in for the app's own backend (stubs/), written from the app's callers: the managers'
 * action names, the param classes they send and the result classes they read. It listens on
 * 127.0.0.1:8765, the address AppData.SERVER names. Each action is a POST to /ACTION with the
 * form field "param" (the param object as JSON); the answer is the result class as JSON with
 * statusCode "success", or "failure" and statusCodeInfo. Uploaded files are served back by GET
 * /files/NAME. State is kept in memory (Store); what no screen creates comes from the areas' seed files.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

	public static final int PORT = 8765;

	/** One backend action: computes the result's fields from the request and the store. */
	public interface Action {
		JsonObject run(Store store, Request request);
	}

	/** An action refuses the request: the app gets statusCode "failure" with this text. */
	public static class Refusal extends RuntimeException {
		public Refusal(String info) {
			super(info);
		}
	}

	/** What the app sent: the param JSON, the other form fields and an uploaded file. */
	public static class Request {
		public final JsonObject param;
		public final Map<String, String> fields;
		public final byte[] file;
		public final String fileName;

		Request(Map<String, String> fields, byte[] file, String fileName) {
			this.fields = fields;
			this.file = file;
			this.fileName = fileName;
			String json = fields.get("param");
			this.param = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
		}

		public String str(String name) {
			JsonElement value = param.get(name);
			return value == null || value.isJsonNull() ? null : value.getAsString();
		}

		public Integer integer(String name) {
			String value = str(name);
			return value == null || value.isEmpty() ? null : Integer.valueOf(value);
		}

		public Double dbl(String name) {
			String value = str(name);
			return value == null || value.isEmpty() ? null : Double.valueOf(value);
		}

		/** The user id and token the app sends in every param's baseInfo. */
		public int userId() {
			JsonObject info = param.getAsJsonObject("baseInfo");
			return info == null || !info.has("user_id") ? 0 : info.get("user_id").getAsInt();
		}

		/** The user whose id and session token this request carries; refused when they don't match. */
		public JsonObject user(Store store) {
			JsonObject user = store.find("users", "uid", userId());
			if (user == null || token() == null || !user.has("token")
					|| !token().equals(user.get("token").getAsString())) {
				throw new Refusal("用户未登录");
			}
			return user;
		}

		public String token() {
			JsonObject info = param.getAsJsonObject("baseInfo");
			return info == null || !info.has("token") || info.get("token").isJsonNull() ? null
					: info.get("token").getAsString();
		}
	}

	/** The areas of the backend; each has a seed file AREA.json beside this class. */
	static final String[] AREAS = { "common", "account", "match", "venue", "coach", "play", "team",
			"time", "friend", "personal" };

	private static final Map<String, Action> ACTIONS = new HashMap<String, Action>();

	static {
		CommonActions.register(ACTIONS);
		AccountActions.register(ACTIONS);
		MatchActions.register(ACTIONS);
		VenueActions.register(ACTIONS);
		CoachActions.register(ACTIONS);
		PlayActions.register(ACTIONS);
		TeamActions.register(ACTIONS);
		TimeActions.register(ACTIONS);
		FriendActions.register(ACTIONS);
		PersonalActions.register(ACTIONS);
	}

	private final Store store;
	private HttpServer server;

	public BackendServer(Store store) {
		this.store = store;
	}

	public Store getStore() {
		return store;
	}

	/** Starts a server with a fresh store loaded from the seed data. */
	public static BackendServer start() throws IOException {
		BackendServer backend = new BackendServer(Store.seeded());
		backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		backend.server.createContext("/", backend::handle);
		backend.server.start();
		return backend;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("backend stand-in listening on http://127.0.0.1:" + PORT + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String action = exchange.getRequestURI().getPath().substring(1);
		try {
			if ("GET".equals(exchange.getRequestMethod()) && action.startsWith("files/")) {
				byte[] data = store.file(action.substring("files/".length()));
				send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
				return;
			}
			JsonObject answer;
			Action handler = ACTIONS.get(action);
			if (handler == null) {
				answer = failure("unknown action " + action);
			} else {
				Request request = read(exchange);
				try {
					synchronized (store) {
						answer = handler.run(store, request);
					}
					answer.addProperty("statusCode", "success");
					if (!answer.has("statusCodeInfo")) {
						answer.addProperty("statusCodeInfo", "成功");
					}
					if (!answer.has("token")) {
						answer.addProperty("token", request.token());
					}
				} catch (Refusal refusal) {
					answer = failure(refusal.getMessage());
				}
			}
			answer.addProperty("systemTime", System.currentTimeMillis());
			send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, new byte[0]);
		}
	}

	private static JsonObject failure(String info) {
		JsonObject answer = new JsonObject();
		answer.addProperty("statusCode", "failure");
		answer.addProperty("statusCodeInfo", info);
		return answer;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type",
				status == 200 && body.length > 0 && body[0] == '{' ? "application/json; charset=UTF-8"
						: "application/octet-stream");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Reads a url-encoded form, or a multipart form with text fields and one file part. */
	private static Request read(HttpExchange exchange) throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> fields = new HashMap<String, String>();
		if (type != null && type.startsWith("multipart/form-data")) {
			// the boundary ends at the next parameter (httpmime adds "; charset=...")
			byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""))
					.getBytes(StandardCharsets.ISO_8859_1);
			byte[] file = null;
			String fileName = null;
			int start = indexOf(body, boundary, 0);
			while (start >= 0) {
				int headerStart = start + boundary.length + 2;
				int next = indexOf(body, boundary, headerStart);
				if (next < 0) {
					break;
				}
				int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
				String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
				byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
				String name = attribute(headers, "name");
				String partFile = attribute(headers, "filename");
				if (partFile != null) {
					file = content;
					fileName = partFile;
				} else if (name != null) {
					fields.put(name, new String(content, StandardCharsets.UTF_8));
				}
				start = next;
			}
			return new Request(fields, file, fileName);
		}
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return new Request(fields, null, null);
	}

	private static String attribute(String headers, String name) {
		int at = headers.indexOf(" " + name + "=\"");
		if (at < 0) {
			return null;
		}
		int from = at + name.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
