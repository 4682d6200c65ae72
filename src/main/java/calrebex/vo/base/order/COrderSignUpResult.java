/*
 * Puts a COrderVO, a CMatchVO and a CSignUpVO into one result on top of CBaseResult. The three
 * references are set on their own, and nothing here checks that they belong together.
 */
package calrebex.vo.base.order;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.match.CMatchVO;

public class COrderSignUpResult extends CBaseResult{

	private static final long serialVersionUID = 6073502844649345471L;
	
	private COrderVO order;
	
	private CMatchVO match;
	
	private CSignUpVO signup;

	public COrderVO getOrder() {
		return order;
	}

	public void setOrder(COrderVO order) {
		this.order = order;
	}

	public CMatchVO getMatch() {
		return match;
	}

	public void setMatch(CMatchVO match) {
		this.match = match;
	}

	public CSignUpVO getSignup() {
		return signup;
	}

	public void setSignup(CSignUpVO signup) {
		this.signup = signup;
	}

}
