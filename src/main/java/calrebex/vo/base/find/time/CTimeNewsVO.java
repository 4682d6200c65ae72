/*
 * Describes one message for output: who acted, when, an Integer type, the text, two content
 * strings and a list of CYzFileVO pictures.
 */
package calrebex.vo.base.find.time;

import java.util.List;

import calrebex.vo.base.CAbstractModel;
import calrebex.vo.base.common.CYzFileVO;

/**
 * “与我相关”的一条消息：点赞、评论或回复及所属动态的摘要。
 */
public class CTimeNewsVO extends CAbstractModel {

	private static final long serialVersionUID = 8456444364241463886L;
	private Integer mid;
	private String userName;
	private String iconPath;
	/**
	 * Primitive long, so it reads as 0 when never set.
	 */
	private long time;
	private Integer type;
	private String info;
	/**
	 * The pContent and mContent fields are independent strings, and nothing here requires either
	 * one to be set.
	 */
	private String pContent;
	private String mContent;
	private List<CYzFileVO> mpics;

	public Integer getMid() {
		return mid;
	}

	public void setMid(Integer mid) {
		this.mid = mid;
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

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * The accessor names keep the lowercase letter after get and set; bean tools derive the
	 * property name from these method names, so renaming them can change the key a serializer
	 * writes.
	 */
	public String getpContent() {
		return pContent;
	}

	public void setpContent(String pContent) {
		this.pContent = pContent;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public List<CYzFileVO> getMpics() {
		return mpics;
	}

	public void setMpics(List<CYzFileVO> mpics) {
		this.mpics = mpics;
	}

}
