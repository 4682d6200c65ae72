/*
 * Carries one review for display, with the reviewer's name and icon copied in and no user id
 * beside them. level is a nullable Integer with no range check, and the class holds no logic.
 */
package calrebex.vo.base.venues;

import calrebex.vo.base.CAbstractModel;
import calrebex.vo.base.common.CYzFileVO;

/**
 * A user's review of a venue: text, star level, time and pictures.
 */
public class CVenuesCommentVO extends CAbstractModel {

	private static final long serialVersionUID = -2716740964129764009L;
	private String userName;
	private String iconPath;
	private String content;
	private Integer level;
	/**
	 * Primitive long, so it defaults to 0 rather than null when unset.
	 */
	private long interactTime;
	/**
	 * Holds one CYzFileVO, not a list as commentShowList in CPlayInteractVO does.
	 */
	private CYzFileVO pics;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public long getInteractTime() {
		return interactTime;
	}
	public void setInteractTime(long interactTime) {
		this.interactTime = interactTime;
	}
	public CYzFileVO getPics() {
		return pics;
	}
	public void setPics(CYzFileVO pics) {
		this.pics = pics;
	}
}
