/*
 * Stand-in for the EaseMob IM SDK (stubs/): the SDK's entry point. The app marks itself ready once
 * its message receivers are registered; broadcasts wait until then.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	public void setAppInited() {
		EMChatManager.getInstance().setAppInited();
	}

	/** The app's Application, found the way the SDK's own init would be handed it. */
	static Context appContext() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception | LinkageError e) {
			return null;
		}
	}
}
