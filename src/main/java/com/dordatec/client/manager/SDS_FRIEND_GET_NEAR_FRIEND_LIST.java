/*
 * Fetches the SDS_FRIEND_GET_NEAR_FRIEND_LIST action on a worker thread and receives it as a
 * CFriendListResult. Its status code is checked the same way as in the other actions: "success"
 * goes to sendDataSuccess, anything else to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.friend.CFriendListResult;

/**
 * 获取附近好友列表
 */

public class SDS_FRIEND_GET_NEAR_FRIEND_LIST extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            // The field is typed to the list result, so both callbacks receive the full
            // CFriendListResult rather than only its status.
            CFriendListResult cFriendListResult = null;
            String url_map_action = "SDS_FRIEND_GET_NEAR_FRIEND_LIST";

            @Override
            public void run() {
                try {
                    cFriendListResult = getResultWeb(
                            url_map_action, CFriendListResult.class);
                    if (cFriendListResult != null) {
                        if ("success".equals(cFriendListResult
                                .getStatusCode())) {
                            sendDataSuccess(cFriendListResult);
                        } else {
                            sendDataFailure(cFriendListResult);
                        }
                    }
                } catch (Exception e) {
                    // This gets null when the request itself threw, and gets the list result when
                    // the exception came later in the try block.
                    sendDataFailure(cFriendListResult);
                }
            }

        };

        t.start();
    }

}
