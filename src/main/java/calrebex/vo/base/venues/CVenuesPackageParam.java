/*
 * Wraps a single nullable Integer packageId and carries no filter, page or user field.
 */
package calrebex.vo.base.venues;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter naming one venue package.
 */
public class CVenuesPackageParam extends CBaseParam {

	private static final long serialVersionUID = 1348407812729678248L;
	private Integer packageId;

	public Integer getPackageId() {
		return packageId;
	}
	public void setPackageId(Integer packageId) {
		this.packageId = packageId;
	}
}
