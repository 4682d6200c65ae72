/*
 * Request parameter with one boxed Integer uid that stays null when not set.
 */
package calrebex.vo.base.find.team;

import calrebex.vo.base.CBaseParam;

/**
 * 查询某用户所在球队列表的参数。
 */
public class CMyTeamListParam extends CBaseParam {

	private static final long serialVersionUID = 5936206671140740118L;
	private Integer uid;

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

}
