/*
 * Stand-in for the EaseMob IM SDK (stubs/): a command (pass-through) message's action.
 */
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {

	/** The app's own action name. */
	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "cmd:\"" + action + "\"";
	}
}
