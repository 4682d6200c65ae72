/*
 * Dialog for EnrollActivity that, when its open row is tapped, hands the address written in its
 * text view to whatever app views it.
 */
package com.dordatec.client.competition.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.EnrollActivity;

public class DownExcelDialog extends Dialog implements View.OnClickListener{
	private EnrollActivity context;
	private LinearLayout open_calrebex13;
	private TextView calrebex123;
	public DownExcelDialog(EnrollActivity context){
		super(context, R.style.KeFuDialog);
		this.context=context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_down_excel);
		open_calrebex13=(LinearLayout)findViewById(R.id.open_calrebex13);
		calrebex123=(TextView)findViewById(R.id.calrebex123);
		open_calrebex13.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.open_calrebex13:
			// 用浏览器打开文本中显示的地址
			Uri uri = Uri.parse("http://"+calrebex123.getText().toString());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The dialog is not dismissed here, so it stays open under the launched activity.
			context.startActivity(intent);
			break;
		}
		
	}
}
