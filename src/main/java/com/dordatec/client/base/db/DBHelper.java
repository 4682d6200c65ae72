/*
 * Opens calrebex.db at version 1 and leaves the schema to TableFactory.
 */
package com.dordatec.client.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述：本地数据库，表由 TableFactory 创建
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "calrebex.db";
	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		TableFactory.createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading calls dropTables and then createTables instead of migrating, so raising
		// DB_VERSION runs this on existing installs.
		TableFactory.dropTables(db);
		TableFactory.createTables(db);
	}
}
