/*
 * Result that adds a version String and a download URL String to the base status fields.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CBaseResult;

/**
 * 最新版本检查返回：版本号和下载地址
 */
public class CAppVersionResult extends CBaseResult {

	private static final long serialVersionUID = 3821672750763342689L;
	/**
	 * appVersion is text, so comparing it with the running version must parse its parts; as plain
	 * strings "1.10" sorts before "1.9".
	 */
	private String appVersion;
	private String appUrl;

	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public String getAppUrl() {
		return appUrl;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
}
