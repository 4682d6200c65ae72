/*
 * Runs the SDS_DEL_TIME_MESSAGE_PLORZAN action in a background thread. The returned CBaseResult
 * goes to sendDataSuccess when its status code is "success" and to sendDataFailure for any other
 * non-null result.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 删除时间轴消息评论或赞
 */

public class SDS_DEL_TIME_MESSAGE_PLORZAN extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_DEL_TIME_MESSAGE_PLORZAN";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            CBaseResult.class);
                    if (cBaseResult != null) {
                        // The comparison is case-sensitive and exact, so for example "SUCCESS" or
                        // "success " goes to the failure branch.
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // This runs for any exception thrown in the try block, including one thrown
                    // from inside the success callback.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
