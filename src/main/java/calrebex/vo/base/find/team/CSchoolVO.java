/*
 * School entry with four String fields and plain getters and setters.
 */
package calrebex.vo.base.find.team;

import calrebex.vo.base.CAbstractModel;

/**
 * 一所高校：名称、分组字母及本地生成的简拼与全拼。
 */
public class CSchoolVO extends CAbstractModel {

	private static final long serialVersionUID = -3304649974357777956L;
	private String name;
	/**
	 * sortLetters is a free String; nothing here limits it to one character or to upper case, so
	 * grouping by it depends entirely on the values set.
	 */
	private String sortLetters;
	private String sp;
	private String qp;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getSp() {
		return sp;
	}

	public void setSp(String sp) {
		this.sp = sp;
	}

	public String getQp() {
		return qp;
	}

	public void setQp(String qp) {
		this.qp = qp;
	}

}
