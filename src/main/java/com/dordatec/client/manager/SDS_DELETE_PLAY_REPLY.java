/*
 * Requests the SDS_DELETE_PLAY_REPLY action through getResultWeb on a worker thread. It reports
 * success only when the returned CBaseResult carries the status code "success"; every other
 * non-null result is reported as a failure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 删除玩一场回复
 */

public class SDS_DELETE_PLAY_REPLY extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_DELETE_PLAY_REPLY";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(
                            url_map_action,
                            CBaseResult.class);
                    if (cBaseResult != null) {
                        // Calling equals on the literal means a null status code falls into the
                        // failure branch instead of throwing.
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // If getResultWeb threw, cBaseResult is still null here, so the failure
                    // callback receives null rather than a result object.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
