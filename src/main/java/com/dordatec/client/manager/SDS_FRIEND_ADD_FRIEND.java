/*
 * Sends the SDS_FRIEND_ADD_FRIEND action on its own thread and reports the returned CBaseResult.
 * It calls sendDataSuccess for the status code "success" and sendDataFailure for any other code.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 添加好友
 */

public class SDS_FRIEND_ADD_FRIEND extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_FRIEND_ADD_FRIEND";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            CBaseResult.class);
                    // A null result and no exception means neither callback runs.
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // Failure is reported here only when the result was never assigned. If a send
                    // call throws after the result is set, the exception is caught with nothing
                    // further reported.
                    if (cBaseResult == null) {
                        sendDataFailure(cBaseResult);
                    }
                }
            }

        };

        t.start();
    }

}
