/*
 * Login request that carries account, password, push token and coordinates on top of the base
 * info, as a plain holder with no validation.
 */
package calrebex.vo.base.account;

import calrebex.vo.base.CBaseParam;

/**
 * 登录请求参数：账号、密码、信鸽推送 token 和当前位置
 */
public class CLoginParam extends CBaseParam {

	private static final long serialVersionUID = 8275315246751144272L;
	private String username;
	private String password;
	private String xgToken;
	/**
	 * longitude and latitude are boxed Doubles, so a login without a location can leave them null;
	 * code that unboxes them must check for null first.
	 */
	private Double longitude;
	private Double latitude;

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getXgToken() {
		return xgToken;
	}
	public void setXgToken(String xgToken) {
		this.xgToken = xgToken;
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
