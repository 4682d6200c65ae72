/*
 * Screen for the 免责声明 page: a title bar with a back icon and a WebView that loads
 * app_protocol_mz.html from the AppData.URL_FILE_ADDRESS base. The layout activity_relief is set
 * before initView because each findViewById call there needs it; the activity holds no state
 * beyond its two title-bar views.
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
 * 免责声明页面
 */
public class ReliefWeb extends CalreBexBaseActivity {

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with the application first, because the title-bar back button closes this
		// page through CalreBexApplication.finishActivity().
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_relief);
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("免责声明");
		WebView webView = (WebView) findViewById(R.id.relief_web_view);
		// The full URL is the base constant with the file name appended directly, so the base has
		// to carry any trailing separator itself.
		webView.loadUrl(AppData.URL_FILE_ADDRESS + "app_protocol_mz.html");

		iv_activity_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CalreBexApplication.getInstance().finishActivity();
			}
		});
	}
}
