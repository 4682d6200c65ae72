/*
 * Stand-in for the EaseMob IM SDK (stubs/): what a message carries.
 */
package com.easemob.chat;

public abstract class MessageBody {
}
