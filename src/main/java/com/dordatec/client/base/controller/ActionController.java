/*
 * Single entry point for page requests: it first tells the listener that the request starts, then
 * stamps the request with device and user info, then creates a fresh manager of the given class
 * and runs it.
 */
package com.dordatec.client.base.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.listener.IResultListener;
import com.dordatec.client.base.mananger.BaseAbstractManager;

import calrebex.vo.base.CBaseParam;

/**
 * 描述：页面调用后台的入口：通知监听器开始，填入设备和用户信息，交给Manager执行
 */
public class ActionController {

	/**
	 * @param activity 发起请求的页面
	 * @param managerClass 执行请求的Manager（SDS_*）
	 * @param param 请求参数
	 * @param listener 结果回调，在创建Manager的线程（主线程）上调用
	 */
	public static void postDate(CalreBexBaseActivity activity,
			Class<? extends BaseAbstractManager> managerClass, CBaseParam param,
			IResultListener listener) {
		if (listener != null) {
			listener.onStart();
		}
		// param must not be null.
		param.setBaseInfo(StaticConstant.getBaseInfo(activity));
		try {
			// managerClass needs a public no-argument constructor. A failure to create or run the
			// manager is only printed, and after onStart the listener hears nothing more from this
			// method.
			managerClass.newInstance().execute(activity, param, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
