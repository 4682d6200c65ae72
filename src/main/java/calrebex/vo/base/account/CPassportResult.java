/*
 * Result type that extends CBaseResult with one CPassportVO; WelcomeActivity restores an instance
 * from a local file and copies its token into the base info.
 */
package calrebex.vo.base.account;

import calrebex.vo.base.CBaseResult;

/**
 * 用来getCentreController. 接收Contoller返回值得类.
 * 
 * 
 */
public class CPassportResult extends CBaseResult {

	private static final long serialVersionUID = 1567043549799832576L;
	
    private CPassportVO passport;

    public CPassportVO getPassport() {
        return passport;
    }

    public void setPassport(CPassportVO passport) {
        this.passport = passport;
    }

}
