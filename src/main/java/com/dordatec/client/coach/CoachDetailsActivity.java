/*
 * Shows one coach's profile and lets the user phone the coach. The id comes from the coachId
 * intent extra, and every onResume asks the details controller for that record. The result arrives
 * in showReult, which fills the views and keeps the coach for the call button. The title bar's
 * left icon closes this screen, and the right icon also closes the coach list screen.
 */
package com.dordatec.client.coach;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.coach.controller.CoachDetailsController;

import calrebex.vo.base.coach.CCoachParam;
import calrebex.vo.base.coach.CCoachResult;
import calrebex.vo.base.coach.CCoachVO;

public class CoachDetailsActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private int coachId;
	private ImageView cocah_touxiang;
	private TextView coach_name;
	private TextView coach_sport_style;
	private TextView coach_location;
	private TextView coach_sex;
	private TextView coach_get_moey;
	private TextView coach_dengji;
	private TextView coach_belong_club;
	private TextView coach_teach_age;
	private TextView coach_specil_area;
	private TextView coach_details_phone;
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private ImageView iv_activity_title_right;
	private CCoachVO coach;
	private LinearLayout play_phone_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_details);
		CalreBexApplication.getInstance().addActivity(this);
		// 获取上一个Activity穿过来的数据
		Intent i = getIntent();
		// When the extra is missing, the field's current value, 0 on a new activity, is kept as
		// the id.
		coachId = i.getIntExtra("coachId", coachId);
		initview();
	}

	@Override
	protected void onResume() {
		// Loading in onResume rather than onCreate refreshes the profile each time the screen
		// returns to the front.
		getDate();
		super.onResume();
	}

	private void getDate() {
		CCoachParam param = new CCoachParam();
		CoachDetailsController control = new CoachDetailsController(this);
		param.setId(coachId);
		control.getDate(param);
	}

	private void initview() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setImageResource(R.drawable.chun_white_shouye);
		iv_activity_title_left.setOnClickListener(this);
		iv_activity_title_right.setOnClickListener(this);

		cocah_touxiang = (ImageView) findViewById(R.id.cocah_touxiang);
		coach_name = (TextView) findViewById(R.id.coach_name);
		coach_sport_style = (TextView) findViewById(R.id.coach_sport_style);
		coach_location = (TextView) findViewById(R.id.coach_details_area);
		coach_sex = (TextView) findViewById(R.id.coach_details_sex);
		play_phone_layout = (LinearLayout) findViewById(R.id.play_phone_layout);
		play_phone_layout.setOnClickListener(this);
		coach_get_moey = (TextView) findViewById(R.id.coach_get_moey);
		coach_dengji = (TextView) findViewById(R.id.coach_dengji);
		coach_belong_club = (TextView) findViewById(R.id.coach_belong_club);
		coach_teach_age = (TextView) findViewById(R.id.coach_teach_age);
		coach_specil_area = (TextView) findViewById(R.id.coach_specil_area);
		coach_details_phone = (TextView) findViewById(R.id.coach_details_phone);
		play_phone_layout.setOnClickListener(this);

	}

	public void showReult(CCoachResult result) {
		coach = result.getCoach();
		// The type constant picks which of the two title texts is shown; every other type value
		// gets the second title.
		if (coach.getType().equals("JLPL_0001")) {
			tv_activity_title.setText("教练详情");
		} else {
			tv_activity_title.setText("陪练详情");
		}
		// Without a path no image request is made and the image view is left as it is.
		if (coach.getPath() != null) {
			imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS + coach.getPath(), cocah_touxiang);
		}
		coach_name.setText(coach.getCoachName());
		coach_location.setText("地区:" + coach.getAddress());
		// The gender line is hidden rather than shown empty when the user info has no gender name.
		if (result.getUserInfo().getGenderName() != null) {
			coach_sex.setText("性别：" + result.getUserInfo().getGenderName());
		} else {
			coach_sex.setVisibility(View.GONE);
		}
		coach_get_moey.setText("收费标准:" + coach.getFee());
		coach_dengji.setText("教练等级：" + coach.getLevelMeaning());

		// Club names are joined with a slash, so clubs A and B give "A/B"; an empty club list
		// leaves only the label.
		StringBuffer club = new StringBuffer();
		for (int i = 0; i < result.getClubList().size(); i++) {
			if (i != 0) {
				club.append("/");
			}
			club.append(result.getClubList().get(i).getName());
		}
		coach_sport_style.setText("(" + coach.getSportsTypeMeaning() + ")");
		coach_belong_club.setText("所属俱乐部：" + club.toString().trim());
		coach_teach_age.setText("教龄：" + coach.getAges());
		coach_specil_area.setText("专长领域：" + coach.getAbility());
		coach_details_phone.setText("联系电话：" + coach.getPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_phone_layout:
			// Taps before the first result arrives are ignored because the coach record is still
			// null.
			if (coach == null) {
				break;
			}
			String number = coach.getPhone();
			// ACTION_CALL dials straight away instead of opening the dialer, which on Android
			// needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + number));
			startActivity(intent);

			break;
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.iv_activity_title_right:
			// The coach list is closed first and then this screen, so the user falls back past
			// both.
			CalreBexApplication.getInstance().finishActivity(
					CoachMainActivity.class);
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		default:
			break;
		}
	}
}
