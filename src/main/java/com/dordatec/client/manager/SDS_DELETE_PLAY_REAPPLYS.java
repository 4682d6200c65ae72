/*
 * Runs the SDS_DELETE_PLAY_REAPPLYS action off the caller's thread. The returned CBaseResult is
 * reported through the inherited success or failure callback, chosen by whether its status code
 * equals "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 删除玩一场约战回复
 */

public class SDS_DELETE_PLAY_REAPPLYS extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_DELETE_PLAY_REAPPLYS";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(
                            url_map_action,
                            CBaseResult.class);
                    // If the result is null and nothing was thrown, the thread ends without
                    // calling either callback.
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // The failure callback fires only when no result was assigned. An exception
                    // thrown after assignment, such as one from a send call, is caught without a
                    // second report.
                    if (cBaseResult == null) {
                        sendDataFailure(cBaseResult);
                    }
                }
            }

        };

        t.start();
    }

}
