package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 删除玩一场秀场
 */

public class SDS_DELETE_PLAY_SHOW extends BaseManager {

    @Override
    public void onExecute() {
        // A new thread does the request, so onExecute returns immediately and the callbacks run on
        // that thread.
        Thread t = new Thread() {

            CBaseResult cPassportResult = null;
            String url_map_action = "SDS_DELETE_PLAY_SHOW";

            @Override
            public void run() {
                try {
                    cPassportResult = getResultWeb(
                            url_map_action,
                            CBaseResult.class);
                    // A null result ends the thread without either callback.
                    if (cPassportResult != null) {

                        // A null status code is routed to sendDataFailure.
                        if ("success"
                                .equals(cPassportResult.getStatusCode())) {
                            sendDataSuccess(cPassportResult);
                        } else {
                            sendDataFailure(cPassportResult);
                        }
                    }
                } catch (Exception e) {
                    if (cPassportResult == null) {
                        sendDataFailure(cPassportResult);
                    }
                }
            }

        };

        t.start();
    }

}
