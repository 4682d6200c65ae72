/*
 * Describes one feed entry for output: the poster, text, a list of attached CYzFileVO files, a
 * timestamp and two agreement values, all as a serializable CAbstractModel bean.
 */
package calrebex.vo.base.find.time;

import java.util.List;

import calrebex.vo.base.CAbstractModel;
import calrebex.vo.base.common.CYzFileVO;

/**
 * 时光机的一条动态。
 */
public class CTimeListVO extends CAbstractModel {

	private static final long serialVersionUID = -798697727129687387L;
	private Integer id;
	private Integer uid;
	private String userName;
	private String icon;
	/**
	 * The type field is a String here, unlike the Integer type in CTimeNewsVO.
	 */
	private String type;
	private String info;
	private String infoIcon;
	private String go;
	/**
	 * Primitive long, so a missing time reads as 0 rather than null.
	 */
	private long time;
	/**
	 * The setter stores the caller's list and the getter returns that same object, so changes made
	 * through either are shared; it is null until set.
	 */
	private List<CYzFileVO> timeMachineList;
	/**
	 * The isAgree and messagesAgreenum fields are boxed Integers, so an unset flag or count stays
	 * null and must not be unboxed blindly.
	 */
	private Integer isAgree;
	private Integer messagesAgreenum;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfoIcon() {
		return infoIcon;
	}

	public void setInfoIcon(String infoIcon) {
		this.infoIcon = infoIcon;
	}

	public String getGo() {
		return go;
	}

	public void setGo(String go) {
		this.go = go;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public List<CYzFileVO> getTimeMachineList() {
		return timeMachineList;
	}

	public void setTimeMachineList(List<CYzFileVO> timeMachineList) {
		this.timeMachineList = timeMachineList;
	}

	public Integer getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(Integer isAgree) {
		this.isAgree = isAgree;
	}

	public Integer getMessagesAgreenum() {
		return messagesAgreenum;
	}

	public void setMessagesAgreenum(Integer messagesAgreenum) {
		this.messagesAgreenum = messagesAgreenum;
	}

}
