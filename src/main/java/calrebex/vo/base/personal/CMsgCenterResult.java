/*
 * Extends CBaseResult with one list of CMsgCenterVO called message, which stays null until the
 * setter is called.
 */
package calrebex.vo.base.personal;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CMsgCenterResult extends CBaseResult{
	
	private static final long serialVersionUID = -6497660488965498101L;
	
	private List<CMsgCenterVO> message;

	public List<CMsgCenterVO> getMessage() {
		return message;
	}
	public void setMessage(List<CMsgCenterVO> message) {
		this.message = message;
	}

}
