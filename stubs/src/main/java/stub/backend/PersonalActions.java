/*
 * Part of the backend stand-in (stubs/): the actions for the personal centre: profile, edits, my matches, plays and orders, refunds, messages.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Action;

class PersonalActions {

	static void register(Map<String, Action> actions) {
	}
}
