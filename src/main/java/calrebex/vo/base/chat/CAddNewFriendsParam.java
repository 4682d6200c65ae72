/*
 * Request parameter that extends CBaseParam with a single string field, userNameOrMobile, set and
 * read through plain accessors.
 */
package calrebex.vo.base.chat;

import calrebex.vo.base.CBaseParam;

public class CAddNewFriendsParam extends CBaseParam {
	private String userNameOrMobile;

	public String getUserNameOrMobile() {
		return userNameOrMobile;
	}

	public void setUserNameOrMobile(String userNameOrMobile) {
		this.userNameOrMobile = userNameOrMobile;
	}

}
