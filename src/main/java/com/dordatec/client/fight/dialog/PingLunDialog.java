/*
 * Bottom popup built on the same camper_pop layout, offering to take a photo, pick images through
 * the app's ImageList screen, or cancel. The constructor inflates and sizes the window and wires
 * the buttons, and the host calls showPopupWindow to toggle it. Both image choices start an
 * activity for result on the host, request code 2 for the camera and 1 for ImageList, and then
 * dismiss the popup.
 */
package com.dordatec.client.fight.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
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
import com.dordatec.client.photo.ImageList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PingLunDialog extends PopupWindow implements View.OnClickListener{

	private View conentView;
	private LinearLayout flight_paizhao;
	private LinearLayout flight_xiangce;
	private TextView flight_cancle;// 取消
	private int w;
	private LinearLayout llPop;
	private CalreBexBaseActivity context;
	
	@SuppressLint("InflateParams")
	public PingLunDialog(CalreBexBaseActivity context) {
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
		// The width is half the display's pixel width run through dip2px, and the height is 180 dp
		// converted to pixels.
		setWidth(dip2px(width / 2));
		setHeight(dip2px(180));
		setContentView(conentView);
		// An empty background drawable is needed for PopupWindow to handle outside touches, so
		// together with the next line a tap outside closes the popup.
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
		// Alpha 242 of 255 makes the panel background about 95 percent opaque.
		llPop.getBackground().setAlpha(242);
		LinearLayout.LayoutParams pams = (LinearLayout.LayoutParams) llPop.getLayoutParams();
		// The panel takes the full display width, so w must be set before intView runs.
		pams.width = w;
		llPop.setLayoutParams(pams);
		flight_paizhao.setOnClickListener(this);
		flight_xiangce.setOnClickListener(this);
		flight_cancle.setOnClickListener(this);
	}

	/**
	 * Toggles the popup: it shows at the bottom of the parent's window when hidden and dismisses
	 * when already showing.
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
		// Adds 0.5 before truncating to round; with density 3.0, 180 dp becomes (int) 540.5 = 540
		// px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_paizhao:
			//拍照
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
			// The static filename tells CameraActivity where to save: AppData.path plus a
			// twelve-digit second-resolution timestamp plus .jpg, so two shots within the same
			// second share a name.
			CameraActivity.filename = AppData.path + dateFormat.format(date) + ".jpg";

			Intent intent1 = new Intent();
			intent1.setClass(context, CameraActivity.class);
			intent1.putExtra("path", Environment.getExternalStorageDirectory()
					.getAbsolutePath());
			context.startActivityForResult(intent1, 2);

			dismiss();
			break;
		case R.id.flight_xiangce:
			// 相册
			Intent intent = new Intent(context, ImageList.class);
			// SINGLE_TOP reuses an ImageList already at the top of the task instead of stacking a
			// second one.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			 Bundle bundle = new Bundle();
			 ArrayList<String> data = null;
			 // The dataList key is put into the bundle holding a null list.
			 bundle.putStringArrayList("dataList", data);
			 intent.putExtras(bundle);
			 // Request code 1 marks the ImageList result for the host's result handler, as opposed
			 // to 2 for the camera.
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
