/*
 * Describes a reply by either a user (uid, username, iconPath) or a team (teamId, teamName,
 * teamPath). The fight it answers is embedded as a full CPlayApplyVO rather than just its id. Both
 * sets of fields exist side by side, and nothing here enforces that only one of them is filled.
 */
package calrebex.vo.base.play;

import calrebex.vo.base.CAbstractModel;

/**
 * A reply (challenge) to a fight, by a user or a team, with the fight it answers.
 */
public class CPlayReplyVO extends CAbstractModel {

	private static final long serialVersionUID = 4384092825924026442L;
	private Integer id;
	private Integer uid;
	private String username;
	private String iconPath;
	private Integer teamId;
	private String teamName;
	private String teamPath;
	private String sportsType;
	/**
	 * setApply keeps the given CPlayApplyVO instance, so edits to that object after the call are
	 * visible through getApply.
	 */
	private CPlayApplyVO apply;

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
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	public Integer getTeamId() {
		return teamId;
	}
	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
	}
	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public String getTeamPath() {
		return teamPath;
	}
	public void setTeamPath(String teamPath) {
		this.teamPath = teamPath;
	}
	public String getSportsType() {
		return sportsType;
	}
	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}
	public CPlayApplyVO getApply() {
		return apply;
	}
	public void setApply(CPlayApplyVO apply) {
		this.apply = apply;
	}
}
