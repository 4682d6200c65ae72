/*
 * Shared chat-module constants: list item usernames for groups and new friends, an account-removed
 * key, a 2 KB I/O buffer size, and message ext keys marking voice and video calls.
 */
package com.dordatec.client.chat.util;

/**
 * 常量类
 * 
 */
public class Constant {
	//群聊
	public static final String GROUP_USERNAME = "item_groups";
	// 新好友
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	// 账号在别处登录
	public static final String ACCOUNT_REMOVED = "account_removed";
	// 文件读写bufer大小
	public static final int IO_BUFFER_SIZE = 2 * 1024;
	// 判断是否是语音通话/视频通话的ext属性key
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
}
