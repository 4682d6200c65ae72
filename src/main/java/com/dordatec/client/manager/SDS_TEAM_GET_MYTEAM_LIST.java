/*
 * Starts a background thread that passes the SDS_TEAM_GET_MYTEAM_LIST key, a null
 * CMyTeamListResult and that class to the inherited pageCacheManager; no fetching or callbacks
 * happen in this class itself.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.team.CMyTeamListResult;

/**
 * 
 * @Description: 球队—我的球队列表
 * 代理接口SDS_TEAM_GET_MYTEAM_LIST
 * 代理设为TRUE
 *
 */
public class SDS_TEAM_GET_MYTEAM_LIST extends BaseManager {
	
	public SDS_TEAM_GET_MYTEAM_LIST() {

    }
	
	@Override
    public void onExecute() {
        new Thread() {
        	CMyTeamListResult cTeamListResult = null;
        	String url_map_action = "SDS_TEAM_GET_MYTEAM_LIST";
            @Override
            public void run() {
            	// Java passes the field's value, which is null, so pageCacheManager cannot assign
            	// cTeamListResult and the field stays null.
            	pageCacheManager(url_map_action,cTeamListResult,CMyTeamListResult.class);
            }
        }.start();
    }
}
