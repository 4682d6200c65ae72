/*
 * Carries only an id and a uid as nullable Integers in a CBaseParam subtype, and neither is
 * checked here.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CBaseParam;

/**
 * 取消赛事报名的参数：报名 id 与用户 uid。
 */
public class CMatchTeamDBParam extends CBaseParam {

	private static final long serialVersionUID = 5201774673216271804L;
	private Integer id;
	private Integer uid;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

}
