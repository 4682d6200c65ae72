/*
 * Asks the user to confirm an enrollment submission. Confirm dismisses the dialog and then calls
 * the enrollment activity's toSignUp; cancel only dismisses.
 */
package com.dordatec.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.EnrollActivity;

/**
 * 赛事报名确认：确定后由报名页提交报名，取消只关闭。
 */
public class CompetitionSignDialog extends Dialog implements View.OnClickListener {

	private EnrollActivity activity;
	private TextView sign_competition_context;
	private TextView sign_competition_cancle;
	private TextView sign_competition_sure;

	/**
	 * The context and theme build the dialog, and the separate activity reference is used only for
	 * the submit callback in onClick.
	 */
	public CompetitionSignDialog(Context context, EnrollActivity activity, int theme) {
		super(context, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_competition_sign);
		sign_competition_context = (TextView) findViewById(R.id.sign_competition_context);
		sign_competition_cancle = (TextView) findViewById(R.id.sign_competition_cancle);
		sign_competition_sure = (TextView) findViewById(R.id.sign_competition_sure);
		sign_competition_context.setText("确认提交报名信息吗？");
		sign_competition_cancle.setText("取消");
		sign_competition_sure.setText("确定");
		sign_competition_cancle.setOnClickListener(this);
		sign_competition_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_competition_sure:
			// Dismissing before toSignUp closes the confirmation before the submission work
			// starts.
			dismiss();
			activity.toSignUp();
			break;
		case R.id.sign_competition_cancle:
			dismiss();
			break;
		}
	}
}
