/*
 * Performs the SDS_UNION_TO_WEI_PAY request on a background thread, obtaining a COrderResult
 * through getResultWeb. A "success" status code sends it to sendDataSuccess and then passes its
 * JSON form from UtilGsonTransform to setResultLocal under that action key.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.order.COrderResult;

/**
 * 
 * @Description: 微信支付Action(包括简单订单预支付生成调用接口)
 * 代理接口SDS_UNION_TO_WEI_PAY
 * 代理设为true
 *
 */
public class SDS_UNION_TO_WEI_PAY extends BaseManager {
	
	public SDS_UNION_TO_WEI_PAY() {

    }
	@Override
	public void onExecute() {
		new Thread(){
			COrderResult cOrderResult = null;
			String url_map_action = "SDS_UNION_TO_WEI_PAY";
			@Override
			 public void run() {
				try {
					cOrderResult = getResultWeb(url_map_action,COrderResult.class);
					if(cOrderResult!=null){
						if("success".equals(cOrderResult.getStatusCode())){
							sendDataSuccess(cOrderResult);
							// The key matches the request's action string, so this result's JSON
							// is stored under the same name the request used.
							setResultLocal(url_map_action, UtilGsonTransform.toJson(cOrderResult));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Null is passed when the exception came from getResultWeb itself.
					sendDataFailure(cOrderResult);
				}
			}
		}.start();
	}
}
