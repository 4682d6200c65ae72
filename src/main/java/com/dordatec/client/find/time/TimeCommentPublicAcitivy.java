/*
 * Screen for writing a comment: a text box plus a photo grid seeded from the static dataList.
 * Cancel just closes the screen. Publish returns only the typed text under "leave_words" with
 * result code 4, then closes. When a result for request code 1 comes back, the static dataList is
 * handed to the grid adapter.
 */
package com.dordatec.client.find.time;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.adapter.FlightWritePingLunAdapter;
import com.dordatec.client.photo.AlbumActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 写评论
 */
public class TimeCommentPublicAcitivy extends CalreBexBaseActivity implements
		View.OnClickListener {

	private ImageView iv_activity_title_left;
	private ImageView iv_activity_title_left_img;
	private ImageView iv_activity_title_right;
	private TextView tv_activity_title;
	private LinearLayout tv_activity_title_layout;
	private TextView tv_activity_title_left;
	private TextView tv_activity_title_right;

	private EditText write_txt;
	private GridView gvPhoto;

	private List<String> photoList = new ArrayList<String>();
	private FlightWritePingLunAdapter adapter;
	/**
	 * Static, so the photo paths it holds are shared with other code and survive between instances
	 * of this screen.
	 */
	public static ArrayList<String> dataList = new ArrayList<String>();
	private Intent intent = new Intent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_dis_write_pinglun);
		initView();
	}

	private void initView() {

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.GONE);
		iv_activity_title_left_img = (ImageView) findViewById(R.id.iv_activity_title_left_img);
		iv_activity_title_left_img.setVisibility(View.GONE);
		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.VISIBLE);
		tv_activity_title_left = (TextView) findViewById(R.id.tv_activity_title_left);
		tv_activity_title_left.setText("取消");
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setVisibility(View.GONE);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);

		tv_activity_title.setVisibility(View.VISIBLE);

		write_txt = (EditText) findViewById(R.id.write_pinglun_txt);
		gvPhoto = (GridView) findViewById(R.id.write_pinglun_photo);

		tv_activity_title.setText("我的时光机");
		tv_activity_title_right.setText("发表");
		// Copies the paths at creation time; later changes to dataList reach the grid only through
		// onActivityResult.
		photoList.addAll(dataList);
		adapter = new FlightWritePingLunAdapter(this, photoList);

		gvPhoto.setAdapter(adapter);

		// Sets a static field on AlbumActivity to 2 each time this screen is built.
		AlbumActivity.setActivityType = 2;

		tv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_activity_title_left:
			finish();
			break;

		case R.id.tv_activity_title_right:
			// Only the text goes back to the caller; no photo paths are put in the intent.
			intent.putExtra("leave_words", write_txt.getText().toString());
			// Uses the custom result code 4 rather than RESULT_OK, so the caller must check for 4.
			setResult(4, intent);
			finish();

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Checks only the request code, so this runs whatever resultCode the returning screen set.
		if (requestCode == 1) {

			if (dataList == null) {
				dataList = new ArrayList<String>();
			}
			adapter.setPhotoLis(dataList);
		}

	}
}
