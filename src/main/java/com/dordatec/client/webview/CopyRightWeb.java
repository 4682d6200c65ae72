/*
 * Screen that shows a title bar reading 版本声明 and a WebView loading app_protocol_yh.html under
 * AppData.URL_FILE_ADDRESS. initView must run after setContentView, since every findViewById
 * lookup depends on the inflated activity_copy_right layout; the title-bar left icon acts as the
 * back button.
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
 * 版权声明页面
 */
public class CopyRightWeb extends CalreBexBaseActivity {

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with the application before the layout is set. The back button below closes
		// the page through CalreBexApplication.finishActivity() rather than finish().
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_copy_right);
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("版本声明");
		WebView webView = (WebView) findViewById(R.id.copy_right_webview);
		// The URL is the base constant followed directly by the file name, with no separator added
		// here, and the WebView stays a local of initView rather than a field.
		webView.loadUrl(AppData.URL_FILE_ADDRESS + "app_protocol_yh.html");

		iv_activity_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CalreBexApplication.getInstance().finishActivity();
			}
		});
	}
}
