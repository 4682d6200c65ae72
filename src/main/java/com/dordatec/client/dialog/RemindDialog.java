/*
 * Reusable two-button reminder that is not itself a Dialog but wraps an AlertDialog, which is
 * shown as soon as this object is constructed. The constructor puts the shared remind layout into
 * the AlertDialog's window and looks up its title, message and two buttons. Callers then fill
 * these in through the setters and attach their own click listeners. Until a setter is called, a
 * button has no listener, so pressing it does nothing.
 */
package com.dordatec.client.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dordatec.client.R;

public class RemindDialog {
	private TextView setting_dialog_title;
	private TextView setting_dialog_context;
	private TextView settingn_dialog_cancle;
	private TextView settingn_dialog_sure;
	private AlertDialog ad;
	private  Context context;
	public RemindDialog(Context context) {
		this.context=context;
		this.context=context;
		// AlertDialog applies its own layout when first shown, so it is shown before the custom
		// content view is set. Otherwise that view would be replaced.
		ad = new AlertDialog.Builder(context).create();
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.commonw_remind_dialog);
		setting_dialog_title=(TextView) window.findViewById(R.id.setting_dialog_title);
		setting_dialog_context=(TextView) window.findViewById(R.id.setting_dialog_context);
		settingn_dialog_cancle=(TextView) window.findViewById(R.id.settingn_dialog_cancle);
		settingn_dialog_sure=(TextView) window.findViewById(R.id.settingn_dialog_sure);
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
	public void dismiss() {
		ad.dismiss();
	}
	
	public void show() {
		ad.show();
	}
}
