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
			CTeamPicListResult cPassportResult = null;
			String url_map_action = "SDS_UPLOAD_TEAM_PICLIST";
			@Override
			 public void run() {
				try {
					// Named cPassportResult but holds a CTeamPicListResult, which is what both
					// callbacks receive.
					cPassportResult = getResultWeb(url_map_action,CTeamPicListResult.class);
					if(cPassportResult!=null){
						// A null status goes to sendDataFailure; a null result sends nothing.
						if("success".equals(cPassportResult.getStatusCode())){
							sendDataSuccess(cPassportResult);
						}else{
							sendDataFailure(cPassportResult);
						}
					}
				} catch (Exception e) {
					sendDataFailure(cPassportResult);
				}
			}
		}.start();
	}
}
