/*
 * Loads the bundled file "university.json" on a worker thread through getResultWebByJson, without
 * using an action name. It then reports the CCityCollegeResult as a success or a failure by
 * comparing its status code with "success".
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.team.CCityCollegeResult;

/**
 * 获取学校列表
 */

public class SDS_GET_SCHOOLS extends BaseManager {

    @Override
    public void onExecute() {
        Thread t = new Thread() {

            CCityCollegeResult cBaseResult = null;

            @Override
            public void run() {
                try {
                    // The cast is needed because getResultWebByJson's return value is not assigned
                    // directly here; a mismatched type would throw and be routed to the catch
                    // block.
                    cBaseResult = (CCityCollegeResult) getResultWebByJson("university.json", CCityCollegeResult.class);
                    if (cBaseResult != null) {
                        if ("success".equals(cBaseResult.getStatusCode())) {
                            sendDataSuccess(cBaseResult);
                        } else {
                            sendDataFailure(cBaseResult);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // After the trace is printed, the failure callback gets null if loading threw,
                    // or the result if a later step threw.
                    sendDataFailure(cBaseResult);
                }
            }

        };

        t.start();
    }

}
