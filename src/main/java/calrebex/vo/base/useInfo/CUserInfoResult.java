/*
 * Result object that extends CBaseResult with a single user info record, which stays null until
 * setUserInfo is called.
 */
package calrebex.vo.base.useInfo;

import calrebex.vo.base.CBaseResult;

public class CUserInfoResult extends CBaseResult{

	private static final long serialVersionUID = 1707964268504894245L;

	private CUserInfoVO userInfo;

	public CUserInfoVO getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(CUserInfoVO userInfo) {
		this.userInfo = userInfo;
	}
	
	
}
