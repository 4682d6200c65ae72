/*
 * Stand-in for the Umeng social (share / sign-in) SDK (stubs/): the share service's settings.
 * No QQ, WeChat or Weibo sign-in handler is set up, so none answers an activity result.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	/** The sign-in handler waiting for this request code: none, no sign-in was started. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
