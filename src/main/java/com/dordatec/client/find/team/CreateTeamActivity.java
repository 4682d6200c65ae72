/*
 * Runs the screen for creating a new team or editing an existing one, chosen by the "isUpdate"
 * extra, with the team to edit passed as "cTeamListVO". The sport comes back from
 * SportTypeDialogActivity and the school from a result or from the static UNIVERSITY. The logo
 * goes through pick or camera, the system crop, a local JPEG, and a worker-thread upload that
 * fills url and path. The confirm button runs the validation chain in updateTeam or CreateTeem,
 * builds a CTeamParam and passes it to NewCreateTeamController. showResult and
 * showCreateTeamResult toast and close the screen.
 */
package com.dordatec.client.find.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.fight.dialog.CamperPop;
import com.dordatec.client.find.team.controller.NewCreateTeamController;
import com.dordatec.client.personcenter.CameraActivity;
import com.dordatec.client.personcenter.SportTypeDialogActivity;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilGsonTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.find.team.CSchoolVO;
import calrebex.vo.base.find.team.CTeamListVO;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CTeamParam;
import calrebex.vo.base.useInfo.CUserInfoResult;

/**
 * 组建战队界面
 * 
 */
public class CreateTeamActivity extends CalreBexBaseActivity implements
        View.OnClickListener {

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title, tv_activity_title_right;
	private InputMethodManager manager; // 键盘控制器
	private LinearLayout new_team_sport_layout;
	private EditText team_name, team_kouhao, team_create_person, team_phone,
	        common_location, attend_club, team_hospital, team_department,
	        team_other;
	private TextView team_collage, team_create_sport, new_team_other_tv,
	        new_team_student_tv;
	private ImageView team_logo;
	/**
	 * sportTypeName is set only by a sport picked in this session, so CreateTeem can demand a
	 * fresh choice. sportsCode is also seeded from the edited team, so an update can send the old
	 * code.
	 */
	private String sportTypeName, sportsCode;
	/**
	 * Read once in onCreate; it picks the title, the prefill and which submit method the confirm
	 * button calls.
	 */
	private boolean isUpdate;
	private CTeamListVO cTeamListVO;
	private CPersonalParam param;
	private CDdinfoVO cDdinfoVO;
	/**
	 * Both null means no logo yet, and both validators reject that; both are seeded from the
	 * edited team, cleared to "" when an upload starts and refilled from a 200 reply.
	 */
	private String url, path; // 后台返回的url和path
	private RelativeLayout colleage_layout;
	private Bitmap bitmap;
	/**
	 * Crop output location, set by startPhotoZoom and read back when the crop returns with request
	 * code 3.
	 */
	private Uri imageuri;
	private CSchoolVO cSchoolVO;
	/**
	 * Public and static, so any code can leave a school name here; onResume shows it only when it
	 * is non-empty.
	 */
	public static String UNIVERSITY = "";
	/**
	 * Refreshed from team_other at each submit rather than on typing, so it holds the text present
	 * at the moment of confirming.
	 */
	private String team_other_Text;
	private LinearLayout team_other_layout, team_student_layout;
	/**
	 * Map with "longitude" and "latitude" Double entries; if it is null at submit, both submit
	 * methods fetch it again and send the request without coordinates.
	 */
	private Map<String, Object> appLocation;
	private String logopurl;
	private int logoId;
	private String logoPath;
	/**
	 * Last decoded crop result; setPicToView stops with a toast when decoding yields null.
	 */
	private Bitmap cameraBitmap;
	private Serializable drawable;
	/**
	 * Intent extras are read before initView, because initView picks the title from isUpdate and
	 * showTeamInfo needs cTeamListVO.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_team);

		isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		cTeamListVO = (CTeamListVO) getIntent().getSerializableExtra(
		        "cTeamListVO");
		appLocation = this.getLocation();
		initView();
		if (isUpdate) {
			showTeamInfo();
		}
		// Cleared after the prefill, so a school name left over from an earlier screen is not
		// pasted in by the onResume that follows onCreate.
		UNIVERSITY = "";
	}

	/**
	 * Runs after onCreate and whenever the screen comes back; an empty UNIVERSITY leaves the field
	 * alone, so an edited team's school survives.
	 */
	@Override
	protected void onResume() {
		if (!UNIVERSITY.equals("")) {
			team_collage.setText(UNIVERSITY);
		}
		super.onResume();
	}

	

	/**
	 * 显示战队信息
	 * 
	 */
	private void showTeamInfo() {
		// Copies the edited team into the form. Text fields take the values as they are, and the
		// logo loads from URL_FILE_ADDRESS followed by the stored icon path.
		team_name.setText(cTeamListVO.getTeamName());
		this.imageLoader.displayImage(AppData.URL_FILE_ADDRESS
		        + cTeamListVO.getIconPath(), team_logo,
		        this.getCompetitionOptions());
		team_kouhao.setText(cTeamListVO.getSlogan());
		team_create_person.setText(cTeamListVO.getCreateuser());
		team_phone.setText(cTeamListVO.getPhone());
		common_location.setText(cTeamListVO.getOften());
		attend_club.setText(cTeamListVO.getClub());
		if (cTeamListVO.getUniversity() != null) {
			team_collage.setText(cTeamListVO.getUniversity());
			// Moves focus onto the student tab; which kind is sent depends on focusability, not
			// focus, and that is decided below.
			new_team_student_tv.requestFocus();
		}
		// An adult team ("其他") opens with that kind chosen, so an edit keeps its kind.
		if ("DWXZ_0001".equals(cTeamListVO.getKind())) {
			new_team_other_tv.performClick();
		}
		// Hospital and department are filled whatever the kind, though only the student kind sends
		// them.
		team_hospital.setText(cTeamListVO.getHospital());
		team_department.setText(cTeamListVO.getDepartment());
		showSportName(cTeamListVO);

		// With path and url seeded here, the logo check passes on update without a new upload.
		path = cTeamListVO.getIconPath();
		url = cTeamListVO.getIconUrl();
		sportsCode = cTeamListVO.getSportsType();
	}

	/**
	 * 初始化界面
	 * 
	 */
	private void initView() {
		// Binds every view and listener. It runs before showTeamInfo, which writes into these
		// views, and before onTouchEvent, which needs manager.
		team_other_layout = (LinearLayout) findViewById(R.id.team_other_layout);
		team_student_layout = (LinearLayout) findViewById(R.id.team_student_layout);
		new_team_other_tv = (TextView) findViewById(R.id.new_team_other_tv);
		new_team_student_tv = (TextView) findViewById(R.id.new_team_student_tv);
		// Focusability doubles as the kind flag: both submit methods test the student tab first,
		// so the student kind wins while this stays true.
		new_team_student_tv.setFocusable(true);
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setText("确定");
		if (isUpdate) {
			tv_activity_title.setText("修改战队信息");
		} else {
			tv_activity_title.setText("组建战队");
		}
		new_team_sport_layout = (LinearLayout) findViewById(R.id.new_team_sport_layout);
		team_create_sport = (TextView) findViewById(R.id.team_create_sport);
		team_name = (EditText) findViewById(R.id.team_name);
		team_kouhao = (EditText) findViewById(R.id.team_kouhao);
		team_create_person = (EditText) findViewById(R.id.team_create_person);
		// Not focusable, so the field cannot be typed into and keeps the logged-in user's name set
		// below.
		team_create_person.setFocusable(false);
		team_phone = (EditText) findViewById(R.id.team_phone);
		common_location = (EditText) findViewById(R.id.common_location);
		attend_club = (EditText) findViewById(R.id.attend_club);
		team_collage = (TextView) findViewById(R.id.team_collage);
		team_hospital = (EditText) findViewById(R.id.team_hospital);
		team_department = (EditText) findViewById(R.id.team_department);
		team_other = (EditText) findViewById(R.id.team_other);
		team_logo = (ImageView) findViewById(R.id.team_logo);
		colleage_layout = (RelativeLayout) findViewById(R.id.colleage_layout);
		colleage_layout.setOnClickListener(this);
		team_logo.setOnClickListener(this);
		new_team_sport_layout.setOnClickListener(this);
		new_team_other_tv.setOnClickListener(this);
		new_team_student_tv.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right.setOnClickListener(this);
		// 设置领队显示为登陆用户
		if (StaticConstant.userInfoResult.getPassport() != null) {
			team_create_person.setText(StaticConstant.userInfoResult
			        .getPassport().getUsernameY());
		}
		// 准备键盘管理器
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

	}

	/**
	 * 手指触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 如果点击了非EditText的区域就隐藏键盘
		if (event.getAction() == MotionEvent.ACTION_DOWN
		        && getCurrentFocus() != null
		        && getCurrentFocus().getWindowToken() != null) {
			// Only touches that no child view consumed reach this Activity handler, so taps on the
			// fields themselves keep the keyboard.
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
			        InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 界面按钮监听
	 */
	@Override
	public void onClick(View arg0) {
		// 创建intent类
		Intent intent = new Intent();
		// Dispatches on view id. Sport and school open other screens, the two kind tabs swap
		// layouts and the flag, and confirm submits.
		switch (arg0.getId()) {
		case R.id.team_logo: // 战队头像
			CamperPop camperPop = new CamperPop(this);
			camperPop.showPopupWindow(team_logo);
			break;

		case R.id.new_team_sport_layout: // 项目

			intent.setClass(this, SportTypeDialogActivity.class);
			// The static setType is written before the dialog starts; onActivityResult matches the
			// reply by result code 4, not by this request code.
			SportTypeDialogActivity.setType = 4;
			startActivityForResult(intent, 4);
			break;

		case R.id.new_team_student_tv: // 学生
			team_student_layout.setVisibility(View.VISIBLE);
			// Setting student focusable and other not is what makes both submit methods send the
			// student kind and school fields.
			new_team_student_tv.setFocusable(true);
			new_team_other_tv.setFocusable(false);
			team_other_layout.setVisibility(View.GONE);
			new_team_student_tv.setTextColor(getResources().getColor(
			        R.color.white));
			new_team_student_tv
			        .setBackgroundResource(R.drawable.team_other_or_student_bg_check);
			new_team_other_tv.setTextColor(getResources().getColor(
			        R.color.cb7b7b7));
			new_team_other_tv
			        .setBackgroundResource(R.drawable.team_other_or_student_bg_unckeck);
			break;
		case R.id.new_team_other_tv: // 其他
			team_student_layout.setVisibility(View.GONE);
			team_other_layout.setVisibility(View.VISIBLE);
			new_team_student_tv.setTextColor(getResources().getColor(
			        R.color.cb7b7b7));
			new_team_student_tv
			        .setBackgroundResource(R.drawable.team_other_or_student_bg_unckeck);
			new_team_other_tv.setTextColor(getResources().getColor(
			        R.color.white));
			new_team_other_tv
			        .setBackgroundResource(R.drawable.team_other_or_student_bg_check);
			// Swapping focusability here is what makes both submit methods send the "DWXZ_0001"
			// kind and the other-text.
			new_team_other_tv.setFocusable(true);
			new_team_student_tv.setFocusable(false);
			break;
		case R.id.colleage_layout: // 学校
			// Started without a result request; the choice can come back through UNIVERSITY on
			// resume or through result code 1.
			intent.setClass(this, TeamcollegeSelectActivity.class);
			intent.putExtra("num", 2);
			startActivity(intent);
			break;
		case R.id.iv_activity_title_left: // 返回
			finish();
			break;
		case R.id.tv_activity_title_right: // 确定 根据是否修改创建或则修改
			if (isUpdate) {
				updateTeam();
			} else {
				CreateTeem();
			}
			break;
		}

	}

	/**
	 * 修改战队
	 * 
	 */
	private void updateTeam() {
		// Validation runs top to bottom, and the first failing check toasts and sends nothing. For
		// example, a nine-character name fails the length test, because length() counts UTF-16
		// units, so one Chinese character counts as one. isUpLoad false means an upload thread has
		// not finished.
		String teamName = team_name.getText().toString();
		String teamkouhao = team_kouhao.getText().toString();
		String createPreson = team_create_person.getText().toString();
		String phoneNum = team_phone.getText().toString();
		String attendClub = attend_club.getText().toString();
		String teamCollage = team_collage.getText().toString();
		String commonLocation = common_location.getText().toString();
		String sportName = team_create_sport.getText().toString();
		// The other-text is read at submit, so what was typed after choosing "other" is sent.
		team_other_Text = team_other.getText().toString();
		if (teamName.equals("")) {
			this.showToast("请输入您的队伍名称");
		} else if (teamName.length() > 8) {
			this.showToast("队伍名称的长度不能大于8");
		} else if (sportName == null) {
			this.showToast("请选择您的运动类型");
		} else if (path == null && url == null) {
			this.showToast("请选择您的队伍logo");
		} else if (teamkouhao == null) {
			this.showToast("请选择您的口号");
		} else if (attendClub == null) {
			this.showToast("请选择您的俱乐部");
		} else if (teamCollage == null) {
			this.showToast("请选择您的学校名称");
		} else if (phoneNum == null) {
			this.showToast("请输入您的手机号");
		} else if (!StrUtil.isMobileNo(phoneNum)) {
			this.showToast("请输入正确的手机号");
		} else if (path == null && url == null) {
			this.showToast("请选择你的宣传图片");
		} else if (!isUpLoad) {
			this.showToast("正上传您的宣传图片，请稍微等候下。。。");
		} else {
			CTeamParam param = new CTeamParam();
			// 创建事件的业务处理
			NewCreateTeamController controller = new NewCreateTeamController(
			        this);
			// captainName is set again from the leader field below, and that later value is the
			// one sent.
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			param.setCaptainName(StaticConstant.userInfoResult.getPassport()
			        .getUsernameY());
			param.setTeamName(teamName);
			param.setPhone(phoneNum);
			// 修改时发送刚选的运动类型（没选时为战队原来的）
			param.setSportsType(sportsCode);
			param.setCaptainName(createPreson);
			param.setClub(attendClub);
			// On update the other-text is sent for both kinds, while the student branch below adds
			// school, hospital and department.
			param.setOther(team_other_Text);
			param.setOften(commonLocation);
			param.setSlogan(teamkouhao);
			param.setIconUrl(url);
			param.setIconPath(path);
			// The id of the team passed in is what makes the controller's request an edit rather
			// than a new team.
			param.setId(cTeamListVO.getId());
			if (new_team_student_tv.isFocusable()) {
				param.setKind("DWXZ_0002");
				param.setUniversity(teamCollage);
				param.setHospital(team_hospital.getText().toString());
				param.setDepartment(team_department.getText().toString());
			} else if (new_team_other_tv.isFocusable()) {
				param.setKind("DWXZ_0001");
				param.setOther(team_other_Text);
			}
			// A missing location is fetched again for the next submit; this request still goes out
			// without longitude and latitude.
			if (appLocation == null) {
				appLocation = this.getLocation();
				showToast("网络错误");
			} else {
				param.setLongitude((Double) appLocation.get("longitude"));
				param.setLatitude((Double) appLocation.get("latitude"));
			}
			controller.getUpdateDate(param);
		}
	}

	/**
	 * 创建战队
	 */
	private void CreateTeem() {
		// Same field reads as updateTeam, but the checks differ: a sport picked in this session is
		// required, as are non-empty slogan, location and club. A school is required only when the
		// student tab holds the kind flag. For example, an other-kind team with an empty school
		// passes.
		String teamName = team_name.getText().toString();
		String teamkouhao = team_kouhao.getText().toString();
		String createPreson = team_create_person.getText().toString();
		String phoneNum = team_phone.getText().toString();
		String attendClub = attend_club.getText().toString();
		String teamCollage = team_collage.getText().toString();
		String commonLocation = common_location.getText().toString();
		team_other_Text = team_other.getText().toString();

		if (sportTypeName == null) {
			this.showToast("请选择您的运动类型");
		} else if (teamName.equals("")) {
			this.showToast("请输入您的队伍名称");
		} else if (teamName.length() > 8) {
			this.showToast("队伍名称的长度不能大于8");
		} else if (path == null && url == null) {
			this.showToast("请选择你的战队图标");
		} else if (teamkouhao.equals("")) {
			this.showToast("请选择您的口号");
		} else if (attendClub == null) {
			this.showToast("请选择您的俱乐部");
		} else if (phoneNum == null) {
			this.showToast("请输入您的手机号");
		} else if (!StrUtil.isMobileNo(phoneNum)) {
			this.showToast("请输入正确的手机号");
		} else if (commonLocation.equals("")) {
			this.showToast("请输入常出没地");
		} else if (!isUpLoad) {
			this.showToast("正上传您的宣传图片，请稍微等候下。。。");
		} else if (attendClub.equals("")) {
			this.showToast("请选择您的club");
		} else if (new_team_student_tv.isFocusable()
		        && teamCollage.equals("")) {
			this.showToast("请选择您的学校名称");
		} else {
			// 创建事件的业务处理
			NewCreateTeamController controller = new NewCreateTeamController(
			        this);
			CTeamParam param = new CTeamParam();
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			param.setCaptainName(StaticConstant.userInfoResult.getPassport()
			        .getUsernameY());
			param.setTeamName(teamName);
			param.setPhone(phoneNum);
			param.setSportsType(sportsCode);
			param.setCaptainName(createPreson);
			param.setClub(attendClub);
			param.setOften(commonLocation);
			param.setSlogan(teamkouhao);
			param.setIconUrl(url);
			param.setIconPath(path);
			// Only the chosen kind's fields are set; an other-kind team sends no university,
			// hospital or department.
			if (new_team_student_tv.isFocusable()) {
				param.setKind("DWXZ_0002");
				param.setUniversity(teamCollage);
				param.setHospital(team_hospital.getText().toString());
				param.setDepartment(team_department.getText().toString());
			} else if (new_team_other_tv.isFocusable()) {
				param.setKind("DWXZ_0001");
				param.setOther(team_other_Text);
			}
			if (appLocation == null) {
				appLocation = this.getLocation();
				showToast("网络错误");
			} else {
				param.setLongitude((Double) appLocation.get("longitude"));
				param.setLatitude((Double) appLocation.get("latitude"));
			}
			// getDate is the create request; updateTeam calls getUpdateDate with the same kind of
			// CTeamParam.
			controller.getDate(param);
		}

	}

	/**
	 * Activity回调事情
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// First dispatches on result code to read a picked school (1) or sport (4) from the
		// extras. Then, only for RESULT_OK, it moves the logo steps forward by request code.
		switch (resultCode) {
		case 1:
			cSchoolVO = (CSchoolVO) data.getExtras().getSerializable("cSchoolVO");
			if (cSchoolVO != null) {
				team_collage.setText(cSchoolVO.getName());
			}
			break;
		case 4:
			if (data.getExtras() != null) {
				cDdinfoVO = (CDdinfoVO) data.getExtras().getSerializable("LaunchSport");
				// Name and code come from the same CDdinfoVO, so the label shown and the code sent
				// always match.
				sportTypeName = cDdinfoVO.getSysName();
				sportsCode = cDdinfoVO.getSysCode();
				team_create_sport.setText(cDdinfoVO.getSysName());
			}
			break;
		default:
			break;
		}

		// Here the request code tells the picture steps apart: 1 is a picked image, 2 is the camera
		// file and 3 is the finished crop.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					startPhotoZoom(data.getData());
				}
				break;
			case 2:
				// The camera's output file is rebuilt from the external-storage root plus
				// CameraActivity.filename, then sent to the crop like a picked image.
				File temp = new File(Environment.getExternalStorageDirectory()
				        + CameraActivity.filename);
				startPhotoZoom(Uri.fromFile(temp));
				break;
			case 3:
				if (imageuri != null) {
					setPicToView(imageuri);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * True while no upload is running; uploadFile sets it false at start and true only on a 200
	 * reply, and both submit methods refuse while it is false.
	 */
	private boolean isUpLoad = true;
	/**
	 * Started on a new Thread by setPicToView, once for each crop that is written.
	 */
	Runnable uploadRun = new Runnable() {
		public void run() {
			try {
				// This runs on a worker thread, and uploadFile() writes url, path and isUpLoad
				// from there. A failure is shown and puts the form back to no logo.
				uploadFile();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A false here means the upload threw or got a non-200 status. Resetting to true lets
			// the user submit again or pick another logo.
			if (!isUpLoad) {
				path = null;
				url = null;
				isUpLoad = true;
				runOnUiThread(new Runnable() {
					public void run() {
						showToast("队伍logo上传失败，请重试！");
					}
				});
			}
		}
	};

	/**
	 * Sends one multipart POST with a JSON "param" built from the base info and "type" "PLAY". A
	 * 200 reply yields url and path. On any other status the fields stay as set at the start.
	 */
	@SuppressLint("NewApi")
	private String uploadFile() throws ClientProtocolException, Exception {// 上传头像的方法
		// These are cleared first, so a failed upload never sends the previous logo.
		isUpLoad = false;
		path = "";
		url = "";

		String result = ""; // 上传返回的结果
		// 得到服务器地址
		String urlStr = StaticConstant.UrlMap.get("SDS_COMMON_IMG_UPLOAD");
		// 获取请求的客户端
		HttpPost post = new HttpPost(urlStr);
		MultipartEntity entity = new MultipartEntity(
		        HttpMultipartMode.BROWSER_COMPATIBLE);

		// 封装字符参数
		Map<String, String> param = new HashMap<String, String>();
		param.put(
		        "param",
		        UtilGsonTransform.toJSON(new CBaseParam(StaticConstant
		                .getBaseInfo(this))));
		param.put("type", "PLAY");

		if (param != null && !param.isEmpty()) {
			for (Map.Entry<String, String> entry : param.entrySet()) {
				entity.addPart(entry.getKey(), new StringBody(entry.getValue()));

			}
		}
		// 封装图片参数
		File file = new File(AppData.path + "flight/" + "flight.jpg");
		if (file != null && file.exists()) {
			entity.addPart("file", new FileBody(file));
		}

		// 发送post请求！
		HttpClient httpClient = new DefaultHttpClient();
		post.setEntity(entity);
		HttpResponse response = httpClient.execute(post);

		int stateCode = response.getStatusLine().getStatusCode();

		StringBuffer sb = new StringBuffer();
		// Only a 200 reply sets url, path and isUpLoad. Any other status leaves them for uploadRun
		// to reset.
		if (stateCode == HttpStatus.SC_OK) {

			// The reply body must be JSON with "url" and "path"; JSONObject.get throws when a key
			// is missing, and uploadRun catches that and resets the form.
			result = changeInputStream2String(response.getEntity().getContent());
			JSONObject obj = new JSONObject(result);
			obj.get("statusCode").toString();
			obj.get("statusCodeInfo").toString();
			url = obj.get("url").toString();
			path = obj.get("path").toString();
			Log.v("mc", "上传图片返回值" + result);
			// The raw reply is also written to a file under AppData.filePath, named after
			// CUserInfoResult's class name.
			UtilFileManage.writeSDData(AppData.filePath,
			        CUserInfoResult.class.getName(), result);
			isUpLoad = true;
		}
		// Aborting the request releases the connection after the body has been read.
		post.abort();
		// uploadRun ignores this return value; results travel through url, path and isUpLoad.
		return sb.toString();
	}

	/**
	 * 将服务器返回的 输入流转化为字符串
	 * 
	 * @param inputStream
	 *            输入流
	 * @return 服务器返回
	 */
	private static String changeInputStream2String(InputStream inputStream) {
		// 得到的byte[]数组 拼接
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Reads the whole stream in 12 KB chunks (1024 * 12 = 12288 bytes), so a 30000-byte reply
		// takes at least three reads. An IOException stops reading and keeps what was collected.
		// The bytes decode with the platform default charset, UTF-8 on Android.
		byte[] data = new byte[1024 * 12];
		int len = 0;
		try {
			while ((len = inputStream.read(data)) != -1) {
				outputStream.write(data, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		// 解码 返回string
		return new String(outputStream.toByteArray());

	}

	/**
	 * Starts the system crop on the image. Output goes to a file of the app's own, square and
	 * 204 x 204, so the picked photo is left as it was; the result comes back with request code 3.
	 */
	public void startPhotoZoom(Uri uri) {
		// Kept in the field because the request-code-3 branch of onActivityResult reads the crop
		// from this location, not from the returned intent.
		this.imageuri = Uri.fromFile(new File(getExternalCacheDir(), "crop_logo.png"));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/png*");
		intent.putExtra("crop", true);// 活动中剪切图片
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// 裁剪框的比例，1:1
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后输出图片的尺寸大小
		int outputX = 204;
		int outputY = 204;
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		// With return-data false the crop result is not put in the reply intent, so the file at
		// "output" is the only copy.
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("output", imageuri);
		startActivityForResult(intent, 3);
	}

	/**
	 * Turns the crop at imUri into the local logo JPEG, shows it and starts the upload. Nothing is
	 * written or uploaded unless external storage is mounted.
	 */
	private void setPicToView(Uri imUri) {
		if (imUri != null) {
			cameraBitmap = decodeUriAsBitmap(imUri);
		}
		if (cameraBitmap == null) {
			showToast("图片选择异常，请选择图库中的图片！");
			return;
		}
		if (Environment.getExternalStorageState().equals(
		        android.os.Environment.MEDIA_MOUNTED)) {
			File file = new File(AppData.flightImageFile);
			file.mkdirs();
			String fileName = AppData.flightImagePath;

			File f = new File(fileName);
			// The old JPEG is deleted first, so the logo shown afterwards is this crop's output.
			if (f.exists()) {
				f.delete();
			}
			// 写图像文件
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(fileName);
				// JPEG quality 100; the crop was already scaled to 204 x 204, so the file stays
				// small.
				cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (out != null) {
						out.flush();
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Inside finally, so the preview and the upload thread run even if opening the
				// file failed.
				Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
				team_logo.setVisibility(View.VISIBLE);
				team_logo.setImageBitmap(bitmap);

				new Thread(uploadRun).start();
			}
			Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
			team_logo.setVisibility(View.VISIBLE);
			team_logo.setImageBitmap(bitmap);

		}
	}

	/**
	 * Delegates to UtilFileManage.decodeUri with this Activity's content resolver; a null result
	 * is handled by setPicToView.
	 */
	private Bitmap decodeUriAsBitmap(Uri imUri) {
		return UtilFileManage.decodeUri(getContentResolver(), imUri);
	}

	/**
	 * Success path for an edit: toast, then close the screen, returning to whatever opened it.
	 */
	public void showResult(CBaseResult cBaseResul) {
		this.showToast("修改队伍成功");
		finish();
	}

	/**
	 * 设置项目名字
	 * 
	 * @param cTeamListVO
	 */
	private void showSportName(CTeamListVO cTeamListVO) {
		// Maps a stored "YDLX_" code to its label by exact string match. A null or unlisted code,
		// such as "YDLX_0018" or "YDLX_0020", leaves the label as it was.
		if (cTeamListVO.getSportsType() != null) {
			if (cTeamListVO.getSportsType().equals("YDLX_0001")) {
				team_create_sport.setText("篮球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0002")) {
				team_create_sport.setText("足球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0003")) {
				team_create_sport.setText("乒乓球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0004")) {
				team_create_sport.setText("羽毛球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0005")) {
				team_create_sport.setText("台球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0006")) {
				team_create_sport.setText("网球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0007")) {
				team_create_sport.setText("游泳");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0008")) {
				team_create_sport.setText("高尔夫");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0009")) {
				team_create_sport.setText("跑步");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0010")) {
				team_create_sport.setText("跆拳道");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0011")) {
				team_create_sport.setText("射箭");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0012")) {
				team_create_sport.setText("赛车");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0013")) {
				team_create_sport.setText("排球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0014")) {
				team_create_sport.setText("滑雪");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0015")) {
				team_create_sport.setText("棋牌");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0016")) {
				team_create_sport.setText("户外");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0017")) {
				team_create_sport.setText("橄榄球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0019")) {
				team_create_sport.setText("健身");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0021")) {
				team_create_sport.setText("保龄球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0022")) {
				team_create_sport.setText("攀岩");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0023")) {
				team_create_sport.setText("轮滑");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0024")) {
				team_create_sport.setText("滑板");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0025")) {
				team_create_sport.setText("滑冰");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0026")) {
				team_create_sport.setText("射击");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0027")) {
				team_create_sport.setText("自行车");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0028")) {
				team_create_sport.setText("马术");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0029")) {
				team_create_sport.setText("击剑");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0030")) {
				team_create_sport.setText("拳击");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0031")) {
				team_create_sport.setText("武术");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0032")) {
				team_create_sport.setText("体育舞蹈");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0033")) {
				team_create_sport.setText("棒球");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0034")) {
				team_create_sport.setText("帆船");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0035")) {
				team_create_sport.setText("极限");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0036")) {
				team_create_sport.setText("飞镖");
			} else if (cTeamListVO.getSportsType().equals("YDLX_0037")) {
				team_create_sport.setText("电子竞技");
			}
		}

	}

	/**
	 * 组建战队后调用成功界面
	 * 
	 * @param cBaseResult
	 */
	public void showCreateTeamResult(CBaseResult cBaseResult) {
		// Sets the static TeamMainActivity.isGetDate flag before finish, so it is already true
		// when that screen next reads it.
		this.showToast("创建队伍成功");

		TeamMainActivity.isGetDate = true;
		finish();
	}
}
