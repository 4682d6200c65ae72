/*
 * Asks the user to confirm deleting a fight invitation on the flight details screen, and on
 * confirm sends a delete request for it. Although the class extends Dialog, what appears on screen
 * is an inner AlertDialog created and shown in the constructor, whose window gets the shared
 * remind layout. The overridden dismiss and show act on that inner dialog. The setters let callers
 * replace the title, message and button texts, and setting a button listener replaces this class's
 * own onClick for that button.
 */
package com.dordatec.client.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.fight.controllrt.DeleSponsorCalrebexController;

import calrebex.vo.base.play.CPlayApplyParam;
import calrebex.vo.base.play.CPlayApplyVO;

public class DeleteRemindDialog extends Dialog implements View.OnClickListener{
	private TextView setting_dialog_title;
	private TextView setting_dialog_context;
	private TextView settingn_dialog_cancle;
	private TextView settingn_dialog_sure;
	private  FlightDetailsActivity context;
	private  CPlayApplyVO cPlayApplyVO;
	private DeleSponsorCalrebexController deleSponsorController;
	private CPlayApplyParam param;
	private AlertDialog ad;
	public DeleteRemindDialog(FlightDetailsActivity context,CPlayApplyVO cPlayApplyVO) {
		super(context);
		this.context=context;
		this.cPlayApplyVO=cPlayApplyVO;
		// The AlertDialog is shown before its content view is set, because AlertDialog installs
		// its own layout when first shown and would replace a view set earlier. As a result,
		// constructing this object puts the dialog on screen immediately.
		ad = new AlertDialog.Builder(context).create();
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.commonw_remind_dialog);
		setting_dialog_title=(TextView) window.findViewById(R.id.setting_dialog_title);
		setting_dialog_context=(TextView) window.findViewById(R.id.setting_dialog_context);
		setting_dialog_context.setText("确定要删除约战吗？");
		settingn_dialog_cancle=(TextView) window.findViewById(R.id.settingn_dialog_cancle);
		settingn_dialog_cancle.setOnClickListener(this);
		settingn_dialog_sure=(TextView) window.findViewById(R.id.settingn_dialog_sure);
		settingn_dialog_sure.setOnClickListener(this);
	}

	public void setTitle(String title) {
		setting_dialog_title.setText(title);
	}
	
	public void setMessage(String message) {
		setting_dialog_context.setText(message);
	}
	
	public void setPositiveButton(String sure, android.view.View.OnClickListener onClickListener) {
		settingn_dialog_sure.setText(sure);
		settingn_dialog_sure.setOnClickListener(onClickListener);
	}
	
	public void setNegativeButton(String cancle, android.view.View.OnClickListener onClickListener) {
		settingn_dialog_cancle.setText(cancle);
		settingn_dialog_cancle.setOnClickListener(onClickListener);
	}
	/**
	 * Routes every close, including the cancel button's, to the inner AlertDialog that is actually
	 * visible.
	 */
	public void dismiss() {
		ad.dismiss();
	}
	
	public void show() {
		ad.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settingn_dialog_cancle:
			dismiss();
			break;
		case R.id.settingn_dialog_sure:
			deleSponsorController = new DeleSponsorCalrebexController(context);
			  param = new CPlayApplyParam();
			// The request parameter carries only the id of the invitation passed to the
			// constructor.
			param.setId(cPlayApplyVO.getId());
			deleSponsorController.getDelData(param);
			break;
		}
	}
}
