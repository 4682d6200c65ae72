/*
 * Holds a list of play-interaction entries on top of the base result. The list is stored by
 * reference and stays null until setAboutMeInteracts runs.
 */
package calrebex.vo.base.fight;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.play.CPlayInteractVO;

/**
 * 我的约战返回结果
 */
public class CAboutMePLResult extends CBaseResult {

	private static final long serialVersionUID = 8069057214574354753L;

	private List<CPlayInteractVO> aboutMeInteracts;

	public List<CPlayInteractVO> getAboutMeInteracts() {
		return aboutMeInteracts;
	}

	public void setAboutMeInteracts(List<CPlayInteractVO> aboutMeInteracts) {
		this.aboutMeInteracts = aboutMeInteracts;
	}

}
