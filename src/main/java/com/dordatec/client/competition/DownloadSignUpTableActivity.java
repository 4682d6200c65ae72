/*
 * Screen titled "下载报名表" with a back arrow and two buttons. Download and upload each only show a
 * short toast with their label, and the back arrow closes the screen.
 */
package com.dordatec.client.competition;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.MyToast;

/** 下载报名表与上传点击 */
public class DownloadSignUpTableActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	/** 返回 */
	private ImageView iv_activity_title_left;

	/** 标题 */
	private TextView tv_activity_title;

	/** 下载报名表 */
	private TextView sign_download;

	/** 上传 */
	private TextView sign_upload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_signtable);
		initView();
	}

	/**
	 * Shows the back arrow and title and routes all three clickable views to onClick.
	 */
	private void initView() {
		/** 返回按钮设置 */
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);

		/** 设置title的文字 */
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("下载报名表");

		/** 下载与上传按钮设置 */
		sign_download = (TextView) findViewById(R.id.sign_download);
		sign_upload = (TextView) findViewById(R.id.sign_upload);
		sign_download.setOnClickListener(this);
		sign_upload.setOnClickListener(this);

	}

	/**
	 * Ids not listed in the switch are ignored, and only the back arrow closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_download:
			MyToast.makeText(this, "下载", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.sign_upload:
			MyToast.makeText(this, "上传", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.iv_activity_title_left:
			finish();
			break;
		}

	}

}
