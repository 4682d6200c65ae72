/*
 * Extends CBaseResult with a single list of strings, payWords, which is stored and returned
 * through its getter and setter without any checks.
 */
package calrebex.vo.base.order;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class COrderCodeResult extends CBaseResult {
	
	private static final long serialVersionUID = 6073502844649345471L;

	private List<String> payWords;

	public List<String> getPayWords() {
		return payWords;
	}

	/**
	 * The caller's list reference is kept as is, so later changes the caller makes to that list
	 * show up in getPayWords.
	 */
	public void setPayWords(List<String> payWords) {
		this.payWords = payWords;
	}
}
