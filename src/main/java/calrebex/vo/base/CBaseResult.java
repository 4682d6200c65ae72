/*
 * Base response type holding the status fields, the server time and a token shared by the result
 * classes; it only stores and returns values, and each reads null or 0 until set.
 */
package calrebex.vo.base;

/**
 * 描述：所有返回结果的基类
 */
public class CBaseResult extends CAbstractModel {

	private static final long serialVersionUID = 6312046728305460738L;
	/** success / failure / sys_error / userInvalid / net_error */
	private String statusCode;
	private String statusCodeInfo;
	/** 操作失败时的具体原因（如“验证码有误”） */
	private String errorCodeInfo;
	/**
	 * systemTime is a primitive long, so a result without it reads as 0 rather than null.
	 */
	private long systemTime;
	/**
	 * This token is separate from the token in CBaseInfo; nothing here copies one into the other.
	 */
	private String token;

	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getStatusCodeInfo() {
		return statusCodeInfo;
	}
	public void setStatusCodeInfo(String statusCodeInfo) {
		this.statusCodeInfo = statusCodeInfo;
	}
	public String getErrorCodeInfo() {
		return errorCodeInfo;
	}
	public void setErrorCodeInfo(String errorCodeInfo) {
		this.errorCodeInfo = errorCodeInfo;
	}
	public long getSystemTime() {
		return systemTime;
	}
	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
