/*
 * Declares an order model that adds nothing but its serialization id.
 */
package calrebex.vo.base.order;

import calrebex.vo.base.CAbstractModel;

/**
 * 赛事报名生成的订单。
 */
public class CSignUpOrderVO extends CAbstractModel {

	private static final long serialVersionUID = -2181207487484750360L;

}
