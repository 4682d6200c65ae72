/*
 * Verification-code request parameter with four optional Strings, of which each request fills only
 * the ones its flow needs.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CBaseParam;

/**
 * 验证码请求参数：获取、校验验证码和找回密码
 */
public class CCodeParam extends CBaseParam {

	private static final long serialVersionUID = 8549114116762928083L;
	private String mobile;
	/**
	 * code and mobileCode are two separate fields; the class never copies one into the other, so
	 * the reader of each must be given that one.
	 */
	private String code;
	private String mobileCode;
	private String password;

	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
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
}
