/*
 * A flat model for one message entry, whose accessors only store and return values with no checks.
 */
package calrebex.vo.base.personal;

import calrebex.vo.base.CAbstractModel;

/**
 * One message-center entry: sender, icon, text, message type and the id it links to.
 */
public class CMsgCenterVO extends CAbstractModel {

	private static final long serialVersionUID = 8642834424557768224L;
	private Integer id;
	/**
	 * source is an Integer id, while userName and icon are separate strings, so neither is looked
	 * up from source here.
	 */
	private Integer source;
	private String userName;
	private String icon;
	private String content;
	private String type;
	/**
	 * jump is a string paired with type, and this class neither parses it nor checks it against
	 * type.
	 */
	private String jump;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getSource() {
		return source;
	}
	public void setSource(Integer source) {
		this.source = source;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getJump() {
		return jump;
	}
	public void setJump(String jump) {
		this.jump = jump;
	}
}
