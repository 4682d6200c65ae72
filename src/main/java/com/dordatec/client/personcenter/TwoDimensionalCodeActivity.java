/*
 * Displays a "my QR code" screen with a black title bar whose inner title layout is hidden. The
 * back image finishes the activity. The right-hand "generate QR code" text only shows a short
 * toast with the same words.
 */
package com.dordatec.client.personcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;

public class TwoDimensionalCodeActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private ImageView iv_activity_title_left;

	private TextView tv_activity_title, tv_activity_title_right;
	private View title;
	private LinearLayout tv_activity_title_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivy_my_dimensionalcode);
		initView();
	}

	private void initView() {
		title = findViewById(R.id.title);
		// The black background is applied to the whole title view, and the inner title layout is
		// then set to GONE.
		title.setBackgroundColor(getResources().getColor(R.color.black));
		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.GONE);
		// 左侧图片返回上一页
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);
		// tittle得右侧文本事件
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setText("生成二维码");
		tv_activity_title_right.setOnClickListener(this);
		// tittle
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("我的二维码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		case R.id.tv_activity_title_right:
			// Tapping only shows a toast; nothing is generated or displayed.
			Toast.makeText(this, "生成二维码", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
