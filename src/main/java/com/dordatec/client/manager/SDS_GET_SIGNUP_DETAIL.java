/*
 * Requests the SDS_GET_SIGNUP_DETAIL action on a background thread and receives a
 * COrderSignUpResult. That object goes to sendDataSuccess when its status code is exactly
 * "success" and to sendDataFailure otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.order.COrderSignUpResult;

/**
 * 加入战队申请订单详情数据
 */

public class SDS_GET_SIGNUP_DETAIL extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            // This is held on the thread object so the catch block can forward whatever value was
            // assigned before an exception.
            COrderSignUpResult cOrderSignUpResult = null;
            String url_map_action = "SDS_GET_SIGNUP_DETAIL";

            @Override
            public void run() {
                try {
                    cOrderSignUpResult = getResultWeb(
                            url_map_action, COrderSignUpResult.class);
                    // If the result is null and nothing was thrown, neither callback is called.
                    if (cOrderSignUpResult != null) {

                        if ("success"
                                .equals(cOrderSignUpResult.getStatusCode())) {
                            sendDataSuccess(cOrderSignUpResult);
                        } else {
                            sendDataFailure(cOrderSignUpResult);
                        }
                    }
                } catch (Exception e) {
                    // This reports failure for any exception, passing null when the request itself
                    // threw.
                    sendDataFailure(cOrderSignUpResult);
                }
            }

        };

        t.start();
    }

}
