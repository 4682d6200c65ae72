/*
 * Stand-in for the EaseMob IM SDK (stubs/): contacts of the in-memory IM service. An invitation
 * becomes a contact on both sides once either side accepts it (EMChatManager.acceptInvitation).
 * The stand-in keeps no black list: nothing in the app puts anyone on one.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();
	/** Each user's contacts; guarded by the EMChatManager lock. */
	private final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
	/** Each user's invitations sent, not accepted yet. */
	private final Map<String, Set<String>> invited = new HashMap<String, Set<String>>();
	private final EMChatManager chat = EMChatManager.getInstance();

	public static EMContactManager getInstance() {
		return instance;
	}

	/** The logged-in user invites toAddUsername. */
	public void addContact(String toAddUsername, String reason) throws EaseMobException {
		synchronized (chat) {
			String user = chat.loggedIn();
			if (user.equals(toAddUsername)) {
				throw new EaseMobException("can't add yourself");
			}
			if (!of(contacts, user).contains(toAddUsername)) {
				of(invited, user).add(toAddUsername);
			}
			// Both invited each other: that is a contact already.
			if (of(invited, toAddUsername).contains(user)) {
				accept(user, toAddUsername);
			}
		}
	}

	public void deleteUserFromBlackList(String username) throws EaseMobException {
		chat.loggedIn();
	}

	/** The logged-in user's contacts, in the order they were made. */
	public List<String> getContactUserNames() throws EaseMobException {
		synchronized (chat) {
			return new ArrayList<String>(of(contacts, chat.loggedIn()));
		}
	}

	/** user accepts other's invitation, or other accepted user's: they become each other's contacts. */
	void accept(String user, String other) {
		synchronized (chat) {
			if (of(invited, other).remove(user) | of(invited, user).remove(other)) {
				of(contacts, user).add(other);
				of(contacts, other).add(user);
			}
		}
	}

	private static Set<String> of(Map<String, Set<String>> map, String user) {
		Set<String> set = map.get(user);
		if (set == null) {
			set = new LinkedHashSet<String>();
			map.put(user, set);
		}
		return set;
	}
}
