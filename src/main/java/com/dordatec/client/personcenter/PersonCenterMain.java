/*
 * Shows the signed-in user's personal center and lets the user change their avatar. onCreate loads
 * the stored passport into StaticConstant.userInfoResult and asks PersonCenterController for
 * personal data by uid; showResult then fills in the nickname, points and avatar. An avatar change
 * runs as a chain: activity results 1 or 2 lead to startPhotoZoom, whose crop returns as result 3,
 * and then setPicToView saves and shows the picture. mHandler then moves the work on: message 100
 * starts the upload thread, 200 submits the returned path and url, and 300 shows a failure toast.
 * The fields iconPath and url pass data from the upload thread to pathToServicer.
 */
package com.dordatec.client.personcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.dialog.CamerImageDialog;
import com.dordatec.client.dialog.ClearMessageDialog;
import com.dordatec.client.dialog.CustomServiceDialog;
import com.dordatec.client.other.SettingActivity;
import com.dordatec.client.personcenter.controller.PersonCenterController;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilGsonTransform;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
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
import calrebex.vo.base.account.CPassportResult;
import calrebex.vo.base.personal.CPersonalDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;
import calrebex.vo.base.useInfo.CUserInfoResult;
import calrebex.vo.base.useInfo.CUserInfoVO;

/**
 * 个人中心
 */
