/*
 * Empty login result model with only a serialVersionUID and no fields of its own.
 */
package calrebex.vo.base.account;

import calrebex.vo.base.CAbstractModel;

/**
 * 登录返回的登录信息
 */
public class CLoginVO extends CAbstractModel {

	private static final long serialVersionUID = -2650529032465080749L;
}
