/*
 * Fetches demo data from the web and caches it locally. `onExecute` starts one background thread
 * that runs `m1`. `m1` requests the splash action through `getResultWeb`. When the status is
 * "success", it reports the result with `sendDataSuccess` and stores its JSON with
 * `setResultLocal` under the same action key. `m2` follows the same steps for a venues-list
 * action. Both methods are synchronized on the manager, so on one instance they never run at once.
 */
package com.dordatec.client;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.venues.CVenuesListResult;

/**
 * 测试用的  Demo  获取 数据模型类
 */
public class DemoManager extends BaseManager {

	@Override
	public void onExecute() {
		Thread t1=new Thread(){
		    @Override
			public void run() {
		    	// Any exception from the request is printed and swallowed, so a failed fetch ends
		    	// the thread without calling `sendDataSuccess`.
		    	try {
		    		m1();
		    	} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Priority is only a scheduling hint to the platform.
		t1.setPriority(Thread.MAX_PRIORITY);
		// 第二个线程只创建，不启动
		Thread t2=new Thread(){
		    @Override
			public void run() {
		    	try {
		    		m2();
		    	} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Only `t1` is started, so `onExecute` returns at once while `m1` runs on its own thread.
		t1.start();
	}

	public synchronized  void m1() throws Exception{

        String url_map_action = "SDS_INIT_GET_SPLASH";
        CBaseResult result = getResultWeb(url_map_action, CBaseResult.class);
        // A null result or any status other than "success" leaves both the listener and the local
        // cache untouched.
        if (result != null) {
            // Calling `equals` on the literal keeps a null status code from throwing.
            if ("success".equals(result.getStatusCode())) {
                sendDataSuccess(result);
                // The cache is written only after the result has been sent, and it is keyed by the
                // action name so it can be read back per action.
                setResultLocal(url_map_action, UtilGsonTransform.toJson(result));
            }
		}
	}

    public synchronized  void m2() throws Exception{
        String url_map_action = "SDS_TEST_URL";
        CVenuesListResult result = getResultWeb(url_map_action, CVenuesListResult.class);
        if (result != null) {
            if ("success".equals(result.getStatusCode())) {
                sendDataSuccess(result);
                setResultLocal(url_map_action, UtilGsonTransform.toJson(result));
                // Also prints the result to standard output.
                System.out.println(result+"...................");
            }
        }
    }
}
