/*
 * Part of the backend stand-in (stubs/): the actions for coaches, clubs and training courses.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Action;

class CoachActions {

	static void register(Map<String, Action> actions) {
	}
}
