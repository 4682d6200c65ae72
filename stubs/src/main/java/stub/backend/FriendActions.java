/*
 * Part of the backend stand-in (stubs/): the actions for friends and chat: contacts, groups, new-friend messages, search, nearby people.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Action;

class FriendActions {

	static void register(Map<String, Action> actions) {
	}
}
