/*
 * Returns a single Integer id on top of the CBaseResult fields; the id stays null until a caller
 * sets it.
 */
package calrebex.vo.base.find.time;

import calrebex.vo.base.CBaseResult;

/**
 * 发表时光机评论或回复的结果：新记录的 id。
 */
public class CTimeAddNewsResult extends CBaseResult {

	private static final long serialVersionUID = -4592599802858776273L;
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

}
