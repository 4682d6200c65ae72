/*
 * Entry point for managers. Callers use execute, which hands the activity, parameters and listener
 * unchanged to executePrivate. onExecute takes no arguments, so a subclass's executePrivate must
 * store what it receives before calling onExecute.
 */
package com.dordatec.client.base.mananger;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.listener.IResultListener;

import calrebex.vo.base.CBaseParam;

/**
 * 描述：Manager的接口基类
 * 
 * 
 */
public abstract class BaseAbstractManager {

	/**
	 * 描述：执行真正的业务逻辑
	 */
	public abstract void onExecute();

	/**
	 * 描述：执行该方法来启动Manager的onExecute方法
	 * 
	 * @param params
	 *            封装在CBaseParam对象里的参数对象
	 * @param listener
	 *            回调监听器
	 */
	public void execute(CalreBexBaseActivity baseFragment, CBaseParam params,IResultListener listener) {
		executePrivate(baseFragment, params,listener);
	}

	/**
	 * 描述：执行真正的业务逻辑
	 */
	public abstract void executePrivate(CalreBexBaseActivity baseFragment,
			CBaseParam params, IResultListener listener);
}
