/*
 * Lets the user edit the result text for one flight and submit it, then hands the edited text back
 * to the screen that started this one. onCreate reads the flight id and any existing result from
 * the launching intent. The first onResume builds the title bar and pre-fills the input. Tapping
 * the right-hand title text checks the input and, if it is filled in, passes the flight id and
 * trimmed text to FilghtUpdateResultController. showSwitchActivity returns that same trimmed text
 * to the caller and closes the screen.
 */
package com.dordatec.client.fight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.controllrt.FilghtUpdateResultController;

import calrebex.vo.base.play.CPlayReplyParam;

public class FilghtUploadResultActivity extends CalreBexBaseActivity {

	private EditText etUploadResult;
	private int flightId;
	private String result;
	private TextView tv_activity_title, tv_activity_title_right;
	// 左侧按钮
	private ImageView iv_activity_title_left;
	/**
	 * Shared by the title bar: the left icon closes the screen through the application-wide
	 * finishActivity, and the right text validates the input before uploading.
	 */
	private OnClickListener clicks = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_activity_title_left:
				CalreBexApplication.getInstance().finishActivity();
				break;
			case R.id.tv_activity_title_right:
				// Both empty input and the placeholder set in onCreate count as nothing entered,
				// so the placeholder is never submitted. Because of trim, input made only of
				// spaces is rejected too.
				if (etUploadResult.getText().toString().trim().equals("") || etUploadResult.getText().toString().trim().equals("什么都没有填写！"))
				
				{

					showToast("请填写赛果！");

				} else {updateResult();

				}

				break;

			}
		}
	};

	/**
	 * Found through the same id as iv_activity_title_left, so both fields hold the same view.
	 */
	private ImageView imgTitleLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.filght_upload_result);
		Intent in = getIntent();
		// The id is -1 when the extra is absent, and that value is sent unchanged in updateResult.
		flightId = in.getIntExtra("flightId", -1);
		// A missing or empty extra is replaced by placeholder text, which the submit check treats
		// as empty.
		if (in.getStringExtra("result") == null || in.getStringExtra("result").equals("")) {
			result = "什么都没有填写！";
		} else {
			result = in.getStringExtra("result");
		}

	}

	@Override
	protected void onResume() {
		// Views are set up on the first resume only, so typed text survives later resumes.
		if (etUploadResult == null) {
			initView();
		}
		super.onResume();
	}

	private void initView() {
		imgTitleLeft = (ImageView) findViewById(R.id.iv_activity_title_left);
		etUploadResult = (EditText) findViewById(R.id.upload_result);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("编辑战果");
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);

		tv_activity_title_right.setText( "完成");
		tv_activity_title_right.setVisibility(View.VISIBLE);
		tv_activity_title_right.setOnClickListener(clicks);
		
		iv_activity_title_left.setOnClickListener(clicks);
		etUploadResult.setText(result);
		
		imgTitleLeft.setOnClickListener(clicks);
	}

	private void updateResult() {
		FilghtUpdateResultController controller = new FilghtUpdateResultController(this);
		CPlayReplyParam param = new CPlayReplyParam();
		param.setId(flightId);
		param.setResults(etUploadResult.getText().toString().trim());
		// The screen stays open here and closes only when showSwitchActivity runs.
		controller.getDate(param);
	}

	public void showSwitchActivity() {
		// setResult delivers this intent to whichever activity started this one for a result. The
		// target class only carries the extras.
		Intent in = new Intent(this, FlightDetailsActivity.class);
		in.putExtra("result", etUploadResult.getText().toString().trim());
		// The caller receives result code 6, with the same trimmed text that was uploaded.
		setResult(6, in);
		finish();
	}
}
