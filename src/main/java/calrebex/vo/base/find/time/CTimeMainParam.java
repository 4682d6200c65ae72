/*
 * Carries ids, a String type, text, one attached CYzFileVO and the paging values page and rows as
 * a CBaseParam subtype.
 */
package calrebex.vo.base.find.time;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CYzFileVO;

/**
 * 时光机列表、发布、点赞与删除动态的参数。
 */
public class CTimeMainParam extends CBaseParam {

	private static final long serialVersionUID = 485133950323435168L;
	private Integer id;
	private Integer mid;
	private Integer uid;
	private String type;
	private String info;
	/**
	 * Holds a single file reference, not a list, and stores the caller's object as given.
	 */
	private CYzFileVO file;
	/**
	 * The page and rows values are boxed Integers with no defaults or bounds here, so a request
	 * that omits them leaves both null.
	 */
	private Integer page;
	private Integer rows;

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

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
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

	public CYzFileVO getFile() {
		return file;
	}

	public void setFile(CYzFileVO file) {
		this.file = file;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getRows() {
		return rows;
	}

	public void setRows(Integer rows) {
		this.rows = rows;
	}

}
