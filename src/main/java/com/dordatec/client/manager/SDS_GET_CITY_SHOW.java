/*
 * Starts a thread that requests the SDS_GET_CITY_SHOW action as a CPlayCItyMapResult. The result
 * is passed to the success callback when its status code equals "success" and to the failure
 * callback otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.play.CPlayCItyMapResult;

/**
 * 获取本地数共娱秀场首页地图
 */

public class SDS_GET_CITY_SHOW extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CPlayCItyMapResult cPlayCItyMapResult = null;
            String url_map_action = "SDS_GET_CITY_SHOW";

            @Override
            public void run() {
                try {
                    cPlayCItyMapResult = getResultWeb(
                            url_map_action, CPlayCItyMapResult.class);
                    // A null result ends the run silently, with no callback.
                    if (cPlayCItyMapResult != null) {

                        if ("success"
                                .equals(cPlayCItyMapResult.getStatusCode())) {
                            sendDataSuccess(cPlayCItyMapResult);
                        } else {
                            sendDataFailure(cPlayCItyMapResult);
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed before failure is reported. The callback then
                    // receives null if the exception came from getResultWeb, or the assigned
                    // result if it came afterwards.
                    e.printStackTrace();
                    sendDataFailure(cPlayCItyMapResult);
                }
            }

        };

        t.start();
    }

}
