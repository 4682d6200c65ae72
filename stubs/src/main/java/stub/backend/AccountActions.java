/*
 * Part of the backend stand-in (stubs/): the actions for accounts: register, log in, codes, passwords, third-party sign-in, phone binding.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Action;

class AccountActions {

	static void register(Map<String, Action> actions) {
	}
}
