/*
 * Callbacks for a request's outcome: start, success with its data, failure with a message, and
 * three error kinds without details.
 */
package com.dordatec.client.base.listener;

/**
 * 请求结果回调接口
 * 
 * 
 */
public interface IResultListener {
	public void onStart();
	public void onSuccess(Object data);
	public void onFailure(String message);
	public void onNetError();
	public void onConnectionError();
	public void onUserInvalid();
}
