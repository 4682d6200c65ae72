/*
 * Builds the one-line preview for a chat message: the body text when the message is text,
 * otherwise an empty string.
 */
package com.dordatec.client.chat.util;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * 描述：聊天用的公共方法
 */
public class CommonUtils {

	/** 会话列表里显示的消息摘要：文字消息为正文，其他（命令消息）为空串 */
	public static String getMessageDigest(EMMessage message, Context context) {
		if (message.getType() == EMMessage.Type.TXT) {
			return ((TextMessageBody) message.getBody()).getMessage();
		}
		return "";
	}
}