public class PersonCenterMain extends CalreBexBaseActivity implements
		View.OnClickListener {

	private ImageView iv_activity_title_left;
	/**
	 * Created in getDate and used again by pathToServicer for the avatar database update.
	 */
	private PersonCenterController controller;
	private CPersonalParam param;
	private CUserInfoVO infoVO = null;
	/**
	 * Shared singleton; onCreate initialises it with the default configuration before showResult
	 * calls displayImage.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView tv_activity_title;
	private TextView tv_activity_title_right;

	private CircleImageView person_center_image;
	private TextView nick_name, member_core;
	private RelativeLayout my_teem_layout, my_message_layout,
			my_flight_friends_layout, calrebex_message_layout,
			compption_message_layout, order_manager_layout, exit_login,
			change_photo_layout;
	private RelativeLayout person_kefu;

	/**
	 * Crop output location: startPhotoZoom sets it and onActivityResult case 3 reads it.
	 */
	private Uri imageuri;
	/**
	 * Holds the last decoded crop; if setPicToView gets a null uri, the earlier value stays.
	 */
	private Bitmap cameraBitmap;

	// 提供的UMSocialService实例用于操作。可以取任意字符串作为描述符参数，其中“完整名称”形式（即包含包名的形式）是推荐实践。
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.login");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_main_center);
		CalreBexApplication.getInstance().addActivity(this);

		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);
		imageLoader.init(configuration);
		// Must run before getDate, which reads this static field to get the uid.
		StaticConstant.userInfoResult = (CPassportResult) getUserMessage(AppData.userMessagePath);

		getDate();
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * 得到个人中心数据
	 */
	private void getDate() {
		controller = new PersonCenterController(this);
		param = new CPersonalParam();
		// With no stored passport, no request is sent and the screen keeps its layout defaults.
		if (StaticConstant.userInfoResult != null) {
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			controller.getDate(param);
		}

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title.setText("个人中心");
		tv_activity_title_right.setText("设置");
		nick_name = (TextView) findViewById(R.id.nick_name);
		member_core = (TextView) findViewById(R.id.member_core);

		change_photo_layout = (RelativeLayout) findViewById(R.id.change_photo_layout);
		my_teem_layout = (RelativeLayout) findViewById(R.id.my_teem_layout);
		my_message_layout = (RelativeLayout) findViewById(R.id.my_message_layout);
		my_flight_friends_layout = (RelativeLayout) findViewById(R.id.my_flight_friends_layout);
		calrebex_message_layout = (RelativeLayout) findViewById(R.id.calrebex_message_layout);
		compption_message_layout = (RelativeLayout) findViewById(R.id.compption_message_layout);
		order_manager_layout = (RelativeLayout) findViewById(R.id.order_manager_layout);
		exit_login = (RelativeLayout) findViewById(R.id.exit_login);

		person_center_image = (CircleImageView) findViewById(R.id.person_center_image);
		person_kefu = (RelativeLayout) findViewById(R.id.person_kefu);

		person_kefu.setOnClickListener(this);
		change_photo_layout.setOnClickListener(this);
		my_teem_layout.setOnClickListener(this);
		my_message_layout.setOnClickListener(this);
		my_flight_friends_layout.setOnClickListener(this);
		calrebex_message_layout.setOnClickListener(this);
		compption_message_layout.setOnClickListener(this);
		order_manager_layout.setOnClickListener(this);
		exit_login.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		switch (arg0.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		case R.id.tv_activity_title_right:
			intent.setClass(this, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.change_photo_layout:
			CamerImageDialog dialog = new CamerImageDialog(PersonCenterMain.this);
			dialog.show();
			break;
		case R.id.my_teem_layout:
			intent.setClass(this, MyTeemActivity.class);
			startActivity(intent);
			break;
		case R.id.my_flight_friends_layout:
			intent.setClass(this, MyFriendsActivity.class);
			startActivity(intent);
			break;
		case R.id.my_message_layout:
			intent.setClass(this, MyMessageActivity.class);
			startActivity(intent);
			// Unlike the other rows, this one also finishes this activity through the application
			// helper, so Back from the message screen does not come back here.
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.calrebex_message_layout:
			intent.setClass(this, FireMessageActivity.class);
			startActivity(intent);
			break;
		case R.id.compption_message_layout:
			intent.setClass(this, MatchMessageActivity.class);
			startActivity(intent);
			break;
		case R.id.order_manager_layout:
			intent.setClass(this, OrderManagerActivity.class);
			startActivity(intent);
			break;
		// 退出登录、联系客服，同设置里的
		case R.id.exit_login:
			new ClearMessageDialog(this).show();
			break;
		case R.id.person_kefu:
			new CustomServiceDialog(this).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; any other result code goes straight to super.
		if (resultCode == PersonCenterMain.this.RESULT_OK)
			switch (requestCode) {
			case 1:
				// A picker result without data starts no crop.
				if (data != null)
					startPhotoZoom(data.getData());
				break;
			/**
			 * 调用系统拍照后返回值的处理，跳到裁剪程序
			 */
			case 2:
				// The camera result reads the picture from a fixed file under external storage,
				// not from the intent, so data may be null here.
				startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory()
						+ CameraActivity.filename)));
				break;

			/**
			 * 调用系统裁剪后返回值的处理
			 */
			case 3:

				// imageuri stays null until startPhotoZoom has run in this instance, so a stray
				// result 3 is ignored.
				if (imageuri != null) {
					setPicToView(imageuri);
				}
				break;

			}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * The crop is fixed at 1:1 and 204x204 PNG. EXTRA_OUTPUT points at a separate file and
	 * return-data is false, so the input picture is left as it is. The output uri is kept in
	 * imageuri so request 3 can find it.
	 */
	public void startPhotoZoom(Uri uri) {
		// Each call reuses the same cache file name, so only the latest crop is kept.
		imageuri = Uri.fromFile(new File(getExternalCacheDir(), "crop_touxiang.png"));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/png*");
		intent.putExtra("crop", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 204);
		intent.putExtra("outputY", 204);
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
		startActivityForResult(intent, 3);
	}

	/**
	 * Decodes the crop and stops with a toast if decoding fails. If external storage is mounted,
	 * it rewrites AppData.userImagePath as a quality-100 JPEG, reloads it into the avatar view and
	 * posts message 100 to start the upload. If storage is not mounted, nothing is saved or
	 * uploaded.
	 */
	private void setPicToView(Uri imUri) {
		if (imUri != null) {
			cameraBitmap = decodeUriAsBitmap(imUri);
		}
		try {

			if (cameraBitmap == null) {
				showToast("图片选择异常，请选择图库中的图片！");
			}
		} catch (Exception e) {

			if (cameraBitmap == null) {
				showToast("图片选择异常，请选择图库中的图片！");
			}
		}
		if (cameraBitmap == null) {
			return;
		}
		/* 判断sdcard是否已挂载 */
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(AppData.userImageFile);
			// 判断头像目录是否存在
			File parentFile = file;
			// Creates the avatar directory, so opening the output file does not fail for a missing
			// parent.
			if (!parentFile.exists()) {
				// 创建目录
				parentFile.mkdirs();
			}
			String filename = AppData.userImagePath;
			File f = new File(filename);
			if (f.exists()) {
				// Removes the old avatar so the new JPEG replaces it completely.
				f.delete();
			}

			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(filename);
				cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// The finally block still closes the stream, but the picture is neither shown nor
				// uploaded.
				return;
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

			// Decodes the file just written, so the view shows exactly what was saved.
			Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
			person_center_image.setImageBitmap(bitmap);

			// The handler runs this on the main thread, and it then starts the network work on a
			// new thread.
			mHandler.sendEmptyMessage(100);

		} else {

			return;

		}

	}

	// 调用HttpClient中的API实现上传操作
	private String uploadFile() throws ClientProtocolException, Exception {
		// Posts a multipart request to the URL mapped to SDS_COMMON_IMG_UPLOAD, with parts "param"
		// (the base info as JSON), "type" and "file". On HTTP 200 it reads "path" and "url" from
		// the JSON reply into iconPath and url, posts message 200 and stores the raw reply on the
		// SD card. Other status codes set nothing and post no message. The returned string comes
		// from a buffer that is never appended to.
		HttpPost post = new HttpPost(
				StaticConstant.UrlMap.get("SDS_COMMON_IMG_UPLOAD"));
		MultipartEntity entity = new MultipartEntity();
		Map<String, String> param = new HashMap<String, String>();
		param.put("param", UtilGsonTransform.toJSON(new CBaseParam(StaticConstant
				.getBaseInfo(this))));

		param.put("type", "PERSONAL_LOGO");
		if (param != null && !param.isEmpty()) { // 普通参数
			for (Map.Entry<String, String> entry : param.entrySet()) {
				entity.addPart(entry.getKey(), new StringBody(entry.getValue()));
			}
		}
		// When this file is absent, only the two string parts are sent.
		File file = new File(AppData.path + "touxiang/" + "touxiang.jpg");
		if (file != null && file.exists()) { // 文件
			entity.addPart("file", new FileBody(file));
		}
		HttpClient httpClient = new DefaultHttpClient();
		post.setEntity(entity);
		HttpResponse response = httpClient.execute(post);
		int stateCode = response.getStatusLine().getStatusCode();
		StringBuffer sb = new StringBuffer();

		if (stateCode == HttpStatus.SC_OK) {
			String results = changeInputStream2String(response.getEntity()
					.getContent());

			Log.v("mc", "上传图片返回值" + results);
			JSONTokener jsonParser = new JSONTokener(results);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject person = (JSONObject) jsonParser.nextValue();

			iconPath = person.getString("path");
			settingInfo.setTouXiang(iconPath);
			url = person.getString("url");

			Log.v("mc", "上传图片返回地址" + iconPath);

			// The two fields are assigned before this message, so pathToServicer sees them when
			// the main thread handles 200.
			mHandler.sendEmptyMessage(200);

			// 将上传返回的结果进行本地存储；
			UtilFileManage.writeSDData(AppData.filePath,
					CUserInfoResult.class.getName(), results);

		}
		// Each call builds its own client, and this releases it on the 200 and non-200 paths
		// alike.
		post.abort();
		httpClient.getConnectionManager().shutdown();
		return sb.toString();
	}

	/**
	 * 头像路径提交到数据库
	 */
	private void pathToServicer() {
		// Needs StaticConstant.userInfoResult to be non-null and url and iconPath to have been set
		// by a successful upload.
		CPersonalDBParam cPersonalDBParam = new CPersonalDBParam();
		cPersonalDBParam.setUid(StaticConstant.userInfoResult.getPassport()
				.getUid());
		cPersonalDBParam.setUserName(StaticConstant.userInfoResult
				.getPassport().getUsernameY());
		cPersonalDBParam.setIcon(url);
		cPersonalDBParam.setIconPath(iconPath);
		controller.DBPersonMessage(cPersonalDBParam);

	}

	// 将输入流转化为String
	private static String changeInputStream2String(InputStream inputStream) {
		// Reads in 12 KB chunks until read returns -1 and always closes the input. On an
		// IOException it returns whatever bytes were read so far, decoded with the platform
		// default charset.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[12 * 1024];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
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
		return new String(outputStream.toByteArray());
	}

	/**
	 * Runs uploadFile off the main thread; any exception it throws is reported through message
	 * 300.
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
	 * Reads the whole stream in 1 KB chunks and closes both streams on success; unlike
	 * changeInputStream2String, read errors propagate to the caller.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {

			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;

	}

	/**
	 * Created as the activity is built, so it is bound to the main thread; this lets background
	 * code hand UI work and the next step back to it.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			@SuppressWarnings("unused")
			Bundle data = msg.getData();
			switch (msg.what) {

			case 100:
				// 上传头像图片
				new Thread(uploadRun).start();
				break;
			case 200:
				// 提交头像路径
				pathToServicer();
				break;
			case 300:
				showToast("头像上传失败，请重试！");
				break;

			default:
				break;
			}
		}

	};
	private byte[] mContent;
	/**
	 * Written by the upload thread and read by pathToServicer after message 200.
	 */
	private String iconPath;
	private String url;

	/**
	 * Returns null for null bytes and decodes with default options when opts is null.
	 */
	public static Bitmap getPicFromBytes(byte[] bytes,
			BitmapFactory.Options opts) {
		if (bytes != null)
			if (opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
						opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		return null;
	}

	/**
	 * Stores the result in StaticConstant.cPersonalResult. With no server icon path, an
	 * other-login account shows the avatar held in settingInfo, and any other account passes null
	 * to ImageLoader. With an icon path, it loads AppData.URL_FILE_ADDRESS plus that path and
	 * stores the relative path in settingInfo. For example, integral 120 shows "会员积分：120".
	 */
	public void showResult(CPersonalResult result) {
		StaticConstant.cPersonalResult = result;
		if (result.getPersonal().getIconPath() == null) {
			if (settingInfo.isOthrtLogin()) {
				imageLoader.displayImage(settingInfo.getTouXiang(),
						person_center_image, getUserImageOptions());
			} else {
				imageLoader.displayImage(null,
						person_center_image, getUserImageOptions());
			}
		} else {
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS
					+ result.getPersonal().getIconPath(), person_center_image,
					getUserImageOptions());
			settingInfo.setTouXiang(result.getPersonal().getIconPath());
		}
		nick_name.setText(result.getPersonal().getUserName());
		member_core.setText("会员积分：" + result.getPersonal().getIntegral() + "");
	}

	private Bitmap decodeUriAsBitmap(Uri imUri) {
		// Decoding goes through the content resolver, so content and file uris both reach
		// UtilFileManage.decodeUri.
		return UtilFileManage.decodeUri(getContentResolver(), imUri);
	}

}
