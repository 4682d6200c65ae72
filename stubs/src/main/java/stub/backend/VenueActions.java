/*
 * Part of the backend stand-in (stubs/): the actions for venues: list, detail, prices and time slots, bookings, packages, venue orders and reviews.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Action;

class VenueActions {

	static void register(Map<String, Action> actions) {
	}
}
