/*
 * Runs the SDS_UNION_TO_PAY request on a new thread, getting a COrderResult from getResultWeb. On
 * a "success" status code the order result is passed to sendDataSuccess, then serialized to JSON
 * and given to setResultLocal under the action key.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.order.COrderResult;

/**
 * 
 * @Description: 支付Action(包括简单订单预支付生成调用接口)
 * 代理接口SDS_UNION_TO_PAY
 * 代理设为true
 *
 */
public class SDS_UNION_TO_PAY extends BaseManager {
	
	public SDS_UNION_TO_PAY() {

    }
	@Override
	public void onExecute() {
		new Thread(){
			COrderResult cOrderResult = null;
			String url_map_action = "SDS_UNION_TO_PAY";
			@Override
			 public void run() {
				try {
					cOrderResult = getResultWeb(url_map_action,COrderResult.class);
					if(cOrderResult!=null){
						if("success".equals(cOrderResult.getStatusCode())){
							// Success is reported before the JSON is written, so a listener does
							// not wait on setResultLocal.
							sendDataSuccess(cOrderResult);
							setResultLocal(url_map_action, UtilGsonTransform.toJson(cOrderResult));
						}
					}
				} catch (Exception e) {
					// After the stack trace, the failure callback gets null if getResultWeb threw.
					e.printStackTrace();
					sendDataFailure(cOrderResult);
				}
			}
		}.start();
	}
}
