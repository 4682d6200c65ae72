/*
 * Wraps a list of name strings in a CBaseResult subtype.
 */
package calrebex.vo.base.find.team;

import java.util.List;

import calrebex.vo.base.CBaseResult;

/**
 * 高校名称列表查询结果。
 */
public class CUniversitytResult extends CBaseResult {

	private static final long serialVersionUID = 4731232045672418883L;
	/**
	 * Stored and returned by reference, and null until set.
	 */
	private List<String> result;

	public List<String> getResult() {
		return result;
	}

	public void setResult(List<String> result) {
		this.result = result;
	}

}
