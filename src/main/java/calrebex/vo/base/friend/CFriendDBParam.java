/*
 * Carries two user ids, a name and an Integer status for friend requests as a CBaseParam subtype.
 */
package calrebex.vo.base.friend;

import calrebex.vo.base.CBaseParam;

/**
 * 加好友、删好友请求参数
 */
public class CFriendDBParam extends CBaseParam {

	private static final long serialVersionUID = 4135312114482088627L;
	private Integer uid;
	/**
	 * The fuid and uid values are independent boxed Integers; nothing here stops them from being
	 * equal or null.
	 */
	private Integer fuid;
	private String fusername;
	private Integer status;

	public Integer getUid() {
		return uid;
	}
	public void setUid(Integer uid) {
		this.uid = uid;
	}
	public Integer getFuid() {
		return fuid;
	}
	public void setFuid(Integer fuid) {
		this.fuid = fuid;
	}
	public String getFusername() {
		return fusername;
	}
	public void setFusername(String fusername) {
		this.fusername = fusername;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
}
