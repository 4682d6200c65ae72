/*
 * Stand-in for the EaseMob IM SDK (stubs/): one IM message (text or command), kept in memory.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class EMMessage implements Parcelable {

	public enum ChatType {
		Chat, GroupChat
	}

	public enum Type {
		TXT, CMD
	}

	public enum Direct {
		SEND, RECEIVE
	}

	/** Sent by this user or received from another. */
	public Direct direct = Direct.SEND;
	/** The receiver has read it (set by the app when it gets the ack). */
	public boolean isAcked;
	String from;
	String to;
	String msgId;
	long msgTime;
	ChatType chatType = ChatType.Chat;
	Type type;
	MessageBody body;

	/** A new message from the logged-in user; add a body and a receipt, then send it. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage();
		message.type = type;
		message.from = EMChatManager.getInstance().currentUser();
		return message;
	}

	public String getFrom() {
		return from;
	}

	/** Another account as sender: that account writing from its own device. */
	public void setFrom(String from) {
		this.from = from;
	}

	/** The receiving user, or the group id for a group message. */
	public String getTo() {
		return to;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public Type getType() {
		return type;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	/** Given when the message is sent; the same on the sender's and the receivers' copies. */
	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	/** The copy a receiver keeps. */
	EMMessage receivedCopy() {
		EMMessage copy = new EMMessage();
		copy.direct = Direct.RECEIVE;
		copy.from = from;
		copy.to = to;
		copy.msgId = msgId;
		copy.msgTime = msgTime;
		copy.chatType = chatType;
		copy.type = type;
		copy.body = body;
		return copy;
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(direct.name());
		out.writeInt(isAcked ? 1 : 0);
		out.writeString(from);
		out.writeString(to);
		out.writeString(msgId);
		out.writeLong(msgTime);
		out.writeString(chatType.name());
		out.writeString(type.name());
		out.writeString(body instanceof TextMessageBody ? ((TextMessageBody) body).getMessage()
				: body instanceof CmdMessageBody ? ((CmdMessageBody) body).action : null);
	}

	public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
		@Override
		public EMMessage createFromParcel(Parcel in) {
			EMMessage message = new EMMessage();
			message.direct = Direct.valueOf(in.readString());
			message.isAcked = in.readInt() == 1;
			message.from = in.readString();
			message.to = in.readString();
			message.msgId = in.readString();
			message.msgTime = in.readLong();
			message.chatType = ChatType.valueOf(in.readString());
			message.type = Type.valueOf(in.readString());
			String content = in.readString();
			message.body = message.type == Type.CMD ? new CmdMessageBody(content) : new TextMessageBody(content);
			return message;
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}
