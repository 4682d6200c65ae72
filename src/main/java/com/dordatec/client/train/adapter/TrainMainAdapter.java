/*
 * Binds a list of training records to list rows showing name, start date, fee, location and a live
 * countdown to the start date, and opens the detail screen with the record's id when a row is
 * tapped. Each row with a future start runs its own TimeCount on a separate thread. That thread
 * decrements a seconds counter and posts text updates once a second through the shared Handler. A
 * recycled row stops its old countdown before it is rebound, and release() makes every running
 * countdown of this adapter end its loop.
 */
package com.dordatec.client.train.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.train.TrainDetaisActivity;
import com.dordatec.client.train.TrainMainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.train.CTrainVO;

/**
 * 户外拓展界面中的adapter
 */
@SuppressLint("SimpleDateFormat")
public class TrainMainAdapter extends BaseAdapter {
	private TrainMainActivity activity;
	private List<CTrainVO> result;
	private LayoutInflater inflater;
	/**
	 * Seconds until the start of the row being bound; each getView call overwrites it.
	 */
	private int timedistance = 0;
	// 创建handler
	private Handler mHandler = new Handler();
	/**
	 * Volatile so countdown threads see release() without locking; it is never reset, so a
	 * released adapter stays released.
	 */
	private volatile boolean released;

	public TrainMainAdapter(TrainMainActivity activity, List<CTrainVO> result) {
		this.activity = activity;
		this.result = result;
		
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Stops this adapter's countdowns once the list has been given a new adapter.
	 */
	public void release() {
		released = true;
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty list.
		return result == null ? 0 : result.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "InflateParams", "CutPasteId" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are inflated only when no recycled view is offered; the holder is cached in the
		// view's tag for reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.train_listview_item, null);

			viewHolder.train_name = (TextView) convertView
					.findViewById(R.id.train_name);

			viewHolder.train_begin_end_time = (TextView) convertView
					.findViewById(R.id.train_begin_end_time);

			viewHolder.train_activity_location = (TextView) convertView
					.findViewById(R.id.train_activity_location);

			viewHolder.train_fee = (TextView) convertView
					.findViewById(R.id.train_fee);

			viewHolder.haisheng = (TextView) convertView
					.findViewById(R.id.haisheng);

			viewHolder.train_time_count = (TextView) convertView
					.findViewById(R.id.train_time_count);

			viewHolder.train_image = (ImageView) convertView
					.findViewById(R.id.train_image);

			viewHolder.train_listview_item = (RelativeLayout) convertView
					.findViewById(R.id.train_listview_item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Appends a midnight time so the string matches the full pattern in getTimeInterval;
		// trainTime must therefore be in the year-month-day form of that pattern.
		String date = result.get(position).getTrainTime() + " 00时00分00秒";

		timedistance = getTimeInterval(date);

		// A recycled row still carries the previous record's countdown; stopping it keeps two
		// threads from writing to the same TextView.
		if (viewHolder.timeCount != null) {
			viewHolder.timeCount.stop();
			viewHolder.timeCount = null;
		}

		// Zero or negative covers both a start already passed and an unparsable date, since
		// getTimeInterval returns 0 on failure.
		if (timedistance <= 0) {
			viewHolder.haisheng.setVisibility(View.GONE);
			viewHolder.train_time_count.setText("已开始");
		} else {
			viewHolder.haisheng.setVisibility(View.VISIBLE);
			viewHolder.timeCount = new TimeCount(viewHolder.train_time_count, timedistance);
			new Thread(viewHolder.timeCount).start();
		}

		activity.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + result.get(position).getPath(),
				viewHolder.train_image, activity.getUserImageOptions());

		viewHolder.train_name.setText(result.get(position).getName());

		viewHolder.train_begin_end_time.setText("起始时间："
				+ result.get(position).getTrainTime());

		viewHolder.train_fee.setText("费用：" + result.get(position).getFee());

		
		if(result.get(position).getProvinceMeaning().equals(result.get(position).getCityMeaning())){
			viewHolder.train_activity_location.setText("活动地点:"
					+ result.get(position).getProvinceMeaning());
		}else{
			viewHolder.train_activity_location.setText("活动地点:"
					+ result.get(position).getProvinceMeaning()
					+ result.get(position).getCityMeaning());
		}
			

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, TrainDetaisActivity.class);
				intent.putExtra("trainId", result.get(position).getId());

				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * 起始时间减去当前时间
	 * 
	 * @param data
	 *            String类型的起始时间
	 * @return int类型的时间差（秒为单位）
	 */
	public static int getTimeInterval(String data) {
		// Returns the start minus now in whole seconds, truncated toward zero (90500 ms gives 90),
		// or 0 if the string fails to parse.
		int time = 0;

		SimpleDateFormat mFormatter = new SimpleDateFormat(
				"yyyy年MM月dd日 HH时mm分ss秒");

		try {

			Date curDate = new Date();
			Date endDate = mFormatter.parse(data);

			long diff = endDate.getTime() - curDate.getTime();

			time = (int) (diff / 1000);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return time;
	}

	/**
	 * 将时间差格式化为天、小时、分、秒，小于0时返回null
	 * 
	 * @param timeNum
	 *            时间差（秒）
	 * @return str 格式化后的文字
	 */
	public static String getInterval(int timeNum) {
		String str = null;

		// Example: 90061 gives 1 day (90061/86400), 1 hour (3661/3600), 1 minute (61/60) and 1
		// second; negative input returns null.
		if (timeNum >= 0) {
			// 计算出剩余的天，小时，分，秒
			long day = timeNum / (60 * 60 * 24);
			long hour = (timeNum % (60 * 60 * 24)) / (60 * 60);
			long minute = (timeNum % (60 * 60)) / 60;
			long second = timeNum % 60;

			str = day + "天" + hour + "小时" + minute + "分" + second + "秒";
		}

		return str;
	}

	/**
	 * Counts down from a number of seconds on a worker thread and pushes the formatted remainder
	 * to one TextView.
	 */
	class TimeCount implements Runnable {
		private TextView train_time_count;
		private int countdown;
		private volatile boolean stopped;

		void stop() {
			stopped = true;
		}

		public TimeCount(TextView train_time_count, int countdown) {
			this.train_time_count = train_time_count;
			this.countdown = countdown;
		}

		@Override
		public void run() {
			// The loop ends when the count reaches zero, this counter is stopped, the adapter is
			// released or the activity is finishing.
			while (countdown > 0 && !stopped && !released && !activity.isFinishing()) {

				// Decremented before posting, so the first text shown is one second below the
				// initial value.
				countdown--;

				// The posted task reads countdown when it runs, not when it was posted; the
				// stopped check keeps a replaced counter from overwriting the row's new text.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!stopped) {
							train_time_count.setText(getInterval(countdown));
						}
					}
				});

				try {
					// 每秒更新一次
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					// An interruption is only logged and the loop goes on.
					ex.printStackTrace();
				}
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	/**
	 * Caches a row's views and its running countdown so recycling can stop the old one.
	 */
	private class ViewHolder {
		private RelativeLayout train_listview_item;

		private TextView train_name;
		private TextView train_begin_end_time;
		private TextView train_activity_location;
		private TextView train_fee;
		private TextView haisheng;
		private TextView train_time_count;

		private ImageView train_image;

		private TimeCount timeCount;
	}

}
