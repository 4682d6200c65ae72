/*
 * Starts a thread that hands the SDS_TEAM_GET_UNIVERSITY_LIST key, a null CUniversitytResult and
 * its class to the inherited pageCacheManager; this class itself fetches nothing and calls no
 * callbacks.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.team.CUniversitytResult;

/**
 * 
 * @Description: 个人寻找高校球队—查询高校球队列表 
 * 代理接口SDS_TEAM_GET_UNIVERSITY_LIST
 * 代理设为TRUE
 *
 */
public class SDS_TEAM_GET_UNIVERSITY_LIST extends BaseManager {
	
	public SDS_TEAM_GET_UNIVERSITY_LIST() {

    }
	
	@Override
    public void onExecute() {
        new Thread() {
        	CUniversitytResult cUniversitytResult = null;
        	String url_map_action = "SDS_TEAM_GET_UNIVERSITY_LIST";
            @Override
            public void run() {
            	// The null field is passed by value, so pageCacheManager cannot change
            	// cUniversitytResult here.
            	pageCacheManager(url_map_action,cUniversitytResult,CUniversitytResult.class);
            }
        }.start();
    }
}
