/*
 * Request parameter carrying member ids as a list of Strings; setUids stores the caller's list
 * itself, not a copy.
 */
package calrebex.vo.base.chat;

import java.util.List;

import calrebex.vo.base.CBaseParam;

/**
 * 群组成员请求参数：成员 id 列表
 */
public class ChatGroupUsersParam extends CBaseParam {

	private static final long serialVersionUID = 1102641990827718689L;
	private List<String> uids;

	public List<String> getUids() {
		return uids;
	}
	public void setUids(List<String> uids) {
		this.uids = uids;
	}
}
