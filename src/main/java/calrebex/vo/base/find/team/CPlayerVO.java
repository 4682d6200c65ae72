/*
 * Team member record linking a teamId to a CUserVO held in userDto, with no logic of its own.
 */
package calrebex.vo.base.find.team;

import calrebex.vo.base.CAbstractModel;

/**
 * 球队成员：成员记录 id、所属球队 id 与成员的用户信息。
 */
public class CPlayerVO extends CAbstractModel {

	private static final long serialVersionUID = 1518712402061224092L;
	private Integer id;
	private Integer teamId;
	/**
	 * userDto is null until set, so reading user fields through getUserDto() needs a null check
	 * first.
	 */
	private CUserVO userDto;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTeamId() {
		return teamId;
	}

	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
	}

	public CUserVO getUserDto() {
		return userDto;
	}

	public void setUserDto(CUserVO userDto) {
		this.userDto = userDto;
	}

}
