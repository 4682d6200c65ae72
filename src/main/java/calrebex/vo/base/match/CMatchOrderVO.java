/*
 * Wraps a single status string in a CAbstractModel bean; it stays null until set, and its values
 * are not limited here.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CAbstractModel;

/**
 * 当前用户在该赛事下的订单状态。
 */
public class CMatchOrderVO extends CAbstractModel {

	private static final long serialVersionUID = 2937313370291326933L;
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
