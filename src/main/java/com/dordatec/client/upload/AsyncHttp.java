/*
 * Static helpers that send asynchronous GET and POST requests through the async-http library, plus
 * a check for any connected network. Every call builds a new AsyncHttpClient, so no settings,
 * cookies or headers carry over between requests. Results arrive through the handler passed in,
 * and the overload chosen decides whether it gets a string, JSON or raw bytes.
 */
package com.dordatec.client.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AsyncHttp {

	public static void get(String urlString, AsyncHttpResponseHandler res) // 用一个完整url获取一个string对象
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, res);

	}

	public static void get(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) // url里面带参数
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, params, res);
	}

	public static void get(String urlString, JsonHttpResponseHandler res) // 不带参数，获取json对象或者数组
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, res);
	}

	public static void get(String urlString, RequestParams params,
			JsonHttpResponseHandler res) // 带参数，获取json对象或者数组
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, params, res);
	}

	public static void post(String urlString, RequestParams params,
			JsonHttpResponseHandler res) // 带参数，获取json对象或者数组
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(urlString, params, res);
	}

	public static void post(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) // 带参数提交
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(urlString, params, res);
	}

	public static void get(String urlString, BinaryHttpResponseHandler res) // 下载数据使用，会返回byte数据
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, res);
	}

	/**
	 * Returns a new client on each call; configuring it has no effect on the static helpers above.
	 */
	public static AsyncHttpClient getClient() {
		return new AsyncHttpClient();
	}

	/**
	 * 检测当前网络是否可用
	 */
	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// Returns true as soon as any network reports CONNECTED, whatever its type.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		// Also false when the connectivity service or its network list is unavailable.
		return false;
	}

}
