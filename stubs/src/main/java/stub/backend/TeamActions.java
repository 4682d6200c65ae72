/*
 * Part of the backend stand-in (stubs/): the actions for teams: list, schools, create and edit, detail, members, join and leave, photos.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Action;

class TeamActions {

	static void register(Map<String, Action> actions) {
	}
}
