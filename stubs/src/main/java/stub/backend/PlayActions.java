/*
 * Part of the backend stand-in (stubs/): the actions for plays ("fight" posts): list, launch, detail, likes, comments, replies, challenges, photos.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Action;

class PlayActions {

	static void register(Map<String, Action> actions) {
	}
}
