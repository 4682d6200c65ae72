/*
 * Carries six independent strings, introduction through score plus processPath, as a serializable
 * CAbstractModel bean.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CAbstractModel;

/**
 * 赛事导航页的各段 HTML 内容。
 */
public class CMacthHtmlVo extends CAbstractModel {

	private static final long serialVersionUID = 8598340914521938779L;
	/**
	 * The text fields hold whatever markup is set into them, and nothing here escapes, trims or
	 * checks it.
	 */
	private String introduction;
	private String rules;
	private String notice;
	private String result;
	private String score;
	/**
	 * The processPath field is a path string kept apart from the five text fields, and like them
	 * it is null until set.
	 */
	private String processPath;

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getRules() {
		return rules;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getProcessPath() {
		return processPath;
	}

	public void setProcessPath(String processPath) {
		this.processPath = processPath;
	}

}
