/*
 * Request parameter holding one boxed Integer uid, null until set; calling intValue() on an unset
 * value throws NullPointerException.
 */
package calrebex.vo.base.find;

import calrebex.vo.base.CBaseParam;

/**
 * 发现首页“关于我”数量查询参数：当前用户 uid。
 */
public class CFindMainParam extends CBaseParam {

	private static final long serialVersionUID = 2312116475831102022L;
	private Integer uid;

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

}
