package com.dordatec.client.other;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.dialog.ClearMessageDialog;
import com.dordatec.client.dialog.CustomServiceDialog;
import com.dordatec.client.dialog.RemindDialog;
import com.dordatec.client.dialog.ShareDialog;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.webview.CopyRightWeb;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.File;

public class SettingActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	/**
	 * Shared by the update and clear-cache dialogs; listeners read this field when clicked, not
	 * when created, so they dismiss the most recently built dialog.
	 */
	private RemindDialog ad;
	/**
	 * Cache size in megabytes after setMemorySize or a cache clear.
	 */
	private double fileSize;
	/**
	 * Installed versionCode, set by getCurrentVersion and compared in CheckVersion; stays 0 if the
	 * package lookup fails.
	 */
	private int version_code;
	private RelativeLayout clear_cache_layout;
	private RelativeLayout invite_frieds_layout;
	private RelativeLayout check_version_layout;
	private RelativeLayout person_kefu;
	private RelativeLayout about_calrebex;
	private RelativeLayout copy_right_layout;
	private RelativeLayout tuisong_layout;
	private TextView exitlogin;
	private TextView cache_memory;
	private TextView current_version;
	private CheckBox tuisong_check;
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	/**
	 * Umeng social service for the "com.umeng.share" descriptor, used here only to find SSO
	 * handlers in onActivityResult.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		CalreBexApplication.getInstance().addActivity(this);
		context = this;
		initview();
	}

	private void initview() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("设置");
		// 清理缓存
		clear_cache_layout = (RelativeLayout) findViewById(R.id.clear_cache_layout);
		// 缓存内存
		cache_memory = (TextView) findViewById(R.id.cache_memory);
		// 当前版本
		current_version = (TextView) findViewById(R.id.current_version);
		// 邀请好友
		invite_frieds_layout = (RelativeLayout) findViewById(R.id.invite_frieds_layout);
		// 检测版本
		check_version_layout = (RelativeLayout) findViewById(R.id.check_version_layout);
		// 联系客服
		person_kefu = (RelativeLayout) findViewById(R.id.person_kefu);
		// 关于
		about_calrebex = (RelativeLayout) findViewById(R.id.about_calrebex);
		// 推送
		tuisong_layout = (RelativeLayout) findViewById(R.id.tuisong_layout);
		// 开源许可协议
		copy_right_layout = (RelativeLayout) findViewById(R.id.copy_right_layout);
		// 推送按钮
		tuisong_check = (CheckBox) findViewById(R.id.tuisong_check);
		// 退出登录
		exitlogin = (TextView) findViewById(R.id.exitlogin);

		// Shows a toast reading "open" when checked and "close" when cleared.
		tuisong_check
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						if (arg1) {
							Toast.makeText(getApplicationContext(), "open",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), "close",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		// All nine clickable views share this activity's onClick, which dispatches on view id.
		clear_cache_layout.setOnClickListener(this);
		invite_frieds_layout.setOnClickListener(this);
		check_version_layout.setOnClickListener(this);
		about_calrebex.setOnClickListener(this);
		tuisong_layout.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
		copy_right_layout.setOnClickListener(this);
		exitlogin.setOnClickListener(this);
		person_kefu.setOnClickListener(this);
		// The size label is set once here and later only by the clear-cache dialog.
		setMemorySize();
		// A failed package lookup is logged, leaving the version label unset and version_code at
		// 0.
		try {
			getCurrentVersion();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置缓存文件大小
	 */
	private void setMemorySize() {
		try {
			// The folder size is treated as bytes and divided by 1024*1024, so 3,145,728 shows as
			// "3.00MB"; any exception leaves the label as the layout set it.
			fileSize = UtilFileManage
					.getFolderSize(new File(AppData.filePath));
			fileSize = (fileSize * 1.0) / (1024 * 1024);
			cache_memory.setText(String.format("%.2f", fileSize) + "MB");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置当前的版本号
	 * 
	 * @throws PackageManager.NameNotFoundException
	 */
	public void getCurrentVersion() throws PackageManager.NameNotFoundException {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(
				getPackageName(), 0);
		// versionCode, not versionName, is kept for the update comparison; the label shows
		// versionName.
		version_code = packageInfo.versionCode;
		current_version.setText("当前版本" + packageInfo.versionName);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// 清理缓存
		case R.id.clear_cache_layout:
			clearCahe();
			break;
		// 邀请好友
		case R.id.invite_frieds_layout:
			String shareContext = "点击下载约战123官方APP—交战友、约比赛、报赛事、订场地、找教练";
			ShareDialog dialog = new ShareDialog(this, shareContext);
			dialog.show();
			break;
		// 联系客服
		case R.id.person_kefu:
			CustomServiceDialog kefuDialog = new CustomServiceDialog(this);
			kefuDialog.show();
			break;
		// 检测版本
		case R.id.check_version_layout:
			CheckVersion();
			break;
		// 关于
		case R.id.about_calrebex:
			Intent intent = new Intent();
			intent.setClass(SettingActivity.this, AboutMeActivity.class);
			startActivity(intent);
			break;
		case R.id.copy_right_layout:
			Intent intent2 = new Intent();
			intent2.setClass(SettingActivity.this, CopyRightWeb.class);
			startActivity(intent2);
			break;
		// 退出登录
		case R.id.exitlogin:
			ClearMessageDialog clearMessageDialog = new ClearMessageDialog(this);
			clearMessageDialog.show();
			break;
		// Last case, so no break is needed; finishing is delegated to the application instance.
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity();
		}
	}

	/**
	 * 检测版本
	 */
	private void CheckVersion() {
		// With no version result loaded, tapping the row does nothing.
		if (StaticConstant.cAppVersionResult != null) {
			// Equality is by string: versionCode 12 becomes "12" and must match getAppVersion()
			// exactly, else the update dialog is built.
			if (String.valueOf(version_code).equals(
					StaticConstant.cAppVersionResult.getAppVersion())) {
				showToast("当前已是最新版本");
			} else {
				ad = new RemindDialog(this);
				ad.setTitle("版本更新");
				ad.setMessage("最新版本" + StaticConstant.cAppVersionResult.getAppVersion()
						+ "拥有更多精彩内容，欢迎你下载");
				ad.setNegativeButton("取消", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ad.dismiss();
					}
				});
				ad.setPositiveButton("确定", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Uses the system download service from the application context and saves
						// the APK under the public external directory /calrebex/sds/file/apk/ as
						// 约战123.apk.
						DownloadManager downloadManager = (DownloadManager) CalreBexApplication
								.getInstance().getSystemService(
										Context.DOWNLOAD_SERVICE);
						String apkUrl = StaticConstant.cAppVersionResult
								.getAppUrl();
						DownloadManager.Request request = new DownloadManager.Request(
								Uri.parse(apkUrl));
						request.setDestinationInExternalPublicDir(
								"/calrebex/sds/file/apk/", "约战123.apk");
						// enqueue returns the id of the queued download, which commit() writes
						// synchronously to the "downloadcomplete" preferences under "downloadId".
						long downloadId = downloadManager.enqueue(request);
						SharedPreferences sPreferences = context
								.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE);
						sPreferences.edit()
								.putLong("downloadId", downloadId).commit();
						ad.dismiss();
					}
				});
			}
		}

	}

	/**
	 * 清理缓存
	 */
	private void clearCahe() {
		// Builds a confirm dialog; only the positive button deletes the cache folder at
		// AppData.filePath.
		ad = new RemindDialog(this);
		ad.setTitle("温馨提示");
		ad.setMessage("确定清理缓存的数据吗？");
		ad.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// Deletes, then re-measures the folder, so the label shows whatever size
					// remains, using the same megabyte conversion as setMemorySize.
					UtilFileManage.delete(new File(AppData.filePath));
					fileSize = UtilFileManage.getFolderSize(new File(
							AppData.filePath));
					fileSize = (fileSize * 1.0) / (1024 * 1024);
					cache_memory.setText(String.format("%.2f", fileSize)
							+ "MB");
					// dismiss is inside the try, so a failed delete or measure leaves the dialog
					// open.
					ad.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ad.setNegativeButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ad.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes with a registered SSO handler are forwarded, letting a social sign-in
		// started from this screen finish its authorization.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
