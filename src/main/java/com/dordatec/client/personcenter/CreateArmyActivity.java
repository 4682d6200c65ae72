/*
 * Collects the fields for a new team and submits them. Three pickers are launched from onClick,
 * and each returns its choice through onActivityResult, which stores the sport type, the logo and
 * the region in fields. CreateTeem then checks those fields and the text inputs in a fixed order,
 * builds a CTeamDBParam and hands it to CreateTeamController. showResult opens the team list once
 * the reply reports success.
 */
package com.dordatec.client.personcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.personcenter.controller.CreateTeamController;
import com.dordatec.client.util.StrUtil;

import java.io.Serializable;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.common.CRegionVO;
import calrebex.vo.base.personal.CTeamDBParam;

public class CreateArmyActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private TextView location_messaage, tv_activity_title, sport_type_text, creat_teem_save;
	private ImageView iv_activity_title_left, logo_image;
	private RelativeLayout sport_type_layout, create_teem_location, team_logo;
	/**
	 * Sport type returned by the picker; it stays null until one is chosen, and CreateTeem refuses
	 * to submit while it is null.
	 */
	private CDdinfoVO cDdinfoVO;
	private EditText teem_name, telephone_number, teem_kouhao, teem_introduction;
	private Bitmap bitmap;
	/**
	 * Logo state from ChooseLogoActivity: a drawable resource id used only for display, plus a
	 * local path or a URL, one of which must be non-null before submitting.
	 */
	private int logoId;
	private String logoPath;
	private String logopurl;
	private Serializable drawable;
	/**
	 * Region picks from LocationDialogActivity; the province is required, while city and county
	 * may stay null and are then left out of the request.
	 */
	private CRegionVO provinceRegionVO, cityRegionVO, xianRegionVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_army);
		CalreBexApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		location_messaage = (TextView) findViewById(R.id.location_messaage);

		sport_type_text = (TextView) findViewById(R.id.sport_type_text);
		sport_type_layout = (RelativeLayout) findViewById(R.id.sport_type_layout);

		sport_type_text = (TextView) findViewById(R.id.sport_type_text);

		tv_activity_title.setText("创建队伍");

		teem_name = (EditText) findViewById(R.id.teem_name);
		telephone_number = (EditText) findViewById(R.id.telephone_number);
		team_logo = (RelativeLayout) findViewById(R.id.team_logo);
		logo_image = (ImageView) findViewById(R.id.logo_image);
		create_teem_location = (RelativeLayout) findViewById(R.id.create_teem_location);
		creat_teem_save = (TextView) findViewById(R.id.creat_teem_save);
		teem_kouhao = (EditText) findViewById(R.id.teem_kouhao);
		teem_introduction = (EditText) findViewById(R.id.teem_introduction);

		team_logo.setOnClickListener(this);
		creat_teem_save.setOnClickListener(this);
		create_teem_location.setOnClickListener(this);
		sport_type_layout.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The request codes below differ from the result codes, but onActivityResult switches on
		// resultCode, so the code each picker passes to setResult decides which branch runs.
		switch (v.getId()) {
		case R.id.sport_type_layout:
			Intent intenttwo = new Intent();
			intenttwo.setClass(CreateArmyActivity.this, SportTypeDialogActivity.class);
			// Static flag that tells the shared picker which caller opened it, so it is set before
			// the picker starts.
			SportTypeDialogActivity.setType = 1;
			startActivityForResult(intenttwo, 2);
			break;
		case R.id.team_logo:
			Intent intent = new Intent();
			intent.setClass(CreateArmyActivity.this, ChooseLogoActivity.class);
			startActivityForResult(intent, 3);
			break;
		case R.id.create_teem_location:
			Intent intentone = new Intent();
			intentone.setClass(CreateArmyActivity.this, LocationDialogActivity.class);
			// LocationDialogActivity reads this field when confirming and, for 1, replies with
			// result code 1, which matches the region branch of onActivityResult.
			LocationDialogActivity.setType = 1;
			startActivityForResult(intentone, 1);
			break;
		case R.id.creat_teem_save:
			CreateTeem();
			break;
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity();
			break;
		}
	}

	/**
	 * 创建队伍
	 */
	private void CreateTeem() {
		// Checks run in a fixed order and only the first failure is toasted, with no request sent;
		// for example, a filled name with no sport type shows only the sport-type prompt, even if
		// the phone is empty too.
		String teemname = teem_name.getText().toString();
		String telephonenumber = telephone_number.getText().toString();
		String slogan = teem_kouhao.getText().toString();
		String introduce = teem_introduction.getText().toString();
		CTeamDBParam param = new CTeamDBParam();
		if (TextUtils.isEmpty(teemname)) {
			showToast("请输入您的队伍名称");
		} else if (cDdinfoVO == null) {
			showToast("请选择您的运动类型");
		} else if (logoPath == null && logopurl == null) {
			showToast("请选择您的队伍logo");
		} else if (provinceRegionVO == null) {
			showToast("请选择您的地址信息");
		} else if (TextUtils.isEmpty(telephonenumber)) {
			showToast("请输入您的手机号");
		} else if (!StrUtil.isMobileNo(telephonenumber)) {
			showToast("请输入正确的手机号");
		} else {
			CreateTeamController ccontroller = new CreateTeamController(this);
			// Reads the signed-in user from StaticConstant.userInfoResult without a null check, so
			// a passport must already be loaded when this runs.
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());// 声明队长
			param.setCaptainName(StaticConstant.userInfoResult.getPassport().getUsernameY());// 用户昵称
			param.setSportsType(cDdinfoVO.getSysCode());// 运动类型
			param.setTeamName(teemname);// 队伍名称

			param.setIconPath(logoPath);// 本地logoPath
			param.setIconUrl(logopurl);// 队伍LogoURL

			param.setProvince(String.valueOf(provinceRegionVO.getRegionid()));// 省
			param.setProvinceMeaning(provinceRegionVO.getRegionname());
			// City and county are optional; when they were not chosen, their fields are simply not
			// set on the param.
			if (cityRegionVO != null) {
				param.setCity(String.valueOf(cityRegionVO.getRegionid()));// 市
				param.setCityMeaning(cityRegionVO.getRegionname());
			}
			if (xianRegionVO != null) {
				param.setArea(String.valueOf(xianRegionVO.getRegionid()));// 县
				param.setAreaMeaning(xianRegionVO.getRegionname());
			}
			param.setPhone(telephonenumber);
			param.setKind("DWXZ_0002");// 队伍性质
			param.setSlogan(slogan);
			param.setLmodifyuser(introduce);

			// Each tap that passes validation builds a fresh controller and param, so repeated
			// taps submit repeatedly.
			ccontroller.getDate(param);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns result code 0, which matches no case and leaves every stored
		// choice unchanged.
		switch (resultCode) {
		case 1:
			Bundle bundle = data.getExtras();
			provinceRegionVO = (CRegionVO) bundle.getSerializable("provinceRegionVO");
			cityRegionVO = (CRegionVO) bundle.getSerializable("cityRegionVO");
			xianRegionVO = (CRegionVO) bundle.getSerializable("xianRegionVO");
			// Each later check overwrites the label, so the deepest chosen level wins; province
			// plus city shows the two names run together with no separator.
			if (provinceRegionVO != null) {
				location_messaage.setText("地区信息：" + provinceRegionVO.getRegionname());
			}
			if (cityRegionVO != null) {
				location_messaage.setText("地区信息：" + provinceRegionVO.getRegionname() + cityRegionVO.getRegionname());
			}
			if (xianRegionVO != null) {
				location_messaage.setText("地区信息：" + provinceRegionVO.getRegionname() + cityRegionVO.getRegionname() + xianRegionVO.getRegionname());
			}
			break;
		case 2:
			cDdinfoVO = (CDdinfoVO) data.getExtras().getSerializable("cDdinfoVO");
			if (cDdinfoVO != null) {
				sport_type_text.setText("运动类型：" + cDdinfoVO.getSysName());
			}
			break;
		case 3:
			// Falls back to the current logoId when the extra is absent, so an earlier resource
			// choice is kept; a returned bitmap is applied after the resource and therefore
			// replaces it on screen.
			logoId = data.getIntExtra("draableId", logoId);
			logoPath = data.getStringExtra("logoPath");
			logopurl=data.getStringExtra("logopurl");
			bitmap = data.getParcelableExtra("bitmap");
			if (logoId != 0) {
				logo_image.setImageResource(logoId);
			}
			if (bitmap != null) {
				logo_image.setImageBitmap(bitmap);
			}
			break;
		}

	}

	public void showResult(CBaseResult result) {
		// Only a status text equal to this literal counts as success, and any other status shows
		// nothing; on success the team list opens on top of this screen, which is not finished.
		if (result.getStatusCodeInfo().equals("成功")) {
			showToast("创建队伍成功");
			Intent intent = new Intent(this, MyTeemActivity.class);
			startActivity(intent);
		}
	}
}
