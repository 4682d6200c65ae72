/*
 * Bundles the query inputs for personal-center lookups on top of the shared parameter base: uid,
 * fuid and recipient ids, a page number, a type string and text filters.
 */
package calrebex.vo.base.personal;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for the personal-center lists and profile: user ids, page, message type and search filters.
 */
public class CPersonalParam extends CBaseParam {

	private static final long serialVersionUID = -4674231668959774678L;
	private Integer uid;
	private Integer fuid;
	private Integer recipient;
	/**
	 * Boxed Integer, so an unset page is null, not 0. Code that reads it must handle null before
	 * unboxing, or it throws a NullPointerException.
	 */
	private Integer page;
	private String type;
	/**
	 * The text filters are passed through as they are, with no trimming or length check.
	 */
	private String introduce;
	private String matchName;
	private String sportsType;

	public Integer getUid() {
		return uid;
	}
	public void setUid(Integer uid) {
		this.uid = uid;
	}
	public Integer getFuid() {
		return fuid;
	}
	public void setFuid(Integer fuid) {
		this.fuid = fuid;
	}
	public Integer getRecipient() {
		return recipient;
	}
	public void setRecipient(Integer recipient) {
		this.recipient = recipient;
	}
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getMatchName() {
		return matchName;
	}
	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}
	public String getSportsType() {
		return sportsType;
	}
	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}
}
