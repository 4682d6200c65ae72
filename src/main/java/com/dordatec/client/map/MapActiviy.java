/*
 * Opens driving directions from the current location to a destination given in the intent extras,
 * then finishes itself. It tries an intent URI for the Baidu map app first. If building or
 * starting that intent throws, the catch opens the equivalent Baidu web directions URL through
 * ACTION_VIEW.
 */
package com.dordatec.client.map;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;

import java.util.Map;

public class MapActiviy extends CalreBexBaseActivity {
	private static final String LTAG = MapActiviy.class.getSimpleName();

	private MapView mMapView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplication());
		CalreBexApplication.getInstance().addActivity(this);
		Intent intent = this.getIntent();
		Bundle b = new Bundle();
		b = intent.getExtras();
		// getLocation returns a map whose "longitude" and "latitude" entries are cast to Double
		// here; these become the route origin.
		Map<String, Object> result = getLocation();
		Double longitude = (Double) result.get("longitude");
		Double latitude = (Double) result.get("latitude");
		// The end point comes from the extras' "latitude" and "longitude" doubles, which read as
		// 0.0 if missing; a missing "destination" name falls back to the default label.
		String destination = b.getString("destination");
		try {
			// 通过intent uri直接打开百度地图客户端
			StringBuffer sbs = new StringBuffer();
			// Coordinates are written in latitude,longitude order after each latlng: prefix.
			sbs.append("intent://map/direction?").append("origin=latlng:")
					.append(latitude).append(",").append(longitude)
					.append("|name:").append("我在这里")
					.append("&destination=latlng:")
					.append(b.getDouble("latitude")).append(",")
					.append(b.getDouble("longitude")).append("|name:")
					.append(destination == null ? "终点" : destination)
					.append("&mode=driving")
					.append("&referer=com.menu|menu#Intent;")
					.append("scheme=bdapp;").append("package=com.baidu.BaiduMap;")
					.append("end");
			Intent intentMap = Intent.getIntent(sbs.toString());
			// The install check only logs; the intent is started either way, and if no activity
			// can handle it the thrown exception sends control to the web fallback.
			if (isInstallByread("com.baidu.BaiduMap")) {
				Log.e("calrebex", "百度地图客户端已经安装");
			} else {
				Log.e("calrebex", "没有安装百度地图客户端");
			}
			startActivity(intentMap);
			this.finish();
		} catch (Exception e) {
			// 客户端无法打开时，通过url方式打开百度地图web版
			StringBuffer sb = new StringBuffer();
			// Same origin and destination as the app URI, sent as a web request with output=html
			// so a browser renders the route.
			sb.append("http://api.map.baidu.com/direction?")
					.append("origin=latlng:").append(latitude).append(",")
					.append(longitude).append("|name:")
					// 起点信息
					.append("我在这里").append("&destination=latlng:")
					.append(b.getDouble("latitude")).append(",")
					.append(b.getDouble("longitude")).append("|name:")
					.append(destination == null ? "终点" : destination)
					.append("&mode=driving").append("&region=北京")
					.append("&output=html");
			Uri uri = Uri.parse(sb.toString());
			startActivity(new Intent(Intent.ACTION_VIEW, uri)); // 启动调用
			this.finish();
		}

	}

	private boolean isInstallByread(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mMapView != null) {
			mMapView.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
	}

}
