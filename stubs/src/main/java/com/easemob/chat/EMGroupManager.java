/*
 * Stand-in for the EaseMob IM SDK (stubs/): the chat groups of the in-memory IM service ("server"
 * and local cache at once). Calls act for the logged-in user; the owner alone adds or removes
 * members, renames and dismisses. Leaving or dismissing a group drops its conversation.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();
	/** Every group by id, oldest first; guarded by the EMChatManager lock. */
	private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
	private long lastGroupId = 1400000000000L;
	private final EMChatManager chat = EMChatManager.getInstance();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** A new group owned by the logged-in user, with members (may be null) joined at once. */
	public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvite)
			throws EaseMobException {
		synchronized (chat) {
			EMGroup group = new EMGroup(String.valueOf(++lastGroupId), groupName, chat.loggedIn(), allowInvite);
			join(group, members);
			groups.put(group.getGroupId(), group);
			return group;
		}
	}

	/** The group if the logged-in user is a member, else null. */
	public EMGroup getGroup(String groupId) {
		synchronized (chat) {
			EMGroup group = groups.get(groupId);
			return group != null && group.members.contains(chat.currentUser()) ? group : null;
		}
	}

	public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
		synchronized (chat) {
			chat.loggedIn();
			return existing(groupId);
		}
	}

	/** The groups the logged-in user is a member of, oldest first. */
	public List<EMGroup> getGroupsFromServer() throws EaseMobException {
		synchronized (chat) {
			String user = chat.loggedIn();
			List<EMGroup> list = new ArrayList<EMGroup>();
			for (EMGroup group : groups.values()) {
				if (group.members.contains(user)) {
					list.add(group);
				}
			}
			return list;
		}
	}

	public void addUsersToGroup(String groupId, String[] newmembers) throws EaseMobException {
		synchronized (chat) {
			join(owned(groupId), newmembers);
		}
	}

	/** A member invites users; they join at once when the group allows members' invitations. */
	public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws EaseMobException {
		synchronized (chat) {
			EMGroup group = member(groupId);
			if (!group.allowInvites && !group.getOwner().equals(chat.currentUser())) {
				throw new EaseMobException("only the owner can invite to group " + groupId);
			}
			join(group, beInvitedUsernames);
		}
	}

	public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
		synchronized (chat) {
			EMGroup group = owned(groupId);
			if (username.equals(group.getOwner()) || !group.members.contains(username)) {
				throw new EaseMobException("can't remove " + username + " from group " + groupId);
			}
			leave(group, username);
		}
	}

	/** A member other than the owner leaves the group. */
	public void exitFromGroup(String groupId) throws EaseMobException {
		synchronized (chat) {
			EMGroup group = member(groupId);
			if (group.getOwner().equals(chat.currentUser())) {
				throw new EaseMobException("the owner can't leave group " + groupId + ", only dismiss it");
			}
			leave(group, chat.currentUser());
		}
	}

	/** The owner dismisses the group: it and every member's conversation with it are gone. */
	public void exitAndDeleteGroup(String groupId) throws EaseMobException {
		synchronized (chat) {
			EMGroup group = owned(groupId);
			for (String member : group.members) {
				chat.removeConversation(member, groupId);
			}
			groups.remove(groupId);
		}
	}

	public void changeGroupName(String groupId, String changedGroupName) throws EaseMobException {
		synchronized (chat) {
			owned(groupId).groupName = changedGroupName;
		}
	}

	/** The logged-in user stops receiving this group's messages. */
	public void blockGroupMessage(String groupId) throws EaseMobException {
		synchronized (chat) {
			member(groupId).blockedBy.add(chat.currentUser());
		}
	}

	public void unblockGroupMessage(String groupId) throws EaseMobException {
		synchronized (chat) {
			member(groupId).blockedBy.remove(chat.currentUser());
		}
	}

	/** Any group by id, or null. */
	EMGroup group(String groupId) {
		synchronized (chat) {
			return groups.get(groupId);
		}
	}

	private EMGroup existing(String groupId) throws EaseMobException {
		EMGroup group = groups.get(groupId);
		if (group == null) {
			throw new EaseMobException("group not found: " + groupId);
		}
		return group;
	}

	private EMGroup member(String groupId) throws EaseMobException {
		String user = chat.loggedIn();
		EMGroup group = existing(groupId);
		if (!group.members.contains(user)) {
			throw new EaseMobException(user + " is not a member of group " + groupId);
		}
		return group;
	}

	private EMGroup owned(String groupId) throws EaseMobException {
		EMGroup group = member(groupId);
		if (!group.getOwner().equals(chat.currentUser())) {
			throw new EaseMobException("only the owner can change group " + groupId);
		}
		return group;
	}

	private void join(EMGroup group, String[] users) {
		if (users != null) {
			for (String user : users) {
				if (!group.members.contains(user)) {
					group.members.add(user);
				}
			}
		}
	}

	private void leave(EMGroup group, String user) {
		group.members.remove(user);
		group.blockedBy.remove(user);
		chat.removeConversation(user, group.getGroupId());
	}
}
