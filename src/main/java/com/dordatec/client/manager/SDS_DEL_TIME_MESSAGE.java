/*
 * Sends the SDS_DEL_TIME_MESSAGE action off the calling thread. A returned CBaseResult with status
 * code "success" goes to sendDataSuccess; any other non-null result goes to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 删除时间轴消息
 */

public class SDS_DEL_TIME_MESSAGE extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_DEL_TIME_MESSAGE";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            CBaseResult.class);
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // This passes null when getResultWeb threw, and the assigned result when a
                    // later step threw.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        // Calling start rather than run puts the request on the new thread, so onExecute returns
        // before any callback happens.
        t.start();
    }

}
