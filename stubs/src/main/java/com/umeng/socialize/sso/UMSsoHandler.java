/*
 * Stand-in for the Umeng social (share / sign-in) SDK (stubs/): a QQ / WeChat / Weibo sign-in
 * handler. The stand-in sets none up (SocializeConfig.getSsoHandler answers null): no account.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
