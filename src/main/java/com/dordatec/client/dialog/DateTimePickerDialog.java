/*
 * Lets the user pick a date and a 24-hour time, starting from a given moment in milliseconds. The
 * constructor seeds both pickers from that moment. The confirm button builds the chosen moment
 * with getDate and passes it to the listener set through setOnDateTimeSetListener. With no
 * listener set, confirming just closes the dialog.
 */
package com.dordatec.client.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dordatec.client.R;

import java.util.Calendar;

/**
 * 日期时间选择对话框：从给定时间开始选日期和时分，确定后回调所选时间（毫秒）。
 */
public class DateTimePickerDialog extends AlertDialog {

	/** 确定时回调，date 为所选时间的毫秒数 */
	public interface OnDateTimeSetListener {
		void OnDateTimeSet(AlertDialog dialog, long date);
	}

	private DatePicker datePicker;
	private TimePicker timePicker;
	private OnDateTimeSetListener onDateTimeSetListener;

	public DateTimePickerDialog(Context context, long date) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.datedialog, null);
		datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date);
		// Calendar months and DatePicker months are both zero-based, so the value passes straight
		// through.
		datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
		setView(view);
		setTitle("选择时间");
		setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (onDateTimeSetListener != null) {
					onDateTimeSetListener.OnDateTimeSet(DateTimePickerDialog.this, getDate());
				}
			}
		});
		// A null listener makes the cancel button only close the dialog.
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
		this.onDateTimeSetListener = listener;
	}

	/** 选择器上的时间，秒记为0 */
	private long getDate() {
		// Clearing focus commits any value still being typed into a picker field before it is
		// read.
		datePicker.clearFocus();
		timePicker.clearFocus();
		Calendar c = Calendar.getInstance();
		c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
		// Seconds and milliseconds are both zeroed, so the result is an exact minute; for example,
		// picking 14:30 gives 14:30:00.000.
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
