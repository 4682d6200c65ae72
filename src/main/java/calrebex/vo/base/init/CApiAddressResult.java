/*
 * Wraps a list of CApiAddressVO entries in a CBaseResult response. The list is null until
 * setApiAddressList is called, and it is stored as passed.
 */
package calrebex.vo.base.init;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CApiAddressResult extends CBaseResult {

	private static final long serialVersionUID = 567860152760233167L;
	
	private List<CApiAddressVO> apiAddressList;	

	public List<CApiAddressVO> getApiAddressList() {
		return apiAddressList;
	}

	public void setApiAddressList(List<CApiAddressVO> apiAddressList) {
		this.apiAddressList = apiAddressList;
	}

}
