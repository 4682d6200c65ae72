/*
 * User-agreement screen: a title bar reading 用户协议 with a back icon, and a WebView loading
 * app_protocol_yh.html from the AppData.URL_FILE_ADDRESS base. setContentView with
 * activity_user_order comes before initView, since the view lookups there only find views in the
 * inflated layout.
 */
package com.dordatec.client.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;

/**
 * 用户协议
 */
public class UserOrderActivity extends CalreBexBaseActivity {

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with the application because the back button below closes the page through
		// CalreBexApplication.finishActivity().
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_user_order);
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("用户协议");

		// The WebView is kept only as a local, so no other method in this activity can reload or
		// navigate it after this load.
		WebView webView = (WebView) findViewById(R.id.user_order_webview);
		webView.loadUrl(AppData.URL_FILE_ADDRESS + "app_protocol_yh.html");

		iv_activity_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CalreBexApplication.getInstance().finishActivity();
			}
		});
	}
}
