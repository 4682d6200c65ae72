/*
 * Default IResultListener. It shows each failure kind as a toast on the given activity and then
 * removes its progress dialog. onStart and onSuccess do nothing, so a caller that needs the data
 * must pass its own listener.
 */
package com.dordatec.client.base.listener;

import com.dordatec.client.base.CalreBexBaseActivity;

public class BaseResultListener implements IResultListener{
	private CalreBexBaseActivity baseFragment;
	public BaseResultListener(CalreBexBaseActivity baseFragment){
		this.baseFragment=baseFragment;
	}
	
	@Override
	public void onStart() {}
	
	@Override
	public void onSuccess(Object data) {}

	@Override
	public void onFailure(String message) {
		baseFragment.showToast(message);
		baseFragment.removeProgressDialog();
	}

	@Override
	public void onNetError() {
		// A net error and a connection error show the same text.
		baseFragment.showToast("网络不给力");
		baseFragment.removeProgressDialog();
	}

	@Override
	public void onUserInvalid() {
		baseFragment.showToast("用户失效，重新登录");
		baseFragment.removeProgressDialog();
	}

	@Override
	public void onConnectionError() {
		baseFragment.showToast("网络不给力");
		baseFragment.removeProgressDialog();
	}

}
