/*
 * Shows the ticket number from a ticket-grabbing result on the match details screen. The result is
 * passed in at construction and written into the layout when onCreate binds the view. A null
 * result leaves the text view as the layout defines it.
 */
package com.dordatec.client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.MatchDetailsActivity;

import calrebex.vo.base.match.CMatchTicketResult;

public class GrabTicketDialog extends Dialog {

	private TextView tick_number;
	private CMatchTicketResult result;
	private MatchDetailsActivity activity;
	public GrabTicketDialog(MatchDetailsActivity activity, CMatchTicketResult result) {
		super(activity, R.style.KeFuDialog);
		this.activity = activity;
		this.result = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grab_ticket_dialog);
		initView();
	}

	private void initView() {
		tick_number = (TextView) findViewById(R.id.tick_number);
		if(result != null)
		{
			tick_number.setText(result.getTicketnumber());
		}
	}
}
