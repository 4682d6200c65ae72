/*
 * Stand-in for the EaseMob IM SDK (stubs/): the app's callback for asynchronous IM calls.
 */
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
