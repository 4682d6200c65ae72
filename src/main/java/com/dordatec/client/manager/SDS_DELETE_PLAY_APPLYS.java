/*
 * Sends the SDS_DELETE_PLAY_APPLYS action on a new thread, so onExecute returns at once. The
 * CBaseResult that comes back goes to sendDataSuccess when its status code equals "success" and to
 * sendDataFailure otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 删除玩一场约战
 */

public class SDS_DELETE_PLAY_APPLYS extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            // This is a field of the thread, not a local, so the catch block can still pass on
            // whatever was assigned before the exception; it stays null if getResultWeb itself
            // threw.
            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_DELETE_PLAY_APPLYS";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(
                            url_map_action,
                            CBaseResult.class);
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // This runs whether or not a result was assigned, so an exception thrown
                    // inside sendDataSuccess also leads to a sendDataFailure call with that same
                    // result.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
