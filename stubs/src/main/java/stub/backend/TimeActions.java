/*
 * Part of the backend stand-in (stubs/): the actions for the time feed: posts, likes, comments, replies, about-me messages.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Action;

class TimeActions {

	static void register(Map<String, Action> actions) {
	}
}
