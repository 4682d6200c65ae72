/*
 * Stand-in for the Umeng social (share / sign-in) SDK (stubs/): why a sign-in or share failed.
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SocializeException(String message) {
		super(message);
	}
}
