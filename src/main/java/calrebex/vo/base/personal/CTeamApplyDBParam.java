/*
 * Carries a request to record a user joining a team on top of the shared parameter base: user id,
 * team id, the user's name, and create and modify user strings.
 */
package calrebex.vo.base.personal;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for a user's application to join a team.
 */
public class CTeamApplyDBParam extends CBaseParam {

	private static final long serialVersionUID = -4519144368147992307L;
	private Integer userId;
	private Integer teamId;
	private String userName;
	/**
	 * createuser and lmodifyuser are plain strings set by the caller, and nothing here fills them
	 * from userName or userId.
	 */
	private String createuser;
	private String lmodifyuser;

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
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getCreateuser() {
		return createuser;
	}
	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}
	public String getLmodifyuser() {
		return lmodifyuser;
	}
	public void setLmodifyuser(String lmodifyuser) {
		this.lmodifyuser = lmodifyuser;
	}
}
