/*
 * Request parameter for a call record, pairing venue fields with user fields; all six are optional
 * and stored without checks.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CBaseParam;

/**
 * 场馆电话咨询记录请求参数
 */
public class CAddRecordParam extends CBaseParam {

	private static final long serialVersionUID = 7204036459070223483L;
	/**
	 * venuesId and userId are boxed Integers that stay null when not set; the name and phone
	 * Strings are set separately, so an id and its name can disagree if they come from different
	 * sources.
	 */
	private Integer venuesId;
	private String venuesName;
	/**
	 * venuesPhoneNumber and userPhoneNumber are plain Strings with no format check.
	 */
	private String venuesPhoneNumber;
	private Integer userId;
	private String userName;
	private String userPhoneNumber;

	public Integer getVenuesId() {
		return venuesId;
	}
	public void setVenuesId(Integer venuesId) {
		this.venuesId = venuesId;
	}
	public String getVenuesName() {
		return venuesName;
	}
	public void setVenuesName(String venuesName) {
		this.venuesName = venuesName;
	}
	public String getVenuesPhoneNumber() {
		return venuesPhoneNumber;
	}
	public void setVenuesPhoneNumber(String venuesPhoneNumber) {
		this.venuesPhoneNumber = venuesPhoneNumber;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPhoneNumber() {
		return userPhoneNumber;
	}
	public void setUserPhoneNumber(String userPhoneNumber) {
		this.userPhoneNumber = userPhoneNumber;
	}
}
