/*
 * Part of the backend stand-in (stubs/): the actions for accounts: register, log in, codes, passwords, third-party sign-in, phone binding.
 * Users are rows of "users" (CPassportVO fields, password, token, the profile fields; "openId" once a
 * third-party account is bound). Verification codes are rows of "codes" {mobile, code, verified}:
 * one a mobile, written on the console, checked by SDS_COMMON_CODE_V and used up by the action
 * that needs it.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stub.backend.BackendServer.Action;
import stub.backend.BackendServer.Refusal;
import stub.backend.BackendServer.Request;

class AccountActions {

	private static final Random RANDOM = new Random();

	static void register(Map<String, Action> actions) {
		// A taken number answers "已经存在", the text the screens compare.
		actions.put("SDS_PASSPORT_VALIDATEACCOUNT", (store, request) -> {
			JsonObject answer = new JsonObject();
			String mobile = request.str("mobile");
			if (mobile != null && userByAccount(store, mobile.trim()) != null) {
				answer.addProperty("statusCodeInfo", "已经存在");
			}
			return answer;
		});

		actions.put("SDS_COMMON_GET_CODE", (store, request) -> {
			String mobile = mobile(request);
			store.table("codes").remove(store.find("codes", "mobile", mobile));
			JsonObject code = new JsonObject();
			code.addProperty("mobile", mobile);
			code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
			code.addProperty("verified", false);
			store.table("codes").add(code);
			System.out.println("backend stand-in: verification code for " + mobile + ": " + code.get("code").getAsString());
			return new JsonObject();
		});

		// A wrong code is answered in errorCodeInfo, which the screens test.
		actions.put("SDS_COMMON_CODE_V", (store, request) -> {
			JsonObject answer = new JsonObject();
			JsonObject code = code(store, required(request, "mobile"), request.str("code"));
			if (code == null) {
				answer.addProperty("errorCodeInfo", "验证码有误");
			} else {
				code.addProperty("verified", true);
			}
			return answer;
		});

		// Registers a number whose code was checked.
		actions.put("SDS_PASSPORT_MOBILEREG", (store, request) -> {
			String mobile = mobile(request);
			String name = required(request, "userName");
			String password = required(request, "password");
			if (userByAccount(store, mobile) != null) {
				throw new Refusal("已经存在");
			}
			JsonObject code = store.find("codes", "mobile", mobile);
			if (code == null || !code.get("verified").getAsBoolean()) {
				throw new Refusal("手机号未验证");
			}
			store.table("codes").remove(code);
			JsonObject user = newUser(store, name);
			user.addProperty("mobile", mobile);
			user.addProperty("password", password);
			return passportAnswer(user, "成功");
		});

		actions.put("SDS_LOGIN_LOGINCHECK", (store, request) -> {
			JsonObject user = userByAccount(store, required(request, "username"));
			if (user == null) {
				throw new Refusal("用户不存在");
			}
			if (!user.has("password") || user.get("password").isJsonNull()
					|| !user.get("password").getAsString().equals(request.str("password"))) {
				throw new Refusal("密码错误");
			}
			return login(user, request, "登录成功");
		});

		actions.put("SDS_GET_RETRIEVE_PWD", (store, request) -> {
			String mobile = mobile(request);
			JsonObject user = store.find("users", "mobile", mobile);
			if (user == null) {
				throw new Refusal("用户不存在");
			}
			String password = required(request, "password");
			if (password.length() < 6) {
				throw new Refusal("密码不能小于6位");
			}
			store.table("codes").remove(usedCode(store, mobile, request.str("mobileCode")));
			user.addProperty("password", password);
			JsonObject answer = new JsonObject();
			answer.addProperty("statusCodeInfo", "找回密码成功");
			return answer;
		});

		// A wrong code is refused with "验证码有误": ChangeBindingActivity shows it, and PhoneBangChange,
		// which takes any success as bound, stays open.
		actions.put("SDS_PASSPORT_BIND_MOBILENO", (store, request) -> {
			JsonObject user = store.find("users", "uid", request.integer("uid"));
			if (user == null) {
				throw new Refusal("用户不存在");
			}
			String mobile = mobile(request);
			JsonObject owner = userByAccount(store, mobile);
			if (owner != null && owner != user) {
				throw new Refusal("已经存在");
			}
			store.table("codes").remove(usedCode(store, mobile, request.str("mobileCode")));
			user.addProperty("mobile", mobile);
			JsonObject answer = new JsonObject();
			answer.addProperty("statusCodeInfo", "绑定成功");
			return answer;
		});

		// A bound third-party account logs in; an unbound one is answered without a passport.
		actions.put("SDS_PASSPORT_ISBINDQQACCOUNT", (store, request) -> {
			JsonObject user = store.find("users", "openId", required(request, "openId"));
			if (user == null) {
				JsonObject answer = new JsonObject();
				answer.addProperty("statusCodeInfo", "未绑定");
				return answer;
			}
			return login(user, request, "登录成功");
		});

		// Quick entry: a new user for the third-party account.
		actions.put("SDS_PASSPORT_QQREGISTER", (store, request) -> {
			String openId = required(request, "openId");
			if (store.find("users", "openId", openId) != null) {
				throw new Refusal("该账号已绑定");
			}
			String name = request.str("userName");
			JsonObject user = newUser(store, name == null || name.isEmpty() ? "用户" : name);
			user.addProperty("openId", openId);
			if (request.str("qqResGender") != null) {
				user.addProperty("genderName", request.str("qqResGender"));
			}
			return login(user, request, "快速注册成功");
		});

		// Binds the third-party account to an existing account, checked by its password.
		actions.put("SDS_PASSPORT_BINDQQACCOUNT", (store, request) -> {
			String openId = required(request, "openId");
			JsonObject user = userByAccount(store, required(request, "mobile"));
			if (user == null || !user.has("password") || user.get("password").isJsonNull()
					|| !user.get("password").getAsString().equals(request.str("password"))) {
				throw new Refusal("账号或密码错误");
			}
			JsonObject bound = store.find("users", "openId", openId);
			if (bound != null && bound != user) {
				throw new Refusal("该账号已绑定其他用户");
			}
			user.addProperty("openId", openId);
			return login(user, request, "绑定成功");
		});
	}

	/** The user whose name or mobile is the account typed. */
	private static JsonObject userByAccount(Store store, String account) {
		JsonObject user = store.find("users", "mobile", account);
		return user != null ? user : store.find("users", "username", account);
	}

	private static JsonObject newUser(Store store, String name) {
		JsonObject user = new JsonObject();
		int uid = store.nextId();
		user.addProperty("uid", uid);
		user.addProperty("username", name);
		user.addProperty("userName", name);
		store.table("users").add(user);
		return user;
	}

	/** A new session for the user: its token, its place, and the passport answered. */
	private static JsonObject login(JsonObject user, Request request, String text) {
		user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
		if (request.dbl("latitude") != null && request.dbl("longitude") != null) {
			user.addProperty("latitude", request.dbl("latitude"));
			user.addProperty("longitude", request.dbl("longitude"));
		}
		JsonObject answer = passportAnswer(user, text);
		answer.addProperty("token", user.get("token").getAsString());
		return answer;
	}

	private static JsonObject passportAnswer(JsonObject user, String text) {
		JsonObject answer = new JsonObject();
		answer.add("passport", CommonActions.passport(user));
		answer.addProperty("statusCodeInfo", text);
		return answer;
	}

	/** The code sent to this mobile if it is the one given, else null. */
	private static JsonObject code(Store store, String mobile, String given) {
		JsonObject code = store.find("codes", "mobile", mobile);
		return code != null && given != null && code.get("code").getAsString().equals(given.trim()) ? code : null;
	}

	private static JsonObject usedCode(Store store, String mobile, String given) {
		JsonObject code = code(store, mobile, given);
		if (code == null) {
			throw new Refusal("验证码有误");
		}
		return code;
	}

	private static String mobile(Request request) {
		String mobile = required(request, "mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw new Refusal("请输入正确的手机号");
		}
		return mobile;
	}

	private static String required(Request request, String name) {
		String value = request.str(name);
		if (value == null || value.trim().isEmpty()) {
			throw new Refusal("缺少" + name);
		}
		return value.trim();
	}
}
