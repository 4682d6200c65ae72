/*
 * Dialog over FlightDetailsActivity for writing a message: confirm passes the text to the
 * activity's LeaveWord and closes, or shows a toast when the box is empty.
 */
package com.dordatec.client.fight.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.fight.FlightDetailsActivity;

public class LeaveWordsDialog extends Dialog implements
		android.view.View.OnClickListener {

	private FlightDetailsActivity activity;

	private TextView leave_words_sure;
	private EditText edit_leave_words_text;

	public LeaveWordsDialog(FlightDetailsActivity context) {
		super(context, R.style.DefaultDialog);

		this.activity = context;

		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up its views.
		setContentView(R.layout.leave_words_dialog);
		setCanceledOnTouchOutside(true);

		initView();
	}

	private void initView() {

		edit_leave_words_text = (EditText) findViewById(R.id.edit_leave_words_text);
		leave_words_sure = (TextView) findViewById(R.id.leave_words_sure);

		leave_words_sure.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leave_words_sure:
			String leave_words=edit_leave_words_text.getText().toString();
			// The text is not trimmed, so only a truly empty box is rejected, and text of spaces
			// alone is passed on to LeaveWord.
			if (leave_words.equals("")) {
				activity.showToast("请输入您的留言");

			}else {
				// The dialog closes only after the activity has taken the text.
				activity.LeaveWord(leave_words);
				dismiss();
			}

			break;

		default:
			break;
		}
	}




}
