package com.dordatec.client.chat;

import com.dordatec.client.test.Backend;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import stub.backend.BackendServer;
import stub.backend.Store;

/** Test helper for the friends and chat screens: users, friendships and IM accounts. */
public class Chat {

	private static int ids = 100000;

	/**
	 * Starts the backend with ids no earlier test used: the IM stand-in keeps its accounts,
	 * groups and conversations for the whole run.
	 */
	public static BackendServer start() throws Exception {
		BackendServer backend = Backend.start();
		Field last = Store.class.getDeclaredField("lastId");
		last.setAccessible(true);
		last.setInt(backend.getStore(), ids += 1000);
		return backend;
	}

	/**
	 * Signs a user in to the backend and to the IM stand-in, with the app ready for the IM's
	 * broadcasts (as once the friends tab was shown); answers his IM account (the uid).
	 */
	public static String signIn(BackendServer backend, String mobile) {
		String uid = String.valueOf(Backend.signIn(backend, mobile).getPassport().getUid());
		account(uid);
		logIntoIm(uid);
		EMChat.getInstance().setAppInited();
		return uid;
	}

	/** Logs this device into the IM stand-in as another account. */
	public static void logIntoIm(String uid) {
		EMChatManager.getInstance().login(uid, "123456", new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	/** Another user with an IM account, a friend of friendOf if given. */
	public static JsonObject user(BackendServer backend, String name, String friendOf) {
		JsonObject user = new JsonObject();
		int uid = backend.getStore().nextId();
		user.addProperty("uid", uid);
		user.addProperty("username", name);
		user.addProperty("mobile", "139" + uid);
		backend.getStore().table("users").add(user);
		account(String.valueOf(uid));
		if (friendOf != null) {
			for (String[] pair : new String[][] { { friendOf, "" + uid }, { "" + uid, friendOf } }) {
				JsonObject row = new JsonObject();
				row.addProperty("uid", Integer.valueOf(pair[0]));
				row.addProperty("fuid", Integer.valueOf(pair[1]));
				backend.getStore().table("friends").add(row);
			}
		}
		return user;
	}

	private static void account(String uid) {
		try {
			EMChatManager.getInstance().createAccountOnServer(uid, "123456");
		} catch (Exception e) {
			// already there
		}
	}

	/** A text that another user sends from his own device. */
	public static void receive(String from, String to, String text, boolean group) throws Exception {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setFrom(from);
		message.setReceipt(to);
		if (group) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		message.addBody(new TextMessageBody(text));
		EMChatManager.getInstance().sendMessage(message);
	}

	/** A message centre row for the recipient. */
	public static JsonObject message(BackendServer backend, String recipient, String type, String from) {
		JsonObject message = new JsonObject();
		message.addProperty("id", backend.getStore().nextId());
		message.addProperty("recipient", Integer.valueOf(recipient));
		message.addProperty("userName", from);
		message.addProperty("type", type);
		backend.getStore().table("messages").add(message);
		return message;
	}
}
