/*
 * Base for every page. onCreate fills the public fields that subclasses read (application,
 * settings, screen width), and onDestroy takes the page off the application's activity stack and
 * dismisses its progress dialog. The rest are helpers whose state lives in this instance: one
 * reused progress dialog, the last location fix in latitude and longitude, and serialized objects
 * in app-private files.
 */
package com.dordatec.client.base;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.SettingInfo;
import com.easemob.chat.EMMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：所有页面的基类：设置、图片加载、进度框、提示、定位、本地用户信息
 */
public class CalreBexBaseActivity extends Activity {

	public SettingInfo settingInfo;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public CalreBexApplication abApplication;
	/** 屏幕宽度（像素） */
	public int diaplayWidth;
	/** 当前位置，没有定位时为null */
	public Double latitude;
	public Double longitude;
	public String city;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Non-null here because the Application's onCreate runs before any activity is created.
		abApplication = CalreBexApplication.getInstance();
		settingInfo = SettingInfo.getInstance(getApplicationContext());
		diaplayWidth = getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	protected void onDestroy() {
		abApplication.removeActivity(this);
		// Dismissing before super keeps the dialog from outliving the activity's window.
		removeProgressDialog();
		super.onDestroy();
	}

	/** 赛事、场馆等图片的显示配置 */
	public DisplayImageOptions getCompetitionOptions() {
		return options(R.drawable.match_default_img);
	}

	/** 用户头像的显示配置 */
	public DisplayImageOptions getUserImageOptions() {
		return options(R.drawable.icon_user);
	}

	/** 首页图片的显示配置 */
	public DisplayImageOptions getHomeOptions() {
		return options(R.drawable.match_default_img);
	}

	public DisplayImageOptions getHomePageDefalutIm() {
		return getHomeOptions();
	}

	/** 以给定图片为默认图的显示配置 */
	public DisplayImageOptions getImageloaderImage(int defaultImage) {
		return options(defaultImage);
	}

	/**
	 * Loading, empty URI and failure all show the same drawable, and results are cached both in
	 * memory and on disk.
	 */
	private DisplayImageOptions options(int defaultImage) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	public void showProgressDialog(boolean cancelable) {
		// Created once per activity and reused; only the cancelable flag changes between calls.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
		}
		progressDialog.setCancelable(cancelable);
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void removeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 取系统最后一次定位，结果放在 latitude、longitude 里返回（没有定位时值为null）
	 */
	public Map<String, Object> getLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			// Takes the first enabled provider that has a cached fix. If none has one, or the
			// permission is missing, latitude and longitude keep their previous values, which stay
			// null until a fix is ever found.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					break;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		return map;
	}

	/** 两个经纬度之间的距离（米） */
	public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
		float[] results = new float[1];
		// Mind the argument order: this method takes longitude first, while the platform call
		// takes latitude first and writes the distance into results[0].
		Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
		return results[0];
	}

	/** 从现在到给定时间（yyyy-MM-dd HH:mm:ss）的秒数，过去的时间为负，无法解析时为0 */
	public int getTimeInterval(String data) {
		try {
			Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data);
			// Example: with the time now 10:00:00 and data 10:01:30 on the same day, the result is
			// 90. The text is read in the device's default time zone.
			return (int) ((time.getTime() - System.currentTimeMillis()) / 1000);
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 是否含有表情符号 */
	public boolean containsEmoji(String text) {
		for (int i = 0; i < text.length(); i++) {
			// Works per UTF-16 unit, so any surrogate counts, which means any character outside
			// the Basic Multilingual Plane. Any BMP character of type OTHER_SYMBOL counts as well.
			int type = Character.getType(text.charAt(i));
			if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
				return true;
			}
		}
		return false;
	}

	/** 保存对象到应用私有文件 */
	public void saveUserMessage(String fileName, Object object) {
		// The file is replaced, not appended to. The object must be Serializable; otherwise
		// writeObject throws, and the exception is only printed.
		try (ObjectOutputStream out = new ObjectOutputStream(openFileOutput(fileName, MODE_PRIVATE))) {
			out.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 读取 saveUserMessage 保存的对象，没有时为null */
	public Object getUserMessage(String fileName) {
		// A missing file, a stored class that no longer matches, or any other failure all give the
		// same null.
		try (FileInputStream fis = openFileInput(fileName)) {
			ObjectInputStream in = new ObjectInputStream(fis);
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	/** 在通知栏提示收到新消息 */
	public void notifyNewMessage(EMMessage message) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists with this id changes nothing, so repeated calls
		// keep a single channel.
		manager.createNotificationChannel(new NotificationChannel("message", "消息",
				NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(this, "message")
				.setSmallIcon(R.drawable.icon).setContentTitle(getString(R.string.app_name))
				.setContentText(message.getFrom() + "：新消息").build();
		// The notification id is the sender's hash code, so a new message from the same sender
		// replaces that sender's earlier notification, while other senders get their own.
		manager.notify(message.getFrom().hashCode(), notification);
	}
}
