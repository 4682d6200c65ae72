/*
 * Result object that carries a list of time-news entries under the aboutMeComments property. The
 * list is null until it is set.
 */
package calrebex.vo.base.find.time;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CTimeNewsReuslt extends CBaseResult{
	
	private List<CTimeNewsVO> aboutMeComments;

	public List<CTimeNewsVO> getAboutMeComments() {
		return aboutMeComments;
	}

	public void setAboutMeComments(List<CTimeNewsVO> aboutMeComments) {
		this.aboutMeComments = aboutMeComments;
	}
	
	

}
