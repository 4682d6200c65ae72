/*
 * Extends CBaseResult with two counts, num and pendingNum, each with a plain getter and setter.
 */
package calrebex.vo.base.personal;

import calrebex.vo.base.CBaseResult;

public class CMsgCountResult extends CBaseResult{
	
	private static final long serialVersionUID = -6497660488965498101L;
	
	/**
	 * Both counts are boxed Integer values that are null until set, so unboxing one into an int
	 * throws NullPointerException.
	 */
	private Integer num;
	
	private Integer pendingNum;

	public Integer getPendingNum() {
		return pendingNum;
	}
	public void setPendingNum(Integer pendingNum) {
		this.pendingNum = pendingNum;
	}
	public Integer getNum() {
		return num;
	}
	public void setNum(Integer num) {
		this.num = num;
	}
}
