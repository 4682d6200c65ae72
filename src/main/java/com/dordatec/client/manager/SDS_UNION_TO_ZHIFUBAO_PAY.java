/*
 * Sends the SDS_UNION_TO_ZHIFUBAO_PAY request from a new thread and receives a COrderResult via
 * getResultWeb. When the status code equals "success", the result goes to sendDataSuccess and
 * then, converted to JSON, to setResultLocal under the same action key.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.order.COrderResult;

/**
 * 
 * @Description: 支付宝支付Action(包括简单订单预支付生成调用接口)
 * 代理接口SDS_UNION_TO_ZHIFUBAO_PAY
 * 代理设为true
 *
 */
public class SDS_UNION_TO_ZHIFUBAO_PAY extends BaseManager {
	
	public SDS_UNION_TO_ZHIFUBAO_PAY() {

    }
	@Override
	public void onExecute() {
		new Thread(){
			COrderResult cOrderResult = null;
			String url_map_action = "SDS_UNION_TO_ZHIFUBAO_PAY";
			@Override
			 public void run() {
				try {
					cOrderResult = getResultWeb(url_map_action,COrderResult.class);
					if(cOrderResult!=null){
						if("success".equals(cOrderResult.getStatusCode())){
							// sendDataSuccess runs before the JSON conversion and setResultLocal
							// call that follow.
							sendDataSuccess(cOrderResult);
							setResultLocal(url_map_action, UtilGsonTransform.toJson(cOrderResult));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The stack trace is printed, then the failure callback receives null if
					// getResultWeb threw before assignment.
					sendDataFailure(cOrderResult);
				}
			}
		}.start();
	}
}
