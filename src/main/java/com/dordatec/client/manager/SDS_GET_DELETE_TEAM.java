/*
 * Runs the SDS_GET_DELETE_TEAM action on a new thread and reports the CBaseResult through the
 * inherited callbacks. A status code of "success" selects sendDataSuccess, and any other code
 * selects sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 解散战队
 */

public class SDS_GET_DELETE_TEAM extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_GET_DELETE_TEAM";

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
                    // The trace is always printed, but the failure callback runs only when no
                    // result was assigned.
                    e.printStackTrace();
                    // When an exception follows a successful assignment, for example one thrown
                    // from a send call, no second callback is made.
                    if (cBaseResult == null) {
                        sendDataFailure(cBaseResult);
                    }
                }
            }

        };

        t.start();
    }

}
