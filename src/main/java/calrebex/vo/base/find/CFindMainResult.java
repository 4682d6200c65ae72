/*
 * Result object that adds one Integer count to the base result. The count is null until it is set,
 * so unboxing it without a check would throw.
 */
package calrebex.vo.base.find;

import calrebex.vo.base.CBaseResult;

public class CFindMainResult extends CBaseResult {

	/** 关于小约战和时间交流返回 */
	private Integer aboutMeNum;

	public Integer getAboutMeNum() {
		return aboutMeNum;
	}

	public void setAboutMeNum(Integer aboutMeNum) {
		this.aboutMeNum = aboutMeNum;
	}

}
