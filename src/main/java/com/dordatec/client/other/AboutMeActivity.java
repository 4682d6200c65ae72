/*
 * Shows an about screen titled "关于" whose version label is "v" plus the installed versionName.
 * Tapping the title bar's left image calls the application's finishActivity.
 */
package com.dordatec.client.other;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;

public class AboutMeActivity extends CalreBexBaseActivity {
	private TextView app_version;
	private String versionname;
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_about_me);
		intView();

	}

	/**
	 * Must run after setContentView, since every findViewById here reads the activity_about_me
	 * layout.
	 */
	private void intView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("关于");
		app_version = (TextView) findViewById(R.id.app_version_name);
		PackageManager packageManager = getPackageManager();
		try {
			// Flag 0 asks for basic package info only, enough to read versionName.
			PackageInfo packageInfo = packageManager.getPackageInfo(
					getPackageName(), 0);

			versionname = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// If the lookup failed, versionname is still null and the label reads "vnull".
		app_version.setText("v" + versionname);
		iv_activity_title_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CalreBexApplication.getInstance().finishActivity();
			}
		});
	}
}
