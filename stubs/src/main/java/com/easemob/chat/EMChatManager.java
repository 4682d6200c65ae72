/*
 * Stand-in for the EaseMob IM SDK (stubs/): an in-memory IM service inside the app's process.
 * Accounts, contacts, groups and conversations live in this process only; nothing reaches a server.
 * The account logged in here is this device's user: a message delivered to it lands in its
 * conversation, counts as unread and is announced with the SDK's ordered broadcasts. A message whose
 * sender (EMMessage.setFrom) is another account stands for that account writing from its own device.
 */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();
	private final Map<String, String> accounts = new HashMap<String, String>();
	private String currentUser;
	/** Each account's conversations, keyed by the other user's name or by the group id. */
	private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	/** Broadcasts held back until the app says its receivers are in place (EMChat.setAppInited). */
	private final List<Intent> pending = new ArrayList<Intent>();
	private boolean appInited;
	private long lastMsgId;
	private long lastMsgTime;

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized void createAccountOnServer(String username, String password)
			throws EaseMobException {
		if (accounts.containsKey(username)) {
			throw new EaseMobException("user already exists: " + username);
		}
		accounts.put(username, password);
	}

	/** Succeeds when the account exists with this password. */
	public void login(String username, String password, EMCallBack callBack) {
		synchronized (this) {
			if (password != null && password.equals(accounts.get(username))) {
				currentUser = username;
			} else {
				currentUser = null;
			}
			pending.clear();
		}
		if (currentUser != null) {
			callBack.onSuccess();
		} else {
			callBack.onError(-1, "invalid user or password");
		}
	}

	public synchronized void logout() {
		currentUser = null;
		pending.clear();
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg";
	}

	public String getAckMessageBroadcastAction() {
		return "easemob.ackmsg";
	}

	public String getCmdMessageBroadcastAction() {
		return "easemob.cmdmsg";
	}

	/** The logged-in user's conversations (empty when nobody is logged in); lock it to iterate. */
	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		return currentUser == null ? new Hashtable<String, EMConversation>() : conversationsOf(currentUser);
	}

	/** The conversation with a user or group, created empty when there is none yet. */
	public synchronized EMConversation getConversation(String username) {
		boolean group = EMGroupManager.getInstance().group(username) != null;
		if (currentUser == null) {
			return new EMConversation(username, group);
		}
		return conversation(currentUser, username, group);
	}

	/** A message of the logged-in user's conversations by id, or null. */
	public synchronized EMMessage getMessage(String msgId) {
		for (EMConversation conversation : getAllConversations().values()) {
			EMMessage message = conversation.getMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		return null;
	}

	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : getAllConversations().values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/** Accepts a contact invitation between the logged-in user and username (either side's). */
	public synchronized void acceptInvitation(String username) throws EaseMobException {
		String user = loggedIn();
		if (!user.equals(username)) {
			EMContactManager.getInstance().accept(user, username);
		}
	}

	/** Removes the conversation with username and its messages. */
	public synchronized boolean deleteConversation(String username) {
		return currentUser != null && conversationsOf(currentUser).remove(username) != null;
	}

	/** Empties the conversation with username but keeps it. */
	public synchronized boolean clearConversation(String username) {
		EMConversation conversation = currentUser == null ? null : conversationsOf(currentUser).get(username);
		if (conversation == null) {
			return false;
		}
		conversation.clear();
		return true;
	}

	/**
	 * Delivers a message from its sender to its receiver, or to every other member of the group
	 * (except members who blocked it). The sender keeps it in its own conversation; each receiver
	 * gets a copy in its conversation with one more unread message. Command messages are not kept:
	 * a receiver logged in here gets the command broadcast only.
	 */
	public void sendMessage(EMMessage message) throws EaseMobException {
		List<Intent> broadcasts = new ArrayList<Intent>();
		synchronized (this) {
			String from = message.getFrom();
			String to = message.getTo();
			if (from == null || !accounts.containsKey(from)) {
				throw new EaseMobException("not logged in");
			}
			if (to == null || message.getBody() == null) {
				throw new EaseMobException("message without receiver or body");
			}
			boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
			List<String> receivers = new ArrayList<String>();
			if (group) {
				EMGroup g = EMGroupManager.getInstance().group(to);
				if (g == null || !g.members.contains(from)) {
					throw new EaseMobException("not a member of group " + to);
				}
				for (String member : g.members) {
					if (!member.equals(from) && !g.blockedBy.contains(member)) {
						receivers.add(member);
					}
				}
			} else if (!to.equals(from)) {
				receivers.add(to);
			}
			message.msgId = String.valueOf(++lastMsgId);
			lastMsgTime = Math.max(System.currentTimeMillis(), lastMsgTime + 1);
			message.msgTime = lastMsgTime;
			message.direct = EMMessage.Direct.SEND;
			boolean cmd = message.getType() == EMMessage.Type.CMD;
			if (!cmd) {
				conversation(from, to, group).addMessage(message, false);
			}
			for (String receiver : receivers) {
				EMMessage copy = message.receivedCopy();
				boolean here = receiver.equals(currentUser);
				if (cmd) {
					if (here) {
						Intent intent = new Intent(getCmdMessageBroadcastAction());
						intent.putExtra("msgid", copy.getMsgId());
						intent.putExtra("message", copy);
						broadcasts.add(intent);
					}
					continue;
				}
				conversation(receiver, group ? to : from, group).addMessage(copy, true);
				if (here) {
					Intent intent = new Intent(getNewMessageBroadcastAction());
					intent.putExtra("msgid", copy.getMsgId());
					intent.putExtra("from", from);
					broadcasts.add(intent);
				}
			}
			if (!appInited) {
				pending.addAll(broadcasts);
				broadcasts.clear();
			}
		}
		broadcast(broadcasts);
	}

	/** sendMessage reporting to a callback instead of throwing. */
	public void sendMessage(EMMessage message, EMCallBack callBack) {
		try {
			sendMessage(message);
		} catch (EaseMobException e) {
			callBack.onError(-1, e.getMessage());
			return;
		}
		callBack.onSuccess();
	}

	/** The app's receivers are registered: sends the broadcasts held back until now. */
	void setAppInited() {
		List<Intent> broadcasts;
		synchronized (this) {
			appInited = true;
			broadcasts = new ArrayList<Intent>(pending);
			pending.clear();
		}
		broadcast(broadcasts);
	}

	synchronized String currentUser() {
		return currentUser;
	}

	/** The logged-in user, or the error every call that needs one throws. */
	synchronized String loggedIn() throws EaseMobException {
		if (currentUser == null) {
			throw new EaseMobException("not logged in");
		}
		return currentUser;
	}

	/** Drops owner's conversation with name (a group that owner left or that was dismissed). */
	synchronized void removeConversation(String owner, String name) {
		conversationsOf(owner).remove(name);
	}

	private Hashtable<String, EMConversation> conversationsOf(String owner) {
		Hashtable<String, EMConversation> all = conversations.get(owner);
		if (all == null) {
			all = new Hashtable<String, EMConversation>();
			conversations.put(owner, all);
		}
		return all;
	}

	private EMConversation conversation(String owner, String name, boolean group) {
		Hashtable<String, EMConversation> all = conversationsOf(owner);
		EMConversation conversation = all.get(name);
		if (conversation == null) {
			conversation = new EMConversation(name, group);
			all.put(name, conversation);
		}
		return conversation;
	}

	/** Ordered broadcasts inside the app, as the SDK sends them (receivers may abort them). */
	private void broadcast(List<Intent> broadcasts) {
		Context context = EMChat.appContext();
		if (context == null) {
			return;
		}
		for (Intent intent : broadcasts) {
			intent.setPackage(context.getPackageName());
			context.sendOrderedBroadcast(intent, null);
		}
	}
}
