/*
 * Tells the user a newer app version exists. On confirm, it hands the download of the package
 * address to the system download manager, saving the file in the public downloads folder; cancel
 * only closes the dialog. The version result passed to the constructor supplies both the version
 * number shown and the download address.
 */
package com.dordatec.client.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;

import calrebex.vo.base.common.CAppVersionResult;

/**
 * 版本更新提示：显示最新版本号，确定后用系统下载管理器下载新安装包。
 */
public class VersionCheckDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private CAppVersionResult versionResult;
	private TextView version_dialog_title, version_dialog_context, version_dialog_cancle,
			version_dialog_sure;

	public VersionCheckDialog(Context context, CAppVersionResult versionResult) {
		super(context, R.style.versionDialog);
		this.context = context;
		this.versionResult = versionResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_dialog);
		version_dialog_title = (TextView) findViewById(R.id.version_dialog_title);
		version_dialog_context = (TextView) findViewById(R.id.version_dialog_context);
		version_dialog_cancle = (TextView) findViewById(R.id.version_dialog_cancle);
		version_dialog_sure = (TextView) findViewById(R.id.version_dialog_sure);
		version_dialog_title.setText("版本更新");
		// The version result is dereferenced here, so it must be non-null by the time the dialog
		// is shown.
		version_dialog_context.setText("最新版本" + versionResult.getAppVersion()
				+ "拥有更多精彩内容，欢迎你下载");
		version_dialog_cancle.setText("取消");
		version_dialog_sure.setText("确定");
		version_dialog_cancle.setOnClickListener(this);
		version_dialog_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.version_dialog_sure:
			DownloadManager downloadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(versionResult.getAppUrl()));
			// The file name is fixed, so every download targets the same name in the downloads
			// folder.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "calrebex.apk");
			// enqueue returns at once, and the download continues in the system service after this
			// dialog is dismissed.
			downloadManager.enqueue(request);
			Toast.makeText(context, "开始下载新版本", Toast.LENGTH_SHORT).show();
			dismiss();
			break;
		case R.id.version_dialog_cancle:
			dismiss();
			break;
		}
	}
}
