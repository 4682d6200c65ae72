/*
 * Manage dialog for a fight, shown from FlightDetailsActivity, with edit and delete actions. Edit
 * opens LaunchFight in edit mode with the fight's data and closes the details screen. Delete hands
 * the same data to a DeleteRemindDialog for confirmation.
 */
package com.dordatec.client.fight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.dialog.DeleteRemindDialog;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.fight.LaunchFight;
import com.dordatec.client.fight.controllrt.DeleSponsorCalrebexController;

import calrebex.vo.base.play.CPlayApplyParam;
import calrebex.vo.base.play.CPlayApplyVO;

public class FlightGuanLiDialog extends Dialog implements View.OnClickListener{

	private FlightDetailsActivity activity;
	
	private TextView update_fight;//修改
	private TextView delete_fight;//删除
	
	private CPlayApplyVO cPlayApplyVO;
	private CPlayApplyParam param;
	private DeleSponsorCalrebexController deleSponsorController;
	
	public FlightGuanLiDialog(Context context,CPlayApplyVO cPlayApplyVO) {
		super(context, R.style.MyDialogStyle);
		// The context is cast, so this dialog can only be created from FlightDetailsActivity; any
		// other context throws ClassCastException.
		this.activity=(FlightDetailsActivity) context;
		this.cPlayApplyVO=cPlayApplyVO;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_flight_guanli);
		
		ininView();
	}
	private void ininView() {
		update_fight=(TextView) findViewById(R.id.update_fight);
		update_fight.setOnClickListener(this);
		
		delete_fight=(TextView) findViewById(R.id.delete_fight);
		delete_fight.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_fight://修改约战
			Intent intent = new Intent(activity, LaunchFight.class);
			// The static type flag is set before launching so LaunchFight can read it when it
			// starts. The VO travels as a Serializable under the key playApply inside a bundle
			// stored as the extra bundle.
			LaunchFight.type = 1;
			Bundle bundle = new Bundle();
			bundle.putSerializable("playApply", cPlayApplyVO);
			intent.putExtra("bundle", bundle);
			activity.startActivity(intent);
			dismiss();
			// The details activity is finished after the dialog is dismissed, leaving LaunchFight
			// on top.
			CalreBexApplication.getInstance().finishActivity(activity);
			break;
		case R.id.delete_fight:
			DeleteRemindDialog launDialog= new DeleteRemindDialog(activity,cPlayApplyVO);
			// Confirmation is delegated to the reminder dialog, and this dialog closes as soon as
			// the reminder is shown.
			launDialog.show();
			dismiss();
			break;
			
		default:
			break;
		}
		
	}
}
