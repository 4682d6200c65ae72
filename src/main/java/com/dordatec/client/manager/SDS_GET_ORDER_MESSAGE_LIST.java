/*
 * Sends the SDS_GET_ORDER_MESSAGE_LIST action in a background thread and receives a
 * CMsgCenterResult. The result is reported as a success for the status code "success" and as a
 * failure for any other code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.personal.CMsgCenterResult;

/**
 * 消息中心
 */

public class SDS_GET_ORDER_MESSAGE_LIST extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CMsgCenterResult cBaseResult = null;
            String url_map_action = "SDS_GET_ORDER_MESSAGE_LIST";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            CMsgCenterResult.class);
                    if (cBaseResult != null) {
                        // Calling equals on the literal keeps a null status code from throwing;
                        // such a result is treated as a failure.
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // This passes null when getResultWeb threw, or the assigned result when the
                    // exception came later.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
