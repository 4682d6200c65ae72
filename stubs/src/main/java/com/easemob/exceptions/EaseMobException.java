/*
 * Stand-in for the EaseMob IM SDK (stubs/): the error an IM call throws.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	public EaseMobException(String message) {
		super(message);
	}
}
