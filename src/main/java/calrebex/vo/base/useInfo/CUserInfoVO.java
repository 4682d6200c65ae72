/*
 * Declares only a serialVersionUID and no fields of its own.
 */
package calrebex.vo.base.useInfo;

import calrebex.vo.base.CAbstractModel;

/**
 * 用户资料
 */
public class CUserInfoVO extends CAbstractModel {

	private static final long serialVersionUID = 4941110549834304541L;
}
