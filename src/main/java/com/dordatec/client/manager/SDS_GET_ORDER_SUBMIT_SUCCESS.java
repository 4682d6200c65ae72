/*
 * Runs the SDS_GET_ORDER_SUBMIT_SUCCESS action on a worker thread and receives a COrderCodeResult.
 * The result goes to one of the inherited callbacks according to whether its status code equals
 * "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.order.COrderCodeResult;

/**
 * 支付完成后确认接口
 */

public class SDS_GET_ORDER_SUBMIT_SUCCESS extends BaseManager {

    @Override
    public void onExecute() {
        // A new thread is created on each call and started at the end, so onExecute returns before
        // the result arrives.
        Thread t = new Thread() {

            COrderCodeResult cBaseResult = null;

            String url_map_action = "SDS_GET_ORDER_SUBMIT_SUCCESS";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            COrderCodeResult.class);
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown by a callback, ends in sendDataFailure
                    // with the current field value.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
