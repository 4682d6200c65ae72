/*
 * Team membership request holding a userId and a teamId as boxed Integers.
 */
package calrebex.vo.base.find.team;

import calrebex.vo.base.CBaseParam;

/**
 * 申请加入、退出或移除球队成员的参数：用户 id 与球队 id。
 */
public class CApplyTeamParam extends CBaseParam {

	private static final long serialVersionUID = 2017546609932882722L;
	/**
	 * Both ids stay null until set, and the class does not check that either is present.
	 */
	private Integer userId;
	private Integer teamId;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getTeamId() {
		return teamId;
	}

	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
	}

}
