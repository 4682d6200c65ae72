/*
 * Carries ids, a numeric type and a text body for detail and comment requests; every field is a
 * nullable boxed Integer or String with no default.
 */
package calrebex.vo.base.find.time;

import calrebex.vo.base.CBaseParam;

/**
 * 时光机详情查询及评论、回复、删除评论的参数。
 */
public class CTimeDetailsParam extends CBaseParam {

	private static final long serialVersionUID = -1322603168166866226L;
	private Integer id;
	private Integer mid;
	private Integer pid;
	private Integer uid;
	/**
	 * The type field is an Integer here, while CTimeMainParam declares its type as a String, so
	 * values cannot be copied between the two without conversion.
	 */
	private Integer type;
	private String info;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMid() {
		return mid;
	}

	public void setMid(Integer mid) {
		this.mid = mid;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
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

}
