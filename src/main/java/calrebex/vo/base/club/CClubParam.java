/*
 * Club request parameter with two optional boxed Integers; a caller sets whichever its request
 * needs and the other stays null.
 */
package calrebex.vo.base.club;

import calrebex.vo.base.CBaseParam;

/**
 * 俱乐部请求参数：列表页码或详情 id
 */
public class CClubParam extends CBaseParam {

	private static final long serialVersionUID = 2483346593008213070L;
	private Integer id;
	private Integer page;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
}
