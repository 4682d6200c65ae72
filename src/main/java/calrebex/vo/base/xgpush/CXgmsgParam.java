/*
 * Request parameters for a push message: idStr, title and message ride on the common fields of
 * CBaseParam, with plain getters and setters and no checks of their own.
 */
package calrebex.vo.base.xgpush;

import calrebex.vo.base.CBaseParam;

/**
 * 信鸽推送消息请求参数
 */
public class CXgmsgParam extends CBaseParam {

	private static final long serialVersionUID = -6868733132613655466L;
	private String idStr;
	private String title;
	private String message;

	public String getIdStr() {
		return idStr;
	}
	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
