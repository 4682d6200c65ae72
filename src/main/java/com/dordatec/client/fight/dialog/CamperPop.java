/*
 * Bottom-anchored popup offering three ways to get an image: take a photo, pick one from the
 * system gallery, or cancel. The constructor inflates the layout, sizes the window and wires the
 * buttons through intView, and the host activity then calls showPopupWindow to toggle it. Both
 * image choices start an activity for result on the host, request code 2 for the camera and 1 for
 * the gallery, so the host's result handler must tell them apart. Every choice dismisses the
 * popup.
 */
package com.dordatec.client.fight.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.personcenter.CameraActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CamperPop extends PopupWindow implements View.OnClickListener{

	private View conentView;
	private LinearLayout flight_paizhao;
	private LinearLayout flight_xiangce;
	private TextView flight_cancle;// 取消
	private int w;
	private LinearLayout llPop;
	private CalreBexBaseActivity context;
	
	@SuppressLint("InflateParams")
	public CamperPop(CalreBexBaseActivity context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.camper_pop, null);
		this.context = context;
		context.getWindowManager().getDefaultDisplay().getHeight();
		w = context.getWindowManager().getDefaultDisplay().getWidth();//宽
		setContentView(conentView);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// The window width is half the display's pixel width passed through dip2px, and the height
		// is 180 dp converted to pixels.
		setWidth(dip2px(width / 2));
		setHeight(dip2px(180));
		setContentView(conentView);
		// PopupWindow only reacts to outside touches when it has a background, so an empty
		// drawable is set before outside touching is enabled, letting a tap outside dismiss the
		// popup.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		intView();
	}

	private void intView() {
		flight_paizhao = (LinearLayout) conentView
				.findViewById(R.id.flight_paizhao);
		flight_xiangce = (LinearLayout) conentView
				.findViewById(R.id.flight_xiangce);
		flight_cancle = (TextView) conentView.findViewById(R.id.flight_cancle);
		llPop = (LinearLayout) conentView.findViewById(R.id.pop_ll);
		// Alpha 242 of 255 leaves the panel background about 95 percent opaque.
		llPop.getBackground().setAlpha(242);
		LinearLayout.LayoutParams pams = (LinearLayout.LayoutParams) llPop.getLayoutParams();
		// The inner panel is stretched to the full display width stored in w, so the constructor
		// must set w before it calls intView.
		pams.width = w;
		llPop.setLayoutParams(pams);
		flight_paizhao.setOnClickListener(this);
		flight_xiangce.setOnClickListener(this);
		flight_cancle.setOnClickListener(this);
	}

	/**
	 * Acts as a toggle: a call while hidden shows the popup at the bottom of the parent's window,
	 * and a call while showing dismisses it.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			int[] location = new int[2];
			parent.getLocationOnScreen(location);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		} else {
			this.dismiss();
		}
	}

	/**
	 * dp转px
	 * 
	 * @param dpValue
	 * @return int
	 */
	public int dip2px(float dpValue) {
		// Rounds by adding 0.5 before truncating; with density 2.0, 180 dp gives (int) 360.5 = 360
		// px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_paizhao:
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
			// The shared static filename tells CameraActivity where to save. It is AppData.path
			// plus a twelve-digit timestamp (two digits each for year, month, day, hour, minute
			// and second) plus .jpg, so two shots in the same second get the same name.
			CameraActivity.filename = AppData.path + dateFormat.format(date) + ".jpg";

			Intent intent1 = new Intent();
			intent1.setClass(context, CameraActivity.class);
			intent1.putExtra("path", Environment.getExternalStorageDirectory()
					.getAbsolutePath());
			context.startActivityForResult(intent1, 2);
			dismiss();

			break;
		case R.id.flight_xiangce:
			// ACTION_PICK on the external image store opens the system gallery, and its result
			// comes back with request code 1.
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			context.startActivityForResult(intent, 1);
			dismiss();
			break;
		case R.id.flight_cancle:
			dismiss();
			break;
		default:
			break;
		}
	}
}
