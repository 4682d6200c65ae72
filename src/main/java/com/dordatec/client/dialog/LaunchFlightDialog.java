/*
 * Confirmation dialog for launching a fight, built on the LaunchFight activity with a style chosen
 * by the caller. Views are bound in onCreate, and the confirm and cancel buttons both go to
 * onClick, where each of them only closes the dialog.
 */
package com.dordatec.client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.fight.LaunchFight;

public class LaunchFlightDialog extends Dialog implements android.view.View.OnClickListener{
	
	 private TextView lunch_flight_sure;
	 private TextView lunch_flight_cancle;
	 private LaunchFight flight;
	 
	/**
	 * The style id is passed straight to Dialog, so the caller decides the theme.
	 */
	public LaunchFlightDialog(LaunchFight context, int mydialogstyle) {
		super(context, mydialogstyle);
		flight = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_lunch_flight);
		lunch_flight_sure = (TextView) findViewById(R.id.lunch_flight_sure);
		lunch_flight_cancle = (TextView) findViewById(R.id.lunch_flight_cancle);
		lunch_flight_sure.setOnClickListener(this);
		lunch_flight_cancle.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lunch_flight_cancle:
			dismiss();
			break;
		case R.id.lunch_flight_sure:
			dismiss();
			break;
		}
	}
}
