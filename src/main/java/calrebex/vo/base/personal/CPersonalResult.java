/*
 * Extends CBaseResult with a CPersonalVO and a Boolean isFriend flag.
 */
package calrebex.vo.base.personal;

import calrebex.vo.base.CBaseResult;

public class CPersonalResult extends CBaseResult{
	
	private static final long serialVersionUID = -6497660488965498101L;
	
	private CPersonalVO personal;
	
	/**
	 * isFriend is a boxed Boolean, so besides true and false it can be null when it was never set.
	 */
	private Boolean isFriend;
	
	public Boolean getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(Boolean isFriend) {
		this.isFriend = isFriend;
	}

	public CPersonalVO getPersonal() {
		return personal;
	}
	public void setPersonal(CPersonalVO personal) {
		this.personal = personal;
	}

}
