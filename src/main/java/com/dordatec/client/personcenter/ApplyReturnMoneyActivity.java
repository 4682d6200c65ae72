/*
 * Shows a refund request screen for one order passed in the intent under "cOrderVO": it shows the
 * order amount, lets the user tick one of four reason check boxes, and on submit hands a request
 * to ApplyReturnMoneyController. The check box listeners share one field, resonStr, which holds
 * the text beside the box last ticked. The submit path puts only the order id into the request.
 * showResult opens ReturnMoneyprocessActivity and passes it the same order.
 */
package com.dordatec.client.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.personcenter.controller.ApplyReturnMoneyController;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.order.CApplyReturnParam;
import calrebex.vo.base.order.COrderVO;

/**
 *  申请退款
 *
 */
public class ApplyReturnMoneyActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private ImageView iv_activity_title_left;
	private LinearLayout tv_activity_title_layout;
	private TextView tv_activity_title;
	private View titile;
	// 提交申请
	private TextView submit_apply;
	// 四个复选框
	private CheckBox check_one, check_two, check_three, check_four;
	// 退款原因-
	private TextView text_one, text_two, text_three, text_four;
	// 退款理由
	private TextView describle;
	//退款金额
	private TextView return_amount;
	/**
	 * Holds the reason text from the most recent check box event. Every box writes here, so
	 * unticking any box clears it even when another box is still ticked. Example: tick one
	 * (text_one), tick two (text_two), untick one gives "".
	 */
	protected String resonStr;
	//订单信息
	private COrderVO cOrderVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_return_money);
		// The order must be present: initView reads its amount and onClick reads its id, so a
		// missing extra ends in a NullPointerException.
		cOrderVO=(COrderVO) getIntent().getSerializableExtra("cOrderVO");
		initView();

	}

	private void initView() {
		titile = findViewById(R.id.title);
		// The shared title bar is set to a white background with a black caption, and its
		// alternate title layout is hidden.
		titile.setBackgroundColor((getResources().getColor(R.color.white)));
		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.GONE);
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setBackgroundResource(R.drawable.back_bn_down);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setTextColor(getResources().getColor(R.color.black));
		tv_activity_title.setText("申请退款");
		check_one = (CheckBox) findViewById(R.id.check_one);
		check_two = (CheckBox) findViewById(R.id.check_two);
		check_three = (CheckBox) findViewById(R.id.check_three);
		check_four = (CheckBox) findViewById(R.id.check_four);
		text_one = (TextView) findViewById(R.id.text_one);
		text_two = (TextView) findViewById(R.id.text_two);
		text_three = (TextView) findViewById(R.id.text_three);
		text_four = (TextView) findViewById(R.id.text_four);
		describle = (TextView) findViewById(R.id.describle);
		return_amount=(TextView) findViewById(R.id.return_amount);
		// The amount is shown through its toString, with no currency formatting.
		return_amount.setText(cOrderVO.getAmount().toString());
		submit_apply = (TextView) findViewById(R.id.submit_apply);
		submit_apply.setOnClickListener(this);

		// The four listeners differ only in which label they copy. A tick stores that label's text
		// and an untick stores an empty string.
		check_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button,
					boolean isChecked) {
				if (isChecked) {
					resonStr = text_one.getText().toString();
				} else {
					resonStr = "";
				}
			}
		});
		check_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button,
					boolean isChecked) {
				if (isChecked) {
					resonStr = text_two.getText().toString();
				} else {
					resonStr = "";
				}
			}
		});
		check_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button,
					boolean isChecked) {
				if (isChecked) {
					resonStr = text_three.getText().toString();
				} else {
					resonStr = "";
				}
			}
		});
		check_four.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button,
					boolean isChecked) {
				if (isChecked) {
					resonStr = text_four.getText().toString();
				} else {
					resonStr = "";
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_apply:
			ApplyReturnMoneyController controller=new ApplyReturnMoneyController(this);
			CApplyReturnParam param=new CApplyReturnParam();
			// The id is sent as a string, and it is the only field set on the request.
			param.setId(cOrderVO.getId().toString());
			controller.applyReturnMoney(param);
			// The toast appears as soon as the request is handed to the controller, before any
			// result arrives.
			Toast.makeText(this, "提交申请", Toast.LENGTH_SHORT).show();
			break;
		case R.id.iv_activity_title_left:
			finish();
			break;
		default:
			break;
		}
	}

	public void showResult(CBaseResult cBaseResult) {
		Intent intent=new Intent();
		intent.setClass(this, ReturnMoneyprocessActivity.class);
		// The order goes on under the same "cOrderVO" key this screen reads in onCreate.
		intent.putExtra("cOrderVO", cOrderVO);
		startActivity(intent);
	}

}
