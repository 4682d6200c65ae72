/*
 * Shows and edits the signed-in user's personal profile: name, gender, height, weight, birthday
 * and age, favourite sports, club, star, region, phone and email. Profile data reaches the screen
 * through showResult, either from the cached StaticConstant.cPersonalResult at creation or when
 * called by the controller. Picker activities and a date dialog report back through
 * onActivityResult and timeChange and fill the selection fields. sendMyMessgae reads those fields
 * and the text inputs into a CPersonalDBParam, checks them, and hands the result to
 * MyMessageController. showEditResult then returns to the person-center screen on success.
 */
package com.dordatec.client.personcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.util.UtilDateFormat;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.competition.PhoneBangChange;
import com.dordatec.client.fight.dialog.TimeDialog;
import com.dordatec.client.fight.listener.TimeChangeListener;
import com.dordatec.client.personcenter.controller.MyMessageController;
import com.dordatec.client.util.StrUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.common.CRegionVO;
import calrebex.vo.base.personal.CPersonalDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;

public class MyMessageActivity extends CalreBexBaseActivity implements
		View.OnClickListener, TimeChangeListener {

	/**
	 * Province, city and district chosen in the location picker during this visit; each stays null
	 * until that picker returns, and only non-null ones are written into the save request.
	 */
	private CRegionVO provinceRegionVO;

	private CRegionVO cityRegionVO;

	private CRegionVO xianRegionVO;

	/**
	 * Sport items chosen in the hobby picker; empty until it returns, and an empty list makes a
	 * save reuse the previously loaded sport codes instead.
	 */
	private List<CDdinfoVO> Lovesport = new ArrayList<CDdinfoVO>();

	private TextView my_message_hobby;

	private ImageView iv_activity_title_left;

	private ImageView iv_activity_title_right;

	private TextView tv_activity_title;

	private LinearLayout my_message_location_layout;

	private LinearLayout my_message_hobby_layout;

	private TextView my_message_phone;

	private TextView my_message_maile;

	private TextView my_message_save;

	private MyMessageController controller;

	private EditText my_messgae_user_name;

	private EditText my_message_sex;

	private TextView my_messgae_age;

	private EditText my_message_height;

	private EditText my_messgae_weight;

	private EditText my_message_likecub;

	private EditText my_message_like_star;

	private CPersonalParam param;

	private TextView my_messgae_birthday;

	/**
	 * Comma-joined sport codes sent on save, rebuilt by each call to sendMyMessgae.
	 */
	private String hobby = "";

	/**
	 * Last profile passed to showResult, kept so a save without a new hobby choice can reuse its
	 * stored sport codes.
	 */
	private CPersonalResult result;

	private String birthDay;

	private TextView my_message_location;

	private String location;

	private LinearLayout my_message_age_selectore;

	/**
	 * Today's date as yyyy-MM-dd, set once in initView; it is the starting date of the birthday
	 * dialog and the reference date for the age calculation.
	 */
	private String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message_activity);

		// Registers with the application's activity list, which the back button and showEditResult
		// later use to close this screen through finishActivity.
		CalreBexApplication.getInstance().addActivity(this);
		initView();
		if (StaticConstant.cPersonalResult != null) {
			showResult(StaticConstant.cPersonalResult);
		}
	}

	/**
	 * Runs after onCreate, so a non-null mobile in the session passport overwrites the phone text
	 * set by showResult; it also refreshes the number when the user comes back from the
	 * phone-binding screen.
	 */
	protected void onResume() {
		if (StaticConstant.userInfoResult.getPassport().getMobile() != null)
			my_message_phone.setText(StaticConstant.userInfoResult
					.getPassport().getMobile());
		super.onResume();
	}

	private void getDate() {
		controller = new MyMessageController(this);
		param = new CPersonalParam();
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		controller.getDate(param);
	}

	private void initView() {
		// The pattern must match the one used in timeChange and sendMyMessgae, because date is
		// parsed again with it there.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		date = sDateFormat.format(new Date());
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setImageResource(R.drawable.select_right_title_image);
		tv_activity_title.setText("我的信息");

		my_messgae_user_name = (EditText) findViewById(R.id.my_messgae_user_name);
		my_message_sex = (EditText) findViewById(R.id.my_message_sex);

		my_message_height = (EditText) findViewById(R.id.my_message_height);
		my_messgae_weight = (EditText) findViewById(R.id.my_messgae_weight);

		my_message_hobby = (TextView) findViewById(R.id.my_message_hobby);
		my_message_hobby_layout = (LinearLayout) findViewById(R.id.my_message_hobby_layout);

		my_message_likecub = (EditText) findViewById(R.id.my_message_likecub);
		my_message_like_star = (EditText) findViewById(R.id.my_message_like_star);

		my_message_location = (TextView) findViewById(R.id.my_message_location);
		my_message_location_layout = (LinearLayout) findViewById(R.id.my_message_location_layout);

		my_message_phone = (TextView) findViewById(R.id.my_message_phone);
		my_message_maile = (TextView) findViewById(R.id.my_message_maile);

		my_message_save = (TextView) findViewById(R.id.my_message_save);

		my_messgae_age = (TextView) findViewById(R.id.my_messgae_age);
		my_messgae_birthday = (TextView) findViewById(R.id.my_messgae_birthday);

		my_message_age_selectore = (LinearLayout) findViewById(R.id.my_message_age_selectore);

		iv_activity_title_right.setOnClickListener(this);

		my_message_hobby_layout.setOnClickListener(this);
		my_message_location_layout.setOnClickListener(this);
		my_message_save.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
		my_message_age_selectore.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();

		switch (v.getId()) {

		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity();
			break;

		// The right title icon opens the soft keyboard on the user-name field so the user can
		// start editing.
		case R.id.iv_activity_title_right:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(my_messgae_user_name, 0);
			break;
		case R.id.my_message_age_selectore:
			TimeDialog timeDialog = new TimeDialog(this, date,"请选择您的出生日期");
			timeDialog.setListener(this);
			timeDialog.show();
			break;

		case R.id.my_message_hobby_layout:

			intent.setClass(this, SportTypeDialogActivity.class);
			// The static setType is written before launching so the picker reads it when it opens;
			// the value 2 is shared with the location picker below.
			SportTypeDialogActivity.setType = 2;
			startActivityForResult(intent, 1);
			break;

		case R.id.my_message_location_layout:
			intent.setClass(this, LocationDialogActivity.class);
			LocationDialogActivity.setType = 2;
			startActivityForResult(intent, 2);
			break;

		case R.id.my_message_save:

			sendMyMessgae();

			break;

		}
	}

	/**
	 * Collects every input and builds the save request first, then validates it; the request goes
	 * to the controller only when gender, height and weight all pass.
	 */
	@SuppressLint("SimpleDateFormat")
	private void sendMyMessgae() {

		controller = new MyMessageController(this);
		CPersonalDBParam cPersonalDBParam = new CPersonalDBParam();

		// Unlike the other inputs, the user name is not trimmed.
		String username = my_messgae_user_name.getText().toString().toString();

		String sex = my_message_sex.getText().toString().trim();

		String height = my_message_height.getText().toString().trim();

		String weight = my_messgae_weight.getText().toString().trim();

		StringBuffer buffer = new StringBuffer();
		// Joins the sysCode values, not display names, of the newly picked sports; for example
		// picks with codes A and B give "A,B". With no new pick, the previous result's codes are
		// kept, and only when its display meaning is non-null.
		if (Lovesport.size() != 0) {

			for (int i = 0; i < Lovesport.size(); i++) {
				if (i != 0) {
					buffer.append(",");
				}
				buffer.append(Lovesport.get(i).getSysCode());

			}

			hobby = buffer.toString().trim();

		} else {

			if (result != null && result.getPersonal().getLoveSportsMeaning() != null) {
				hobby = result.getPersonal().getLoveSports();
			}
		}

		String cub = my_message_likecub.getText().toString().trim();

		String star = my_message_like_star.getText().toString().trim();

		cPersonalDBParam.setUid(StaticConstant.userInfoResult.getPassport()
				.getUid());

		cPersonalDBParam.setUserName(username);

		// Only the exact texts 男 and 女 map to a gender code; an empty field leaves the gender
		// unset in the request.
		if (sex.equals("男")) {
			cPersonalDBParam.setGender("XB_0001");
		}

		if (sex.equals("女")) {
			cPersonalDBParam.setGender("XB_0002");
		}

		if (provinceRegionVO != null) {
			cPersonalDBParam
					.setProvince(String.valueOf(provinceRegionVO.getRegionid()));
			cPersonalDBParam.setProvinceMeaning(provinceRegionVO.getRegionname());
		}
		if (cityRegionVO != null) {
			cPersonalDBParam.setCity(String.valueOf(cityRegionVO.getRegionid()));
			cPersonalDBParam.setCityMeaning(cityRegionVO.getRegionname());
		}
		if (xianRegionVO != null) {
			cPersonalDBParam.setArea(String.valueOf(xianRegionVO.getRegionid()));
			cPersonalDBParam.setAreaMeaning(xianRegionVO.getRegionname());
		}

		// An empty or malformed birthday text throws ParseException here; the trace is printed,
		// the birthday stays unset, and the save continues.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 小写的mm表示的是分钟
		String birthDay = my_messgae_birthday.getText().toString().trim();
		try {
			cPersonalDBParam.setBirthday(sdf.parse(birthDay));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		cPersonalDBParam.setHeight(height);
		cPersonalDBParam.setWeight(weight);
		cPersonalDBParam.setLoveSports(hobby);
		cPersonalDBParam.setLoveClub(cub);
		cPersonalDBParam.setLoveStar(star);

		// Validation runs in this order and shows only the first failing message: gender must be
		// empty, 男 or 女; height and weight must be empty or pass StrUtil.isNumber. For example, a
		// gender text of M triggers a toast and nothing is sent.
		if (!sex.equals("") && !sex.equals("男") && !sex.equals("女")) {
			showToast("性别填写男或者女");
		} else if (!StrUtil.isNumber(height) && !height.equals("")) {
			showToast("身高填写只能是数字");
		} else if (!StrUtil.isNumber(weight) && !weight.equals("")) {
			showToast("体重填写只能是数字");
		} else {
			controller.sendDate(cPersonalDBParam);
		}
	}

	/**
	 * Fills every field from the profile; text inputs receive the values directly, while birthday,
	 * email and the region labels change only when their value is non-null.
	 */
	public void showResult(CPersonalResult cPersonalResult) {

		result = cPersonalResult;

		location = cPersonalResult.getPersonal().getProvince()
				+ cPersonalResult.getPersonal().getCity()
				+ cPersonalResult.getPersonal().getArea();

		if (cPersonalResult != null) {

			if (cPersonalResult.getPersonal().getBirthday() != null) {
				my_messgae_birthday.setText(cPersonalResult.getPersonal()
						.getBirthday());
			}
			my_messgae_user_name.setText(cPersonalResult.getPersonal()
					.getUserName());
			my_message_sex.setText(cPersonalResult.getPersonal()
					.getGenderName());
			my_message_height.setText(cPersonalResult.getPersonal().getHeight());
			my_messgae_weight.setText(cPersonalResult.getPersonal().getWeight());
			my_message_hobby.setText(cPersonalResult.getPersonal()
					.getLoveSportsMeaning());
			my_message_likecub.setText(cPersonalResult.getPersonal()
					.getLoveClub());
			my_message_like_star
					.setText(cPersonalResult.getPersonal().getLoveStar());

			// Each later check overwrites the label, so the deepest non-null level wins: province
			// alone, then province/city, then province/city/area.
			if (cPersonalResult.getPersonal().getProvinceMeaning() != null) {
				my_message_location.setText(cPersonalResult.getPersonal()
						.getProvinceMeaning());
			}

			if (cPersonalResult.getPersonal().getCityMeaning() != null) {
				my_message_location.setText(cPersonalResult.getPersonal()
						.getProvinceMeaning()
						+ "/"
						+ cPersonalResult.getPersonal().getCityMeaning());
			}

			if (cPersonalResult.getPersonal().getAreaMeaning() != null) {
				my_message_location.setText(cPersonalResult.getPersonal()
						.getProvinceMeaning()
						+ "/"
						+ cPersonalResult.getPersonal().getCityMeaning()
						+ "/"
						+ cPersonalResult.getPersonal().getAreaMeaning());
			}

			// With no bound mobile, the phone label becomes a prompt that opens the phone-binding
			// screen when tapped; with a mobile, the label is made non-clickable.
			if (cPersonalResult.getPersonal().getMobile() == null) {
				my_message_phone.setText("您还没绑定手机号，点击去绑定");
				my_message_phone.setClickable(true);
				my_message_phone.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(MyMessageActivity.this,
								PhoneBangChange.class);
						startActivity(intent);
					}
				});
			} else {
				my_message_phone
						.setText(cPersonalResult.getPersonal().getMobile());
				my_message_phone.setClickable(false);
			}

			if (cPersonalResult.getPersonal().getEmail() != null) {
				my_message_maile.setText(cPersonalResult.getPersonal()
						.getEmail());
			}
			// The age text gets the 岁 suffix; a null age shows the bare label 年龄: instead.
			if (cPersonalResult.getPersonal().getAge() != null) {
				my_messgae_age.setText(cPersonalResult.getPersonal().getAge()
						+ "岁");
			} else {
				my_messgae_age.setText("年龄:");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle b;
		// This switches on resultCode, not requestCode: the hobby picker returns 5 and the
		// location picker 2. Any other code, including a cancel, leaves the fields
		// untouched. data and its extras are read without a null check.
		switch (resultCode) {

		case 5:
			// Replaces the whole selection with the picker's list; the sysName values are joined
			// for display, while sendMyMessgae later sends the sysCode values of the same list.
			Lovesport = (List<CDdinfoVO>) data.getExtras().getSerializable(
					"Lovesport");

			StringBuffer love = new StringBuffer();

			for (int i = 0; i < Lovesport.size(); i++) {
				if (i != 0) {
					love.append(",");
				}
				love.append(Lovesport.get(i).getSysName());

			}

			my_message_hobby.setText(love.toString().trim());
			break;

		case 2:
			// All three region fields are overwritten, so a level the picker leaves out becomes
			// null and is no longer sent on save.
			b = data.getExtras();
			provinceRegionVO = (CRegionVO) b.getSerializable("provinceRegionVO");
			cityRegionVO = (CRegionVO) b.getSerializable("cityRegionVO");
			xianRegionVO = (CRegionVO) b.getSerializable("xianRegionVO");

			if (provinceRegionVO != null) {
				my_message_location.setText(provinceRegionVO.getRegionname());
			}
			if (cityRegionVO != null) {
				my_message_location.setText(provinceRegionVO.getRegionname()
						+ "/" + cityRegionVO.getRegionname());
			}
			if (xianRegionVO != null) {
				my_message_location.setText(provinceRegionVO.getRegionname()
						+ "/" + cityRegionVO.getRegionname() + "/"
						+ xianRegionVO.getRegionname());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Success is recognised only when the status text equals 修改成功 exactly; any other status leaves
	 * the user on this screen with no message.
	 */
	public void showEditResult(CBaseResult cBaseResult) {
		if (cBaseResult.getStatusCodeInfo().equals("修改成功")) {
			showToast("编辑个人信息成功");
			Intent intent = new Intent(this, PersonCenterMain.class);
			startActivity(intent);
			CalreBexApplication.getInstance().finishActivity();
		}
	}

	/**
	 * Called by TimeDialog with the chosen date as yyyy-MM-dd; it sets the birthday text first, so
	 * that text stays set even if parsing later fails.
	 */
	@Override
	public void timeChange(String time) {
		my_messgae_birthday.setText(time);
		birthDay = time;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date d1;
		try {
			d1 = df.parse(date);
			Date d2 = df.parse(time);
			// age in whole calendar years
			int age = UtilDateFormat.ageInYears(d1, d2);
			// A result of zero or less, such as a birthday later than today, is shown as 0岁.
			if (age > 0) {
				my_messgae_age.setText(String.valueOf(age) + "岁");
			} else {
				my_messgae_age.setText("0岁");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
