/*
 * Part of the backend stand-in (stubs/): the actions for matches: list, detail, likes and comments, info pages, sign-ups, tickets, payments of sign-ups.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Action;

class MatchActions {

	static void register(Map<String, Action> actions) {
	}
}
