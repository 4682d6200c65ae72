/*
 * Requests the SDS_GET_RETRIEVE_PWD action on a new thread and reports the returned CBaseResult.
 * It calls sendDataSuccess only when the status code equals "success" and sendDataFailure for any
 * other non-null result.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 重置密码
 */

public class SDS_GET_RETRIEVE_PWD extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_GET_RETRIEVE_PWD";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            CBaseResult.class);
                    // A null result without an exception produces no callback.
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed first. The failure callback then runs
                    // unconditionally, receiving null if getResultWeb threw.
                    e.printStackTrace();
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
