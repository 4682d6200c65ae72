/*
 * Runs the screen for writing a comment on a venue, using the order passed in the launching Intent
 * for the title. The screen has a title bar with left and right text actions, a five-star rating
 * row, a text field and a photo grid. Star taps recolour the row and record the chosen level. When
 * a result arrives for request code 1, the shared static dataList is handed to the grid's adapter,
 * so photo selections flow in through that static list rather than the result Intent.
 */
package com.dordatec.client.find.venue;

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

import calrebex.vo.base.order.COrderVO;

/**
 * Handles clicks for the title-bar actions and all five stars itself, so every registered view
 * routes through onClick.
 */
public class VenueCommentActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private TextView tv_activity_title;
	private ImageView iv_activity_title_left;
	private ImageView iv_activity_title_left_img;
	private ImageView iv_activity_title_right;
	private TextView tv_activity_title_left;
	private TextView tv_activity_title_right;
	private LinearLayout tv_activity_title_layout;
	private EditText write_txt;
	private GridView gvPhoto;
	private Intent intent;
	private boolean isShaiTu;
	private ImageView venue_appraise_one;
	private ImageView venue_appraise_two;
	private ImageView venue_appraise_three;
	private ImageView venue_appraise_four;
	private ImageView venue_appraise_five;
	/**
	 * Stars in left-to-right order; a star's list index plus one equals its rating, and onClick
	 * relies on indexOf against this order to split red from grey.
	 */
	private ArrayList<ImageView> imgView;
	private List<String> photoList = new ArrayList<String>();
	/**
	 * Starts at 1 to match the first star, which initView paints red before any tap.
	 */
	private int level = 1;
	private FlightWritePingLunAdapter adapter;

	/**
	 * Static, so it outlives this activity instance and is shared by every instance;
	 * onActivityResult passes it to the adapter after any result for request code 1.
	 */
	public static ArrayList<String> dataList = new ArrayList<String>();

	/**
	 * Must be present in the launching Intent, because initView reads the venue name from it
	 * without a null check.
	 */
	private COrderVO cOrderVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venue_comment);
		intent = getIntent();
		isShaiTu = intent.getBooleanExtra("isShaiTu", false);
		cOrderVO = (COrderVO) intent.getSerializableExtra("cOrderVO");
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
		tv_activity_title.setText(cOrderVO.getVenuesName());

		venue_appraise_one = (ImageView) findViewById(R.id.venue_appraise_one);
		venue_appraise_two = (ImageView) findViewById(R.id.venue_appraise_two);
		venue_appraise_three = (ImageView) findViewById(R.id.venue_appraise_three);
		venue_appraise_four = (ImageView) findViewById(R.id.venue_appraise_four);
		venue_appraise_five = (ImageView) findViewById(R.id.venue_appraise_five);
		imgView = new ArrayList<ImageView>();
		imgView.add(venue_appraise_one);
		imgView.add(venue_appraise_two);
		imgView.add(venue_appraise_three);
		imgView.add(venue_appraise_four);
		imgView.add(venue_appraise_five);
		// Paints the default one-star rating so the display agrees with level's starting value.
		imgView.get(0).setImageResource(R.drawable.venue_appraise_red);

		venue_appraise_one.setOnClickListener(this);
		venue_appraise_two.setOnClickListener(this);
		venue_appraise_three.setOnClickListener(this);
		venue_appraise_four.setOnClickListener(this);
		venue_appraise_five.setOnClickListener(this);

		write_txt = (EditText) findViewById(R.id.write_pinglun_txt);

		gvPhoto = (GridView) findViewById(R.id.write_pinglun_photo);

		tv_activity_title_right.setText("发表");
		tv_activity_title_right.setVisibility(View.VISIBLE);

		// The grid starts from the empty photoList; later photo lists arrive through
		// adapter.setPhotoLis in onActivityResult.
		adapter = new FlightWritePingLunAdapter(VenueCommentActivity.this,
				photoList);
		gvPhoto.setAdapter(adapter);

		// Static field on AlbumActivity, set to 1 each time this screen is built, and left in
		// place for later screens until something else changes it.
		AlbumActivity.setActivityType = 1;

		tv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Each star case greys the stars after the tapped one, paints it and those before it red,
		// then stores its rating. For example, tapping the third star gives count 2, greys indices
		// 3 and 4, paints 0 to 2 red, and sets level to 3.
		switch (arg0.getId()) {
		case R.id.tv_activity_title_right:
			finish();
			// falls through into the first-star reset
		case R.id.venue_appraise_one:
			int count = imgView.indexOf(venue_appraise_one);
			venue_appraise_one.setImageResource(R.drawable.venue_appraise_red);
			for (int i = count + 1; i < imgView.size(); i++) {
				imgView.get(i).setImageResource(R.drawable.venue_appraise_gey);
			}
			level = 1;
			break;
		case R.id.venue_appraise_two:
			count = imgView.indexOf(venue_appraise_two);
			for (int i = count + 1; i < imgView.size(); i++) {
				imgView.get(i).setImageResource(R.drawable.venue_appraise_gey);
			}
			for (int i = 0; i <= imgView.indexOf(venue_appraise_two); i++) {
				imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
			}
			level = 2;
			break;

		case R.id.venue_appraise_three:
			count = imgView.indexOf(venue_appraise_three);
			for (int i = count + 1; i < imgView.size(); i++) {
				imgView.get(i).setImageResource(R.drawable.venue_appraise_gey);
			}
			for (int i = 0; i <= imgView.indexOf(venue_appraise_three); i++) {
				imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
			}
			level = 3;
			break;
		case R.id.venue_appraise_four:
			count = imgView.indexOf(venue_appraise_four);
			for (int i = count + 1; i < imgView.size(); i++) {
				imgView.get(i).setImageResource(R.drawable.venue_appraise_gey);
			}
			for (int i = 0; i <= imgView.indexOf(venue_appraise_four); i++) {
				imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
			}
			level = 4;
			break;
		// The fifth star is last, so no later stars need greying; only the red loop runs.
		case R.id.venue_appraise_five:
			count = imgView.indexOf(venue_appraise_five);
			for (int i = 0; i <= imgView.indexOf(venue_appraise_five); i++) {
				imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
			}
			level = 5;
			break;
		// Closes the screen without reading the text, the photos or level.
		case R.id.tv_activity_title_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes the adapter for request code 1 whatever result code came back; data is not
		// read.
		if (requestCode == 1) {
			// Replaces a nulled static list with an empty one so the adapter always receives a
			// list.
			if(dataList == null){
				dataList = new ArrayList<String>();
			}
			adapter.setPhotoLis(dataList);
		}
	}

}
