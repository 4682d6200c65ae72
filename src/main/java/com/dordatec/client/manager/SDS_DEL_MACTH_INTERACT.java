/*
 * Sends the SDS_DEL_MACTH_INTERACT action on a background thread. The returned CBaseResult goes to
 * sendDataSuccess or sendDataFailure, depending on whether its status code is exactly "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 比赛互动状态删除
 */

public class SDS_DEL_MACTH_INTERACT extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            // This is held on the thread object so the catch block sees the value from before the
            // exception, or null if the request call itself failed.
            CBaseResult cBaseResult = null;

            String url_map_action = "SDS_DEL_MACTH_INTERACT";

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
                    // A non-null result reaches this block if a send call threw, and it is then
                    // passed to sendDataFailure as well.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
