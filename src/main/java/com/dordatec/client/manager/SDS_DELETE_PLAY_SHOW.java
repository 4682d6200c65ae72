/*
 * Starts a thread that sends the SDS_DELETE_PLAY_SHOW action and routes the returned CBaseResult
 * by its status code. The string "success" selects sendDataSuccess, and any other code selects
 * sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 删除玩一场秀场
 */

public class SDS_DELETE_PLAY_SHOW extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_DELETE_PLAY_SHOW";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(
                            url_map_action,
                            CBaseResult.class);
                    // A null result skips both branches, so no callback is made for it.
                    if (cBaseResult != null) {

                        if ("success"
                                .equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // Failure is reported from the catch block only when nothing was assigned. An
                    // exception raised after a callback already received the result produces no
                    // further call.
                    if (cBaseResult == null) {
                        sendDataFailure(cBaseResult);
                    }
                }
            }

        };

        t.start();
    }

}
