/*
 * Runs the SDS_DEL_MACTH_SIGNUP action on a fresh thread and converts the CBaseResult into a
 * success or failure callback. The choice depends on whether its status code matches "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 比赛报名删除接口
 */

public class SDS_DEL_MACTH_SIGNUP extends BaseManager {

    @Override
    public void onExecute() {
        // Each call to onExecute creates a separate anonymous thread with its own result field, so
        // calls that overlap do not share that state.
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;

            String url_map_action = "SDS_DEL_MACTH_SIGNUP";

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
                    // Any exception, whether from the request or from a callback, ends up here and
                    // triggers sendDataFailure.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
