/*
 * Offers a bottom sheet of share targets for a piece of text. Each app button sends the text
 * through a plain-text send intent limited to one package. The SMS button opens the SMS composer
 * with the text as its body. start shows a not-installed toast when no activity can take the
 * intent, and the dialog closes after any button, including cancel.
 */
package com.dordatec.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;

/**
 * 分享对话框：把分享文字交给选中的应用（微信、QQ、QQ空间、新浪微博）或短信；应用未安装时提示。
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private String text;
	private TextView share_weixin, share_qq, share_qzone, share_sina, share_sms, share_cancle;

	public ShareDialog(Activity activity, String text) {
		super(activity, R.style.ShareDialog);
		this.activity = activity;
		this.text = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_share);
		// Bottom gravity with full width and wrapped height makes the dialog sit as a sheet along
		// the bottom edge of the screen.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		share_weixin = (TextView) findViewById(R.id.share_weixin);
		share_qq = (TextView) findViewById(R.id.share_qq);
		share_qzone = (TextView) findViewById(R.id.share_qzone);
		share_sina = (TextView) findViewById(R.id.share_sina);
		share_sms = (TextView) findViewById(R.id.share_sms);
		share_cancle = (TextView) findViewById(R.id.share_cancle);
		setChoice(share_weixin, "微信", R.drawable.share_weixin);
		setChoice(share_qq, "QQ", R.drawable.share_qq);
		setChoice(share_qzone, "QQ空间", R.drawable.share_qqzone);
		setChoice(share_sina, "新浪微博", R.drawable.share_sina);
		setChoice(share_sms, "短信", R.drawable.share_sms);
		share_cancle.setText("取消");
		share_cancle.setOnClickListener(this);
	}

	private void setChoice(TextView choice, String name, int icon) {
		choice.setText(name);
		// The icon goes in the top drawable slot, so it sits above the label.
		choice.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		choice.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_weixin:
			shareTo("com.tencent.mm", "微信");
			break;
		case R.id.share_qq:
			shareTo("com.tencent.mobileqq", "QQ");
			break;
		case R.id.share_qzone:
			shareTo("com.qzone", "QQ空间");
			break;
		case R.id.share_sina:
			shareTo("com.sina.weibo", "新浪微博");
			break;
		case R.id.share_sms:
			// smsto: with no number opens the composer with no recipient, and the text goes in
			// sms_body.
			Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			sms.putExtra("sms_body", text);
			start(sms, "短信");
			break;
		}
		// Dismiss runs for every button, which is why cancel needs no case of its own.
		dismiss();
	}

	/** 以纯文本交给指定应用 */
	private void shareTo(String packageName, String appName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Limiting the intent to one package skips the chooser. If that package is not installed,
		// startActivity throws, and start shows the toast instead.
		intent.setPackage(packageName);
		start(intent, appName);
	}

	private void start(Intent intent, String appName) {
		try {
			// The intent is started from the owning activity rather than from the dialog's
			// context.
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "未安装" + appName, Toast.LENGTH_SHORT).show();
		}
	}
}
