/*
 * Shared single access object for the table of push notification records. The first getInstance
 * creates the table if it is missing, and getCount reads how many rows it holds. Each database use
 * is followed by DBConnectManager.closeDB.
 */
package com.dordatec.client.xg;

import android.content.Context;
import android.database.Cursor;

import com.dordatec.client.base.db.DBConnectManager;

/**
 * 描述：信鸽推送消息在本地数据库里的记录（表 xg_notification），首页用它取消息条数
 */
public class NotificationService {

	private static final String TABLE = "xg_notification";

	private static NotificationService instance;

	private NotificationService() {
		// Runs only once per process, during the singleton's first creation.
		DBConnectManager.getDBWriter().execSQL("create table if not exists " + TABLE + "("
				+ "_id integer PRIMARY KEY AUTOINCREMENT, "
				+ "msg_id long, "
				+ "title string, "
				+ "content string, "
				+ "custom_content string, "
				+ "update_time string)");
		DBConnectManager.closeDB();
	}

	/** 数据库连接由应用启动时的 DBConnectManager.initDBConnector 准备好 */
	public static synchronized NotificationService getInstance(Context context) {
		// Synchronized so two threads cannot both create the instance and run the table setup
		// twice.
		if (instance == null) {
			instance = new NotificationService();
		}
		return instance;
	}

	/** 已存的推送消息条数 */
	public int getCount() {
		Cursor cursor = DBConnectManager.getDBReader().rawQuery(
				"select count(*) from " + TABLE, null);
		try {
			// count(*) yields one row; the 0 is only a fallback for an empty cursor.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
			// In finally so the cursor and connection are released even when reading throws.
			DBConnectManager.closeDB();
		}
	}
}
