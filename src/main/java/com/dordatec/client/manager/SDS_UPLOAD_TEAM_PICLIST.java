/*
 * Sends the SDS_UPLOAD_TEAM_PICLIST request on a background thread via the inherited getResultWeb.
 * A status code equal to "success" passes the result to sendDataSuccess, and any other code passes
 * it to sendDataFailure.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;

import calrebex.vo.base.find.team.CTeamPicListResult;

/**
 * 
 * @Description: 添加球队照片信息
 * 代理接口SDS_UPLOAD_TEAM_PICLIST
 * 代理TRUE
 *
 */
public class SDS_UPLOAD_TEAM_PICLIST extends BaseManager {
	
	public SDS_UPLOAD_TEAM_PICLIST() {

    }
	@Override
	public void onExecute() {
		new Thread(){
			CTeamPicListResult cTeamPicListResult = null;
			String url_map_action = "SDS_UPLOAD_TEAM_PICLIST";
			@Override
			 public void run() {
				try {
					// Holds a CTeamPicListResult, which is what both callbacks receive.
					cTeamPicListResult = getResultWeb(url_map_action,CTeamPicListResult.class);
					// A null result triggers neither callback.
					if(cTeamPicListResult!=null){
						// equals on the literal keeps a null status code from throwing and sends
						// it to the failure branch.
						if("success".equals(cTeamPicListResult.getStatusCode())){
							sendDataSuccess(cTeamPicListResult);
						}else{
							sendDataFailure(cTeamPicListResult);
						}
					}
				} catch (Exception e) {
					// Nothing is logged; the argument is null if getResultWeb threw.
					sendDataFailure(cTeamPicListResult);
				}
			}
		}.start();
	}
}
