/*
 * Result type that extends CBaseResult with one CLoginVO, held in a field with a plain getter and
 * setter.
 */
package calrebex.vo.base.account;

import calrebex.vo.base.CBaseResult;

/**登录返回类
 * 
 * 
 */
public class CLoginResult extends CBaseResult {

    private static final long serialVersionUID = 6115634191476397862L;

    private CLoginVO          login;

    public CLoginVO getLogin() {
        return this.login;
    }

    public void setLogin(CLoginVO login) {
        this.login = login;
    }
}
