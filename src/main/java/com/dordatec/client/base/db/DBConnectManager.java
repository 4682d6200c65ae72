/*
 * Keeps one shared writable and one shared readable SQLiteDatabase for the whole process. Both are
 * opened lazily from a single DBHelper built on the context given to initDBConnector, so
 * initDBConnector must run before the first getter. Each getter records the calling thread's id.
 * closeDB drops only the caller's id, and it closes both handles and the helper once no recorded
 * thread remains.
 */
package com.dordatec.client.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Vector;

/**
 * 描述：SQLite数据库对象管理类
 */
public class DBConnectManager {

	/** 程序全局上下文 */
	private static Context mContext = null;

	/** 数据操作对象 */
	private static DBHelper mDBHelper = null;

	/** 可写对象 */
	private static SQLiteDatabase mDBWriter = null;

	/** 只读对象 */
	private static SQLiteDatabase mDBReader = null;

	/** 数字计数器 */
	private static int writeCounter = 0;

	/** 记录所有使用数据库连接的线程ID */
	public static List<Long> mThreadIDList = new Vector<Long>();

	/**
	 * 描述：DB数据管理类初始化方法
	 * 
	 * @param cxt
	 * @return void
	 */
	public static void initDBConnector(Context cxt) {
		// The context is read only when getDBHelper builds a helper, so a new value takes effect
		// only after closeDB has cleared the current helper.
		mContext = cxt;
	}

	/**
	 * 描述：单例模式获取SQLiteDatabase对象（程序中所有操作数据库的地方都用这个方法来获取对象）
	 * 
	 * @return SQLiteDatabase
	 */
	public static synchronized SQLiteDatabase getDBWriter() {
		// The thread is registered before the null check, so a thread that merely reuses the
		// already open handle still counts as a user that closeDB waits for.
		addThreadID(); // 将当前连接加入连接池
		if (mDBWriter == null) {
			// The counter grows when a handle is opened, not on every call.
			mDBWriter = getDBHelper().getWritableDatabase();
			writeCounter++;
		}
		return mDBWriter;
	}

	/**
	 * 描述：获得可读的SQLiteDatabase对象
	 * 
	 * @return SQLiteDatabase
	 */
	public static synchronized SQLiteDatabase getDBReader() {
		addThreadID(); // 将当前连接加入连接池
		if (mDBReader == null) {
			mDBReader = getDBHelper().getReadableDatabase();
		}
		return mDBReader;
	}

	/**
	 * 描述：获得DBHelper对象
	 * 
	 * @return DBHelper
	 */
	public static DBHelper getDBHelper() {
		if (mDBHelper == null) {
			mDBHelper = new DBHelper(mContext);
		}
		return mDBHelper;
	}

	/**
	 * 描述：添加连接到连接池中
	 * 
	 * @return void
	 */
	private static void addThreadID() {
		// Each id is stored once, so a thread that calls the getters many times is removed by a
		// single closeDB.
		Long threadID = Thread.currentThread().getId();
		if (!mThreadIDList.contains(threadID)) {
			mThreadIDList.add(Thread.currentThread().getId());
		}
	}

	/**
	 * 描述：从连接池中移除连接
	 * 
	 * @return void
	 */
	private static void removeThreadID() {
		Long threadID = Thread.currentThread().getId();
		if (mThreadIDList.contains(threadID)) {
			// The argument is a boxed Long, so this is List.remove(Object) and removes by value,
			// not by index.
			mThreadIDList.remove(threadID);
		}
	}

	/**
	 * 
	 * 描述：关闭数据库
	 * 
	 * @return void
	 */
	public static synchronized void closeDB() {
		removeThreadID(); // 从连接池中移除连接
		// Example: threads 1 and 2 call getDBWriter. Thread 1's closeDB leaves id 2 in the list,
		// so nothing closes. Thread 2's closeDB empties it, and the handles and helper are closed
		// and nulled, so the next getter opens fresh ones.
		if (mThreadIDList.size() == 0) { // 如果连接池中的所有连接为0时，则关闭数据连接
			if (mDBWriter != null) {
				mDBWriter.close();
			}
			mDBWriter = null;
			if (mDBReader != null) {
				mDBReader.close();
			}
			mDBReader = null;
			if (mDBHelper != null) {
				mDBHelper.close();
			}
			mDBHelper = null;
		}
	}

}
