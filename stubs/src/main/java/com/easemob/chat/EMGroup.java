/*
 * Stand-in for the EaseMob IM SDK (stubs/): a chat group kept by the in-memory IM service.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {

	private final String groupId;
	String groupName;
	private final String owner;
	final boolean allowInvites;
	/** The owner first, then the others in the order they joined. */
	final List<String> members = new ArrayList<String>();
	/** Members who do not receive this group's messages. */
	final Set<String> blockedBy = new HashSet<String>();

	EMGroup(String groupId, String groupName, String owner, boolean allowInvites) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.owner = owner;
		this.allowInvites = allowInvites;
		members.add(owner);
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		synchronized (EMChatManager.getInstance()) {
			return groupName;
		}
	}

	public String getOwner() {
		return owner;
	}

	public List<String> getMembers() {
		synchronized (EMChatManager.getInstance()) {
			return new ArrayList<String>(members);
		}
	}

	/** Whether the logged-in user blocked this group's messages. */
	public boolean isMsgBlocked() {
		synchronized (EMChatManager.getInstance()) {
			return blockedBy.contains(EMChatManager.getInstance().currentUser());
		}
	}
}
