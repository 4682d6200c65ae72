/*
 * Builds and removes the app's local SQLite schema. createTables makes three tables, for
 * downloaded books, their sections and statistic urls, and uses "if not exists" so it can be run
 * on every open. dropTables drops each user table inside one transaction and then deletes the
 * app's data folder on a separate thread.
 */
package com.dordatec.client.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.util.UtilFileManage;

import java.io.File;

/**
 * 数据库表操作管理类
 */
public class TableFactory {
	
	/**
	 * 描述：创建数据库表
	 * @param dbObject SQLiteDatabase
	 * @return void
	 */
	public static final void createTables(SQLiteDatabase dbObject) { 
		//创建下载信息表
		dbObject.execSQL(" create table if not exists download_info_book("+
				"_id integer PRIMARY KEY AUTOINCREMENT, " +
				"bookName string," +
				"bookId Integer," +
				"bookImageUrl string," +
				"status Integer," +
				"r_rank integer," +
				"completenum integer," +
				"uncompletenum integer," +
				"performer string," +
				"ctime long)");
		
		//创建章节表
		dbObject.execSQL(" create table if not exists download_info_sections("+
				"_id integer PRIMARY KEY AUTOINCREMENT, " +
				"fileSize integer, " +
				"downloadUrl string, " +
				"completeSize integer," +
				"bookId Integer," +
				"sectionId integer," +
				"sectionName string," +
				"sectionIndex string," +
				"status Integer," +
				"playLength string," +
				" mp3name string," +
				"performer string," +
				"ctime string," +
				"image string," +
				"gallery Integer," +
				"document Integer)");
		
		//创建统计表
		dbObject.execSQL(" create table if not exists statistics_info("+
				 "_id integer PRIMARY KEY AUTOINCREMENT,"+
				 "url string)");
	}

	/**
	 * 描述：将数据库中的所有表删除
	 * @param db SQLiteDatabase
	 * @return void
	 */
	public static final void dropTables(SQLiteDatabase db) { 
		Cursor cursor = null;
		try {
			db.beginTransaction();
			cursor = db.rawQuery(
					"select name from sqlite_master where type='table' order by name", null);
			while (cursor.moveToNext()) {
				String tableName = cursor.getString(0);
				// Names starting with sqlite_ belong to SQLite's own bookkeeping, such as
				// sqlite_sequence created for AUTOINCREMENT columns, and cannot be dropped.
				if (tableName.startsWith("sqlite_")) {
					continue;
				}
				db.execSQL("DROP TABLE IF EXISTS " + tableName);
			}
			// This is reached only if every drop succeeded. When an exception is caught,
			// endTransaction in the finally block rolls back all the drops.
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// Running in finally means the cursor is closed and the transaction ended even after a
			// failed query.
			db.endTransaction();
		}
		
		//删除文件夹们
		new Thread(){
			@Override
			public void run() {
				// The folder deletion is outside the transaction on its own thread, so it also
				// runs when the drops were rolled back and is not awaited by the caller.
				UtilFileManage.delete(new File(AppData.path));
				super.run();
			}
		}.start();
	}
	
}
