/*
 * Requests the SDS_DEL_TIME_MESSAGE_PL action on a worker thread. The returned CBaseResult goes to
 * one of the two inherited callbacks according to whether its status code equals "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.CBaseResult;

/**
 * 删除时间轴消息评论
 */

public class SDS_DEL_TIME_MESSAGE_PL extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CBaseResult cBaseResult = null;
            String url_map_action = "SDS_DEL_TIME_MESSAGE_PL";

            @Override
            public void run() {
                try {
                    // The class argument lets the returned value be assigned to the CBaseResult
                    // field without a cast.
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
                    // The catch block does not check for null, so sendDataFailure can receive null
                    // here when the request call threw.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
