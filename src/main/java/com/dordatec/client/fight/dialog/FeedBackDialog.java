/*
 * Dialog over FlightDetailsActivity that collects reply text: the confirm button trims the input,
 * shows a toast if nothing is left, and otherwise closes the dialog.
 */
package com.dordatec.client.fight.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.fight.FlightDetailsActivity;

import calrebex.vo.base.play.CPlayInteractVO;

public class FeedBackDialog extends Dialog implements
		android.view.View.OnClickListener {

	private FlightDetailsActivity activity;

	private TextView leave_words_sure;
	private EditText edit_leave_words_text;
	private CPlayInteractVO cPlayInteractVO;


	public FeedBackDialog(FlightDetailsActivity context,CPlayInteractVO cPlayInteractVO) {
		super(context, R.style.DefaultDialog);

		this.activity = context;

		this.cPlayInteractVO = cPlayInteractVO;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set before initView, because findViewById searches it and
		// finds nothing before that.
		setContentView(R.layout.leave_words_dialog);
		setCanceledOnTouchOutside(true);

		initView();
	}

	private void initView() {

		edit_leave_words_text = (EditText) findViewById(R.id.edit_leave_words_text);
		edit_leave_words_text.setHint("请输入你的回复内容");
		leave_words_sure = (TextView) findViewById(R.id.leave_words_sure);

		leave_words_sure.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leave_words_sure:
			String leave_words=edit_leave_words_text.getText().toString().trim();
			// Trimming first means input made only of spaces counts as empty and keeps the dialog
			// open.
			if (leave_words.equals("")) {
				activity.showToast("请输入您的回复内容");

			}else {
				dismiss();
			}

			break;

		default:
			break;
		}
	}




}
