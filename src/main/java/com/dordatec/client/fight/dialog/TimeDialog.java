/*
 * Date-picker dialog that starts at a year-month-day string, or at 2000-1-1 when the caller gives
 * none, and reports the chosen date as a string. init parses the string into the picker, the
 * change listener rewrites time on every change, and confirming hands time to the
 * TimeChangeListener set through setListener.
 */
package com.dordatec.client.fight.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.listener.TimeChangeListener;
import com.dordatec.client.util.StrUtil;

public class TimeDialog extends Dialog {
	private ImageView image_close;//关闭
	
	private RelativeLayout layout_no;
	private RelativeLayout layout_yes;
	
	private DatePicker datePicker;
	
	private TextView time_selector_title;
	private String titleText;
	
	private MyListener listener ;
	private TimeChangeListener timeChangeListener;
	
	/**
	 * The default time is itself parsed in init, so these numeric fields end up holding its parts
	 * rather than their initial values.
	 */
	private String time = "2000-1-1";
	private int year = 2000;
	private int month = 1;
	private int day = 1;
	
	public TimeDialog(CalreBexBaseActivity activity,String time ,String type) {
		super(activity, R.style.DefaultDialog);
		if(!StrUtil.isEmpty(time)){
			this.time = time;
		}

		this.titleText = type;
		
		listener = new MyListener() ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_time);
		setCanceledOnTouchOutside(true);
		init();
	}

	private void init() {
		time_selector_title = (TextView) findViewById(R.id.time_selector_title);
		time_selector_title.setText(titleText);
		layout_yes = (RelativeLayout) findViewById(R.id.mine_time_yes);
		layout_no = (RelativeLayout) findViewById(R.id.mine_time_no);
		image_close = (ImageView) findViewById(R.id.mine_time_close);
		
		datePicker = (DatePicker) findViewById(R.id.mine_time_date);
		
		layout_no.setOnClickListener(listener);
		layout_yes.setOnClickListener(listener);
		image_close.setOnClickListener(listener);
		
		if(!StrUtil.isEmpty(time)){
			// The parts map in order to year, month and day, and the month is made zero-based for
			// DatePicker: 2000-1-1 becomes year 2000, month 0, day 1. A non-numeric part throws
			// NumberFormatException.
			String[] str = time.split("-");
			for(int i = 0 ; i < str.length ; i++){
					if(i == 0){
						year = Integer.parseInt(str[0]);
					}
					if(i == 1){
						month = Integer.parseInt(str[1])-1;
					}
					if(i == 2){
						day = Integer.parseInt(str[2]);
					}
			}
		}
		
		datePicker.init(year, month, day,new MyDateChangeListener());
	}

	public void setListener(TimeChangeListener listener){
		timeChangeListener = listener;
	}
	
	private class MyDateChangeListener implements DatePicker.OnDateChangedListener{
		
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The month goes back to one-based and nothing is zero-padded, so month index 0 and
			// day 5 yield 2000-1-5. If the user never changes the picker, time keeps the caller's
			// string exactly as given.
			time = new StringBuilder().append(year).append("-").append((monthOfYear + 1)).append("-").append(dayOfMonth).toString();
		}
		
	}
	
	private class MyListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.mine_time_yes:
				// setListener must have been called before this point, or this line throws
				// NullPointerException. Cancel and close dismiss the dialog without calling the
				// listener.
				timeChangeListener.timeChange(time);
				dismiss();
				break;
			case R.id.mine_time_no:
			case R.id.mine_time_close:
				dismiss();
				break;
			}
		}
		
	}
	
	
}
