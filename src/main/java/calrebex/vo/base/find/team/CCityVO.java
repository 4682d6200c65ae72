/*
 * City entry holding a name and a list of CSchoolVO objects.
 */
package calrebex.vo.base.find.team;

import java.util.List;

import calrebex.vo.base.CAbstractModel;

/**
 * 一个城市及其高校列表（university.json 中 space 的元素）。
 */
public class CCityVO extends CAbstractModel {

	private static final long serialVersionUID = 2556233646651689931L;
	private String name;
	private List<CSchoolVO> school;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CSchoolVO> getSchool() {
		return school;
	}

	/**
	 * setSchool keeps the caller's list reference, so adding schools to that list later also
	 * changes what getSchool returns.
	 */
	public void setSchool(List<CSchoolVO> school) {
		this.school = school;
	}

}
