/*
 * Requests the SDS_GET_ORDER_MANAGER_MSG_NUM action off the caller's thread and receives a
 * CMsgCountResult. That result goes to sendDataSuccess when its status code is "success" and to
 * sendDataFailure otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.personal.CMsgCountResult;

/**
 * 管理员消息列表红点
 */

public class SDS_GET_ORDER_MANAGER_MSG_NUM extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CMsgCountResult cBaseResult = null;
            String url_map_action = "SDS_GET_ORDER_MANAGER_MSG_NUM";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            CMsgCountResult.class);
                    // If the result is null and no exception occurs, neither callback is called.
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed, and then failure is reported on every exception.
                    // The callback receives null when the request threw, or the count result when
                    // a later step threw.
                    e.printStackTrace();
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
