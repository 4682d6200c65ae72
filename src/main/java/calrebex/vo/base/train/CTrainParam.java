/*
 * Holds an id for a detail lookup and a page for a list, both nullable Integers with no defaults
 * or bounds.
 */
package calrebex.vo.base.train;

import calrebex.vo.base.CBaseParam;

/**
 * 培训请求参数：列表页码或详情 id
 */
public class CTrainParam extends CBaseParam {

	private static final long serialVersionUID = -2465192783832742929L;
	private Integer id;
	private Integer page;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
}
