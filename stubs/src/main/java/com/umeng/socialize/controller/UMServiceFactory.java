/*
 * Stand-in for the Umeng social (share / sign-in) SDK (stubs/): hands out the share service.
 * Nothing is shared and nobody is signed in through it.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
