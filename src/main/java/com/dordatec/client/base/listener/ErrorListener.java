/*
 * Callback with no arguments, for reporting that an error happened.
 */
package com.dordatec.client.base.listener;

/**
 * 错误处理监听类
 * 
 * 
 */
public interface ErrorListener {
	public void doError();
}
