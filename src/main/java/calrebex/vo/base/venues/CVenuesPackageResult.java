/*
 * Result object that extends CBaseResult with a single venue package record, read and written
 * through one getter and setter pair.
 */
package calrebex.vo.base.venues;

import calrebex.vo.base.CBaseResult;

public class CVenuesPackageResult extends CBaseResult{

	private static final long serialVersionUID = 2448144988941936074L;
	
	private CVenuesPackageVO venuesPackage;
	
	public CVenuesPackageVO getVenuesPackage() {
		return venuesPackage;
	}
	public void setVenuesPackage(CVenuesPackageVO venuesPackage) {
		this.venuesPackage = venuesPackage;
	}
	

}
