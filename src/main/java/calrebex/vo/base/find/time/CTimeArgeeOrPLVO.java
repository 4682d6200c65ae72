/*
 * Holds one entry's author, text and timestamp as a serializable bean on CAbstractModel.
 */
package calrebex.vo.base.find.time;

import calrebex.vo.base.CAbstractModel;

/**
 * 时光机动态的一条点赞、评论或回复。
 */
public class CTimeArgeeOrPLVO extends CAbstractModel {

	private static final long serialVersionUID = -19912418598301843L;
	/**
	 * The id and uid values are separate boxed Integers, and either may be null.
	 */
	private Integer id;
	private Integer uid;
	private String userName;
	private String iconPath;
	private String info;
	/**
	 * Primitive long, so an unset time reads as 0 rather than null; the unit of the value is not
	 * fixed here.
	 */
	private long time;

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

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
