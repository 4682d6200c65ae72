/*
 * Holds a list of time-list entries on top of the base result. The list is stored by reference and
 * stays null until setShowList is called.
 */
package calrebex.vo.base.find.time;

import java.util.List;

import calrebex.vo.base.CBaseResult;

/**
 * 发现时间结果集
 */
public class CTimeListResult extends CBaseResult {

	/** Serial Version UID */
	private static final long serialVersionUID = 8069057214574354753L;

	private List<CTimeListVO> showList;

	public List<CTimeListVO> getShowList() {
		return showList;
	}

	public void setShowList(List<CTimeListVO> showList) {
		this.showList = showList;
	}

}
