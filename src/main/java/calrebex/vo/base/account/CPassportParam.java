/*
 * Account request parameter that gathers the fields of several account flows in one class. Each
 * field is an independent optional reference, so a request can fill any subset and leave the rest
 * null. There is no logic beyond getters and setters.
 */
package calrebex.vo.base.account;

import calrebex.vo.base.CBaseParam;

/**
 * 账号请求参数：注册、第三方登录、绑定账号和手机号校验共用
 */
public class CPassportParam extends CBaseParam {

	private static final long serialVersionUID = -8172410079651041877L;
	/**
	 * uid is a boxed Integer and stays null until set; unboxing getUid() without a null check
	 * throws NullPointerException.
	 */
	private Integer uid;
	private String userName;
	private String mobile;
	/**
	 * mobileCode is kept apart from mobile, and both are plain Strings passed through unchanged.
	 */
	private String mobileCode;
	private String password;
	private String openId;
	private String xgToken;
	/**
	 * qqResGender is stored exactly as set, with no mapping to another form.
	 */
	private String qqResGender;
	private String type;
	private Double longitude;
	private Double latitude;

	public Integer getUid() {
		return uid;
	}
	public void setUid(Integer uid) {
		this.uid = uid;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMobileCode() {
		return mobileCode;
	}
	public void setMobileCode(String mobileCode) {
		this.mobileCode = mobileCode;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getXgToken() {
		return xgToken;
	}
	public void setXgToken(String xgToken) {
		this.xgToken = xgToken;
	}
	public String getQqResGender() {
		return qqResGender;
	}
	public void setQqResGender(String qqResGender) {
		this.qqResGender = qqResGender;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
}
