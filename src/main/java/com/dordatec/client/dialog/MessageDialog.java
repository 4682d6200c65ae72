/*
 * Stores a title and a message given at construction and applies the MyDialogStyle theme.
 */
package com.dordatec.client.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dordatec.client.R;

public class MessageDialog extends Dialog {
	
	private  String title;
	private  String message;
	
	public MessageDialog(Context context, String title, String message) {
		super(context, R.style.MyDialogStyle);
		this.title = title;
		this.message = message;
	}
}
