/*
 * Runs the SDS_GET_MACTH_INFO action on its own thread and receives a CMacthHtmlResult. The result
 * is sent to the success or failure callback, chosen by an exact match of its status code against
 * "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.match.CMacthHtmlResult;

/**
 * 获取比赛详情
 */

public class SDS_GET_MACTH_INFO extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            // This is a field of the thread, so the catch block can read whatever value was
            // assigned before the failure.
            CMacthHtmlResult cBaseResult = null;

            String url_map_action = "SDS_GET_MACTH_INFO";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            CMacthHtmlResult.class);
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // This passes null to sendDataFailure if the exception arose inside
                    // getResultWeb.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
