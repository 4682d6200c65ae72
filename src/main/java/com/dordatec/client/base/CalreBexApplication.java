/*
 * Runs once per process before any activity is created, preparing the cache directory, the
 * database connector and the image loader. It also keeps a static stack of activities so that any
 * page can finish one page, all pages of one class, or every page.
 */
package com.dordatec.client.base;

import android.app.Activity;
import android.app.Application;

import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.db.DBConnectManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

/**
 * 描述：应用入口，管理打开的Activity栈，初始化图片加载器和数据库
 */
public class CalreBexApplication extends Application {

	private static CalreBexApplication instance;
	private static Stack<Activity> activityStack = new Stack<Activity>();

	public static CalreBexApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new File(AppData.filePath).mkdirs();
		DBConnectManager.initDBConnector(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/** 添加Activity到栈 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 已销毁的Activity出栈 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 结束当前（最后压入的）Activity */
	public void finishActivity() {
		if (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}

	/** 结束指定的Activity */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/** 结束指定类名的所有Activity */
	public void finishActivity(Class<?> cls) {
		// Iterates a copy because finishActivity(activity) removes from activityStack, and
		// iterating the stack itself would then throw ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			// Exact class match: instances of subclasses of cls are neither finished here nor
			// found by haveActivity.
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/** 栈里是否有这个类的Activity */
	public boolean haveActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				return true;
			}
		}
		return false;
	}

	/** 结束所有Activity，退出应用 */
	public void AppExit() {
		// pop removes each activity before finishing it, so the later removeActivity from its
		// onDestroy finds nothing and changes nothing.
		while (!activityStack.isEmpty()) {
			activityStack.pop().finish();
		}
	}
}
