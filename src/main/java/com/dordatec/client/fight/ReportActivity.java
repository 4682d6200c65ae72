/*
 * Shows a report screen where one of four reasons is picked and the report is then submitted from
 * the title bar. onCreate sets the layout and initView binds every view and routes each click to
 * onClick. The choice lives only in which of the four status icons is visible, and the right title
 * button's label records whether the form is still being edited or has been submitted.
 */
package com.dordatec.client.fight;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;

public class ReportActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView tv_activity_title_right;
	/**
	 * Two panels swapped on submit: report_edit is hidden and report_submit shown.
	 */
	private LinearLayout report_edit, report_submit;
	private RelativeLayout report_person_self_item_one,
			report_person_self_item_two, report_person_self_item_three,
			report_person_self_item_four;
	/**
	 * Selection markers; after any row click exactly the matching icon is visible and the other
	 * three are gone.
	 */
	private ImageView report_person_self_item_one_status,
			report_person_self_item_two_status,
			report_person_self_item_three_status,
			report_person_self_item_four_status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, since findViewById searches it and would
		// otherwise return null for every view.
		setContentView(R.layout.activity_report_activiity);
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("举报");
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setVisibility(View.VISIBLE);
		// This label is also the state that onClick compares against, so changing the text here
		// without changing onClick stops the submit step from running.
		tv_activity_title_right.setText("提交");
		tv_activity_title_right.setOnClickListener(this);

		report_edit = (LinearLayout) findViewById(R.id.report_edit);
		report_submit = (LinearLayout) findViewById(R.id.report_submit);

		report_person_self_item_one = (RelativeLayout) findViewById(R.id.report_person_self_item_one);
		report_person_self_item_one_status = (ImageView) findViewById(R.id.report_person_self_item_one_status);
		report_person_self_item_two = (RelativeLayout) findViewById(R.id.report_person_self_item_two);
		report_person_self_item_two_status = (ImageView) findViewById(R.id.report_person_self_item_two_status);
		report_person_self_item_three = (RelativeLayout) findViewById(R.id.report_person_self_item_three);
		report_person_self_item_three_status = (ImageView) findViewById(R.id.report_person_self_item_three_status);
		report_person_self_item_four = (RelativeLayout) findViewById(R.id.report_person_self_item_four);
		report_person_self_item_four_status = (ImageView) findViewById(R.id.report_person_self_item_four_status);

		// The rows, not the icons, receive clicks, so tapping anywhere on a row selects it.
		report_person_self_item_one.setOnClickListener(this);
		report_person_self_item_two.setOnClickListener(this);
		report_person_self_item_three.setOnClickListener(this);
		report_person_self_item_four.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Ids with no case here, including the two panels, which have no listener, fall through to
		// default and do nothing.
		switch (v.getId()) {
		// Each row case works like a radio group: tapping row three, for example, hides icons one,
		// two and four and shows icon three.
		case R.id.report_person_self_item_one:
			report_person_self_item_one_status.setVisibility(View.VISIBLE);
			report_person_self_item_two_status.setVisibility(View.GONE);
			report_person_self_item_three_status.setVisibility(View.GONE);
			report_person_self_item_four_status.setVisibility(View.GONE);
			break;
		case R.id.report_person_self_item_two:
			report_person_self_item_one_status.setVisibility(View.GONE);
			report_person_self_item_two_status.setVisibility(View.VISIBLE);
			report_person_self_item_three_status.setVisibility(View.GONE);
			report_person_self_item_four_status.setVisibility(View.GONE);
			break;
		case R.id.report_person_self_item_three:
			report_person_self_item_one_status.setVisibility(View.GONE);
			report_person_self_item_two_status.setVisibility(View.GONE);
			report_person_self_item_three_status.setVisibility(View.VISIBLE);
			report_person_self_item_four_status.setVisibility(View.GONE);
			break;
		case R.id.report_person_self_item_four:
			report_person_self_item_one_status.setVisibility(View.GONE);
			report_person_self_item_two_status.setVisibility(View.GONE);
			report_person_self_item_three_status.setVisibility(View.GONE);
			report_person_self_item_four_status.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_activity_title_left:
			// Back closes through the application's finishActivity, whereas the done step below
			// calls finish() directly.
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.tv_activity_title_right:
			// Two-step button: the first tap, while labelled "提交", shows a toast, swaps the panels
			// and relabels itself "完成"; the second tap closes the screen, and any other label does
			// nothing.
			if (tv_activity_title_right.getText().equals("提交")) {
				showToast("提交");
				report_edit.setVisibility(View.GONE);
				report_submit.setVisibility(View.VISIBLE);
				tv_activity_title_right.setText("完成");
			} else if (tv_activity_title_right.getText().equals("完成")) {
				finish();
			}
			break;

		default:
			break;
		}
	}
}
