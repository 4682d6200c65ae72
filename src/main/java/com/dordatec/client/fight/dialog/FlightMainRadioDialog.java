/*
 * Shows a one-image guide in the MyDialogStyle theme. A single tap closes it, either on the image
 * through its click listener or outside the window through setCanceledOnTouchOutside.
 */
package com.dordatec.client.fight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dordatec.client.R;

/**
 * 约战首页第一次打开时的引导：指向左下角的发起约战按钮，点击任意处关闭。
 */
public class FlightMainRadioDialog extends Dialog {

	private ImageView flight_main_radio_yindao;

	public FlightMainRadioDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_flight_main_radio);
		setCanceledOnTouchOutside(true);
		flight_main_radio_yindao = (ImageView) findViewById(R.id.flight_main_radio_yindao);
		flight_main_radio_yindao.setImageResource(R.drawable.flight_main_radio_yindao);
		flight_main_radio_yindao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
