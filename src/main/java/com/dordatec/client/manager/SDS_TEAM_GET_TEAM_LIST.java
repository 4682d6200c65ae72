/*
 * Requests the SDS_TEAM_GET_TEAM_LIST data on a new thread as a CCTeamListResult from
 * getResultWeb. A "success" status code passes the result to sendDataSuccess, and any other status
 * code passes it to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.team.CCTeamListResult;

/**
 * 
 * @Description: 个人申请加入已有球队—查询自由队列表（个人申请加入已有球队列表）
 * 代理接口SDS_TEAM_GET_TEAM_LIST
 * 代理TRUE
 *
 */
public class SDS_TEAM_GET_TEAM_LIST extends BaseManager {
	
	public SDS_TEAM_GET_TEAM_LIST() {

    }
	
	@Override
    public void onExecute() {
        new Thread() {
        	// Declared as CCTeamListResult despite its name, so both callbacks receive that
        	// subtype.
        	CCTeamListResult cBaseResult = null;
        	String url_map_action = "SDS_TEAM_GET_TEAM_LIST";
            @Override
            public void run() {
            	try {
            		cBaseResult = getResultWeb(url_map_action,CCTeamListResult.class);
            		if(cBaseResult!=null){
        				// The literal-first equals means a null status code takes the failure
        				// branch instead of throwing.
        				if("success".equals(cBaseResult.getStatusCode())){
        					sendDataSuccess(cBaseResult);
        				}else{
        					sendDataFailure(cBaseResult);
        				}
        			}
    			} catch (Exception e) {
    				// Gets null when getResultWeb threw before assignment.
    				sendDataFailure(cBaseResult);
    			}
            }
        }.start();
    }
}
