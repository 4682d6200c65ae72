/*
 * Shows a user's profile, which arrives as a serialized extra, and lets the title button switch
 * the fields between view and edit mode, sending edits through NewSelfUploadPhotoController. The
 * avatar path runs from the picker or camera results (request codes 1 and 2) through a crop (code
 * 3) and a local JPEG write to mHandler. Message 100 there starts uploadRun on a worker thread,
 * and the upload posts 200 on success or 300 on failure. On 200, pathToServicer records the
 * returned path. The birth-date dialog feeds timeChange, which stores birthDay and shows the
 * computed age; saveMessage later reads birthDay, hobby and the field texts together.
 */
package com.dordatec.client.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.util.UtilDateFormat;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.fight.dialog.CamperPop;
import com.dordatec.client.fight.dialog.TimeDialog;
import com.dordatec.client.fight.listener.TimeChangeListener;
import com.dordatec.client.personcenter.controller.NewSelfUploadPhotoController;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilGsonTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;
import org.json.JSONTokener;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.personal.CPersonalDBParam;
import calrebex.vo.base.personal.CPersonalVO;
import calrebex.vo.base.useInfo.CUserInfoResult;

public class NewSelfInfomation extends CalreBexBaseActivity implements
		View.OnClickListener, TimeChangeListener {

	private RelativeLayout self_sportlike;
	private RelativeLayout self_change_photo;
	private ImageView change_touxiang;
	private LinearLayout tv_activity_title_layout;
	private TextView tv_activity_title_right;
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView self_age_text;
	private EditText selfName;
	private EditText self_gender_text;
	private EditText self_sign_text;
	private TextView self_like_text;
	private String url;

	private CPersonalVO cPersonalVO;
	private boolean firstTime;
	private SimpleDateFormat sDateFormat;
	private String date;
	private NewSelfUploadPhotoController controller;
	private List<CDdinfoVO> Lovesport;
	private Uri imageuri;
	private Bitmap cameraBitmap;
	private String username;
	private String iconPath;
	/**
	 * Message codes: 100 starts the upload off the main thread, 200 means the server returned a
	 * path, and 300 means any upload failure. Because the upload runs on a worker thread, it can
	 * only reach the UI by sending these messages.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			// Posted by setPicToView once the cropped bitmap has been written and shown. The
			// network call in uploadFile blocks, so it runs on its own thread rather than in this
			// handler.
			case 100:
				// 在后台线程上传头像文件

				new Thread(uploadRun).start();

				break;
			// Sent by uploadFile only after a 200 response, and after url and iconPath have
			// already been assigned, so pathToServicer sees the new values.
			case 200:
				pathToServicer();
				break;
			case 300:
				showToast("头像上传失败");
				break;

			default:
				break;
			}
		}

	};
	private String hobby;
	private String birthDay;

	/**
	 * Uses the url and iconPath fields that uploadFile filled in, so it is only meaningful after a
	 * successful upload. The uid and user name come from the global passport, not from the edit
	 * fields.
	 */
	private void pathToServicer() {
		NewSelfUploadPhotoController controller = new NewSelfUploadPhotoController(this);
		CPersonalDBParam cPersonalDBParam = new CPersonalDBParam();
		cPersonalDBParam.setUid(StaticConstant.userInfoResult.getPassport()
				.getUid());
		cPersonalDBParam.setUserName(StaticConstant.userInfoResult
				.getPassport().getUsernameY());
		cPersonalDBParam.setIcon(url);
		cPersonalDBParam.setIconPath(iconPath);
		controller.DBPersonMessage(cPersonalDBParam);
	}
	/**
	 * cPersonalVO must be present in the intent, because showSelfInfo dereferences it without a
	 * null check. firstTime defaults to true when the extra is missing.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newself_info);
		cPersonalVO = (CPersonalVO) getIntent().getSerializableExtra(
				"cPersonalVO");
		firstTime = getIntent().getBooleanExtra("firstTime", true);
		initView();
		showSelfInfo();
	}
	private void initView() {
		// date holds today's date as yyyy-MM-dd. It serves both as the birth-date dialog's
		// starting value and as the reference date for the age calculation in timeChange.
		sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		date = sDateFormat.format(new Date());
		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.GONE);
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setText("编辑");
		tv_activity_title_right.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("个人信息");
		self_sportlike = (RelativeLayout) findViewById(R.id.self_sportlike);
		self_like_text = (TextView) findViewById(R.id.self_like_text);
		self_like_text.setOnClickListener(this);
		self_change_photo = (RelativeLayout) findViewById(R.id.self_change_photo);
		change_touxiang = (ImageView) findViewById(R.id.change_touxiang);
		// The avatar first loads from the global passport's icon path, and showSelfInfo then loads
		// cPersonalVO's icon path into the same view.
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS
				+ StaticConstant.userInfoResult.getPassport().getIconPath(),
				change_touxiang,getCompetitionOptions());
		self_change_photo.setOnClickListener(this);
		selfName = (EditText) findViewById(R.id.self_name_text);
		self_gender_text = (EditText) findViewById(R.id.self_gender_text);
		self_age_text = (TextView) findViewById(R.id.self_age_text);
		self_sign_text = (EditText) findViewById(R.id.self_sign_text);
		self_age_text.setOnClickListener(this);
	}

	/**
	 * Missing values fall back to defaults: a null gender shows "男", null sign and sports show
	 * empty text, and a null age shows "0". This keeps the age text numeric for Integer.valueOf in
	 * saveMessage.
	 */
	private void showSelfInfo() {
		selfName.setText(cPersonalVO.getUserName());
		if (cPersonalVO.getGenderName() != null) {
			self_gender_text.setText(cPersonalVO.getGenderName());
		} else {
			self_gender_text.setText("男");
		}
		if (cPersonalVO.getSign() != null) {
			self_sign_text.setText(cPersonalVO.getSign());
		} else {
			self_sign_text.setText("");
		}
		if (cPersonalVO.getLoveSportsMeaning() != null) {
			self_like_text.setText(cPersonalVO.getLoveSportsMeaning());
		} else {
			self_like_text.setText("");
		}
		if (cPersonalVO.getAge() != null) {
			self_age_text.setText(cPersonalVO.getAge().toString());
		} else {
			self_age_text.setText("0");
		}
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS
				+ cPersonalVO.getIconPath(), change_touxiang,
				getUserImageOptions());
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		case R.id.tv_activity_title_right:
			// The button's own text acts as the mode flag. "编辑" switches to edit mode and enables
			// the fields; any other text disables them and saves. firstTime is only flipped
			// alongside the mode here and is not read elsewhere in this activity.
			if (tv_activity_title_right.getText().equals("编辑")) {
				tv_activity_title_right.setText("保存");
				selfName.setEnabled(true);
				self_gender_text.setEnabled(true);
				self_age_text.setEnabled(true);
				self_sign_text.setEnabled(true);
				self_like_text.setEnabled(true);
				firstTime = false;
			} else {
				tv_activity_title_right.setText("编辑");
				selfName.setEnabled(false);
				self_gender_text.setEnabled(false);
				self_age_text.setEnabled(false);
				self_sign_text.setEnabled(false);
				self_like_text.setEnabled(false);
				firstTime = true;
				saveMessage();
			}
			break;
		case R.id.self_age_text:
			// The dialog starts at today's date, and the chosen date comes back through timeChange
			// because this activity is the listener.
			TimeDialog timeDialog = new TimeDialog(this, date, "请选择您的出生日期");
			timeDialog.setListener(this);
			timeDialog.show();
			break;
		case R.id.self_change_photo:
			CamperPop camperPop = new CamperPop(this);
			camperPop.showPopupWindow(change_touxiang);
			break;
		case R.id.self_like_text:
			intent.setClass(this, SportTypeDialogActivity.class);
			// The static setType is assigned before launch. The returned list is only picked up in
			// onActivityResult when the result code, not the request code, is 5.
			SportTypeDialogActivity.setType = 2;
			startActivityForResult(intent, 5);
			break;
		}
	}
	/**
	 * Validates and sends the edited profile. A name longer than 8 characters only shows a toast
	 * and sends nothing. A gender other than empty, "男" or "女" is rejected after the param is
	 * built. For empty gender no gender code is set, yet the send still goes ahead.
	 */
	private void saveMessage() {
		controller = new NewSelfUploadPhotoController(this);
		CPersonalDBParam cPersonalDBParam = new CPersonalDBParam();
		username = selfName.getText().toString().toString();
		String sex = self_gender_text.getText().toString().trim();// 转为系统代码
		String age = self_age_text.getText().toString().trim();
		String sign = self_sign_text.getText().toString().trim();
		cPersonalDBParam.setSign(sign);
		// Maps the display text to a system code. Any other text leaves the gender unset.
		if (sex.equals("男")) {
			cPersonalDBParam.setGender("XB_0001");
		}
		if (sex.equals("女")) {
			cPersonalDBParam.setGender("XB_0002");
		}
		if (username.length() > 8) {
			showToast("昵称不能超过8个字");
		} else {
			cPersonalDBParam.setUid(StaticConstant.userInfoResult.getPassport()
					.getUid());
			cPersonalDBParam.setUserName(username);
			StringBuffer buffer = new StringBuffer();
			// A freshly picked list is joined by its system codes, so codes A and B give "A,B".
			// Without a new pick, the profile's stored codes are reused only when its display
			// meaning is non-null; otherwise hobby keeps its previous value, which starts as null.
			if (Lovesport != null) {
				for (int i = 0; i < Lovesport.size(); i++) {
					if (i != 0) {
						buffer.append(",");
					}
					buffer.append(Lovesport.get(i).getSysCode());
				}
				hobby = buffer.toString().trim();
			} else {
				if(cPersonalVO.getLoveSportsMeaning() != null){
					hobby = cPersonalVO.getLoveSports();
				}
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// birthDay stays null until a date is picked in the dialog. Parsing then throws, the
			// exception is caught, and the birthday is simply left unset.
			try {
				cPersonalDBParam.setBirthday(sdf.parse(birthDay));
			} catch (Exception e) {
				e.printStackTrace();
			}
			cPersonalDBParam.setLoveSports(hobby);
			if (sex.equals("") || sex.equals("男") || sex.equals("女")) {
				// The global personal result is updated before the request is sent, so it shows
				// the new gender and age whatever the server replies.
				StaticConstant.cPersonalResult.getPersonal().setGenderName(sex);
				StaticConstant.cPersonalResult.getPersonal()
						.setAge(Integer.valueOf(age));
				controller.sendDate(cPersonalDBParam);
			} else {
				showToast("性别填写男或者女");
			}

		}

	}

	/**
	 * The first switch handles the sport picker by result code; the second handles the photo flow
	 * only when the result is RESULT_OK, dispatching by request code.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 5:
			Lovesport = (List<CDdinfoVO>) data.getExtras().getSerializable(
					"Lovesport");
			StringBuffer love = new StringBuffer();
			// Display names are joined by commas for the label, while saveMessage joins the system
			// codes from the same list.
			for (int i = 0; i < Lovesport.size(); i++) {
				if (i != 0) {
					love.append(",");
				}
				love.append(Lovesport.get(i).getSysName());
			}
			self_like_text.setText(love.toString().trim());
			break;
		default:
			break;
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1: // 如果是直接从相册获取
				if (data != null) {
					startPhotoZoom(data.getData());
				}

				break;
			// The camera result carries no usable data here, so the captured file is rebuilt from
			// external storage plus CameraActivity.filename.
			case 2: // 如果是调用相机拍照时
				startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory()
						+ CameraActivity.filename)));
				break;
			// imageuri is the crop output file assigned in startPhotoZoom; the crop result itself
			// returns no bitmap.
			case 3: // 取得裁剪后的图片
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
	 * Posts a multipart form with the JSON base param, the type "PERSONAL_LOGO", and the avatar
	 * file when it exists. It returns the empty buffer sb in every case. A non-200 status sends no
	 * handler message, so neither a success nor a failure path runs. Exceptions propagate to
	 * uploadRun.
	 */
	private String uploadFile() throws Exception,
			ClientProtocolException {
		HttpPost post = new HttpPost(
				StaticConstant.UrlMap.get("SDS_COMMON_IMG_UPLOAD"));
		MultipartEntity entity = new MultipartEntity();
		Map<String, String> param = new HashMap<String, String>();

		param.put("param", UtilGsonTransform.toJSON(new CBaseParam(
				StaticConstant.getBaseInfo(this))));
		param.put("type", "PERSONAL_LOGO");
		if (param != null && !param.isEmpty()) {
			for (Map.Entry<String, String> entry : param.entrySet()) {
				entity.addPart(entry.getKey(), new StringBody(entry.getValue()));
			}
		}
		// 开始增加图片信息
		File file = new File(AppData.path + "touxiang/" + "touxiang.jpg");
		if (file != null && file.exists()) {
			entity.addPart("file", new FileBody(file));
		}
		HttpClient httpClient = new DefaultHttpClient();
		try {
			post.setEntity(entity);
			HttpResponse response = httpClient.execute(post);
			int stateCode = response.getStatusLine().getStatusCode();
			StringBuffer sb = new StringBuffer();
			// On success the response JSON must contain "path" and "url"; getString throws if
			// either is absent, which uploadRun reports as message 300. The raw response is also
			// written to a file named after CUserInfoResult, and the new icon path is stored in
			// the passport and persisted.
			if (stateCode == HttpStatus.SC_OK) {
				String results = changeInputStream2String(response.getEntity()
						.getContent());
				Log.v("mc", "上传图片返回值" + results);
				JSONTokener jsonParser = new JSONTokener(results);
				// 此时的是整个JSON数据
				JSONObject person = (JSONObject) jsonParser.nextValue();
				iconPath = person.getString("path");
				settingInfo.setTouXiang(iconPath);
				url = person.getString("url");
				Log.v("mc", "上传图片返回地址" + iconPath);
				mHandler.sendEmptyMessage(200);
				UtilFileManage.writeSDData(AppData.filePath,
						CUserInfoResult.class.getName(), results);
				StaticConstant.userInfoResult.getPassport().setIconPath(iconPath);
				saveUserMessage(AppData.userMessagePath, StaticConstant.userInfoResult);
			}
			post.abort();
			return sb.toString();
		} finally {
			// Runs even when execute or parsing throws, so the client's connections are released
			// on every path.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Both catch branches do the same thing: any failure, including a JSON parse error, is logged
	 * and posted as message 300.
	 */
	Runnable uploadRun = new Runnable() {
		@Override
		public void run() {
			try {
				uploadFile();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(300);
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(300);
			}
		}
	};

	/**
	 * Reads the stream in 12 KB chunks until end of stream. On an IOException it returns whatever
	 * bytes were read so far, and it always closes the stream. The bytes are decoded with the
	 * platform default charset.
	 */
	private static String changeInputStream2String(InputStream pInStream) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			byte[] data = new byte[12 * 1024];
			int len = -1;
			while ((len = pInStream.read(data)) != -1) {
				bos.write(data, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (pInStream != null) {
					pInStream.close();
					pInStream = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new String(bos.toByteArray());
	}
	/**
	 * A bitmap that fails to decode only shows a toast. If external storage is not mounted, the
	 * method returns silently and no upload starts. Otherwise it replaces any earlier file with a
	 * quality-100 JPEG, reloads that file for display, and posts message 100.
	 */
	private void setPicToView(Uri imUri) {
		if (imUri != null)
			cameraBitmap = decodeUriAsBitmap(imUri);
		try {
			if (cameraBitmap == null) {

				showToast("图片选择异常，请选择图库中的图片！");
				return;
			}

		} catch (Exception e) {

			if (cameraBitmap == null) {
				showToast("图片选择异常，请选择图库中的图片！");
				return;
			}

		}

		String sdStatus = Environment.getExternalStorageState();

		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {

			return;
		}
		FileOutputStream fOut = null;
		File file = new File(AppData.userImageFile);
		file.mkdirs();// 创建文件夹
		String fileName = AppData.userImagePath;

		File f = new File(fileName);
		if (f.exists())
			f.delete();

		try {

			fOut = new FileOutputStream(fileName);
			cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fOut != null) {
					fOut.flush();
					fOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());// 从SD卡中读取图片
		change_touxiang.setImageBitmap(bitmap);

		mHandler.sendEmptyMessage(100);
	}
	private Bitmap decodeUriAsBitmap(Uri imUri) {
		return UtilFileManage.decodeUri(getContentResolver(), imUri);
	}
	/**
	 * Asks the system crop activity for a square 204x204 PNG. The output goes to crop_touxiang.png
	 * in the external cache directory, which is remembered in imageuri for request 3.
	 */
	public void startPhotoZoom(Uri uri) {
		imageuri = Uri.fromFile(new File(getExternalCacheDir(), "crop_touxiang.png"));

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/png*");
		intent.putExtra("crop", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 204);
		intent.putExtra("outputY", 204);
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		// The crop writes to the separate imageuri, and return-data is false, so no bitmap comes in
		// the result intent. Request 3 therefore decodes the remembered imageuri.
		intent.putExtra("output", imageuri);
		startActivityForResult(intent, 3);
	}
	/**
	 * Uses the username captured in saveMessage, so that method must have run first, and persists
	 * the updated passport.
	 */
	public void showEditResult(CBaseResult cBaseResult) {
		showToast("更改成功");
		StaticConstant.userInfoResult.getPassport().setUsernameY(username);
		saveUserMessage(AppData.userMessagePath, StaticConstant.userInfoResult);
	}
	public void showResult() {

		showToast("上传成功");
	}
	/**
	 * birthDay is stored before parsing, so it changes even if the age cannot be computed. A birth
	 * date later than today gives a non-positive age and shows "0". A parse failure leaves the
	 * previous age text in place.
	 */
	@Override
	public void timeChange(String time) {
		birthDay = time;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// 当前日期
			Date d1 = df.parse(date);
			// 出生日期
			Date d2 = df.parse(time);
			// 按日历年计算周岁
			int age = UtilDateFormat.ageInYears(d1, d2);
			if (age > 0) {
				self_age_text.setText(age + "");
			} else {
				self_age_text.setText("0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
