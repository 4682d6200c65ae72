/*
 * A bottom popup with three buttons. The photo and text buttons report to the caller's listener,
 * and cancel dismisses the popup.
 */
package com.dordatec.client.find.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dordatec.client.R;

/**
 * 时光机发布菜单（底部弹出）：选照片、发文字、取消；前两项交给调用方的点击监听。
 */
public class SelectPicPopupWindow extends PopupWindow {

	private Button btn_pick_photo, btn_text, btn_cancel;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View menuView = LayoutInflater.from(context).inflate(R.layout.photo_pop, null);
		btn_pick_photo = (Button) menuView.findViewById(R.id.btn_pick_photo);
		btn_text = (Button) menuView.findViewById(R.id.btn_text);
		btn_cancel = (Button) menuView.findViewById(R.id.btn_cancel);
		// Both share one listener, so the caller tells them apart by view id; the popup does not
		// dismiss itself for these two.
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_text.setOnClickListener(itemsOnClick);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(menuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so Back and outside touches reach the popup. A background drawable is set too,
		// which PopupWindow needs on older Android versions for outside touches to dismiss it.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
