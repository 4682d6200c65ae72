/*
 * Carries a uid, an Integer type and a page number for a paged message query.
 */
package calrebex.vo.base.find.time;

import calrebex.vo.base.CBaseParam;

/**
 * “与我相关”消息列表查询参数。
 */
public class CTimeNewsParam extends CBaseParam {

	private static final long serialVersionUID = 5625992747559083835L;
	private Integer uid;
	private Integer type;
	/**
	 * Only a page value is held here, with no row count, unlike the page and rows pair in
	 * CTimeMainParam.
	 */
	private Integer page;

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

}
