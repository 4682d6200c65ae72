/*
 * Requests the SDS_GET_MACTH_GROUP_PATH action on a background thread and receives a
 * ChatGroupResult. It reports that object as a success when its status code is "success" and as a
 * failure otherwise.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.chat.ChatGroupResult;

/**
 * 获取比赛群
 */

public class SDS_GET_MACTH_GROUP_PATH extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            // The variable is typed ChatGroupResult despite its name, and that full object is what
            // each callback receives.
            ChatGroupResult cBaseResult = null;
            String url_map_action = "SDS_GET_MACTH_GROUP_PATH";

            @Override
            public void run() {
                try {
                    cBaseResult = getResultWeb(url_map_action,
                            ChatGroupResult.class);
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    // This passes null when getResultWeb threw, since the field had not been
                    // assigned yet.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
