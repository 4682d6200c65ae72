/*
 * Sends the SDS_GET_MACTH_GROUP_USERS action on a worker thread and gets back a
 * ChatGroupUserResult. It then calls sendDataSuccess or sendDataFailure depending on whether the
 * status code equals "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.chat.ChatGroupUserResult;

/**
 * 获取比赛群用户
 */

public class SDS_GET_MACTH_GROUP_USERS extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            ChatGroupUserResult cBaseResult = null;
            String url_map_action = "SDS_GET_MACTH_GROUP_USERS";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            ChatGroupUserResult.class);
                    // A null result ends the thread with no callback at all.
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // This runs for any exception in the try block, whether it came from the
                    // request or from inside a callback.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
