/*
 * Shows the refund process for the order passed in under the extra "cOrderVO" and restyles the
 * shared title bar: white background, black title and the group layout hidden. Back finishes the
 * screen, the right-hand "关闭" text only shows a toast, and "查看订单" forwards the same order object
 * to OrderDetailsActivity.
 */
package com.dordatec.client.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;

import calrebex.vo.base.order.COrderVO;

/**
 * 显示退款流程
 */
public class ReturnMoneyprocessActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView tv_activity_title_right;
	private LinearLayout tv_activity_title_layout;
	private View titile;
	// 传入的订单信息
	private COrderVO cOrderVO;
	private TextView check_order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_returnmoney_process);
		// Null when the starting intent has no such extra; the null is then forwarded as is.
		cOrderVO = (COrderVO) getIntent().getSerializableExtra("cOrderVO");
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		titile = findViewById(R.id.title);
		titile.setBackgroundColor(getResources().getColor(R.color.white));

		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		// Hidden here while the plain title text is shown instead.
		tv_activity_title_layout.setVisibility(View.GONE);

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left
				.setBackgroundResource(R.drawable.back_bn_down);
		iv_activity_title_left.setOnClickListener(this);

		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setText("关闭");
		tv_activity_title_right.setOnClickListener(this);

		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setTextColor(getResources().getColor(R.color.black));
		tv_activity_title.setText("退款流程");

		check_order = (TextView) findViewById(R.id.check_order);
		check_order.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		case R.id.tv_activity_title_right:
			// Only shows a toast; the screen stays open.
			Toast.makeText(this, "关闭", Toast.LENGTH_SHORT).show();
			break;
		case R.id.check_order:
			Toast.makeText(this, "查看订单", Toast.LENGTH_SHORT).show();
			Intent intent =new Intent(this,OrderDetailsActivity.class);
			// The order goes on under the same key it came in with, so the details screen reads
			// the extra by that key.
			intent.putExtra("cOrderVO", cOrderVO);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
