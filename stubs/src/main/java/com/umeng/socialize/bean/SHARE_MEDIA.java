/*
 * Stand-in for the Umeng social (share / sign-in) SDK (stubs/): the platforms it signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, WEIXIN, SINA
}
