/*
 * Empty verification-code model with no fields beyond its serialVersionUID.
 */
package calrebex.vo.base.common;

import calrebex.vo.base.CAbstractModel;

/**
 * 验证码信息
 */
public class CCodeVO extends CAbstractModel {

	private static final long serialVersionUID = 3751508280928803536L;
}
