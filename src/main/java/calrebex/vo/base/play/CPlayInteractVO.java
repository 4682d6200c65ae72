/*
 * Flattens one interaction for display. The author's name and icon and the parent's name are
 * stored next to their ids, so names and ids travel together, and nothing here keeps those copies
 * in step with the ids. Unlike CPlayInteractParam, the time here is a primitive long, not a Date.
 */
package calrebex.vo.base.play;

import java.util.List;

import calrebex.vo.base.CAbstractModel;
import calrebex.vo.base.common.CYzFileVO;

/**
 * A like or comment on a fight or match: author, text, parent comment, time and attached pictures.
 */
public class CPlayInteractVO extends CAbstractModel {

	private static final long serialVersionUID = 793109836447616702L;
	private Integer id;
	private Integer playId;
	private Integer userId;
	private String userName;
	private String iconPath;
	private String message;
	/**
	 * parentId is nullable, and parentName is set separately and is not derived from it.
	 */
	private Integer parentId;
	private String parentName;
	/**
	 * Primitive long, so it defaults to 0 and can never be null, and a 0 cannot be told apart from
	 * a value that was never set.
	 */
	private long interactTime;
	/**
	 * Stored by reference, and null when no pictures were set.
	 */
	private List<CYzFileVO> commentShowList;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getPlayId() {
		return playId;
	}
	public void setPlayId(Integer playId) {
		this.playId = playId;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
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
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public Integer getParentId() {
		return parentId;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public long getInteractTime() {
		return interactTime;
	}
	public void setInteractTime(long interactTime) {
		this.interactTime = interactTime;
	}
	public List<CYzFileVO> getCommentShowList() {
		return commentShowList;
	}
	public void setCommentShowList(List<CYzFileVO> commentShowList) {
		this.commentShowList = commentShowList;
	}
}
